/*
 * Serializable address record whose public fields hold ids and text, while the three region names
 * are private and read through getters. Each getter returns the stored name when Utils.isEmpty
 * reports it present. Otherwise it asks the GreenDaoHelper singleton for the entity keyed by the
 * matching province, city or district id and returns that entity's name.
 */
package com.pro.ywsh.model.bean;

import com.pro.ywsh.common.utils.Utils;
import com.pro.ywsh.model.database.GreenDaoHelper;

import java.io.Serializable;

public class AddressBean implements Serializable {

    public String address_id;
    public String user_id;
    public String consignee;
    public String province;
    private String province_name;
    public String city;
    private String city_name;
    public String district;
    private String district_name;
    public int twon;
    public String twon_name;
    public String address;
    public String zipcode;
    public String mobile;
    public String email;
    public int is_default;
    public String country;
    public String latitude;
    public String longitude;

    /**
     * The fallback chains getCityEntity(...).getName() directly, so it needs the lookup to find an
     * entity for the id. It repeats the lookup on every call because nothing is cached.
     */
    public String getProvince_name() {
        return Utils.isEmpty(province_name) ? GreenDaoHelper.getInstance().getCityEntity(province).getName() : province_name;
    }

    public String getCity_name() {
        return Utils.isEmpty(city_name) ? GreenDaoHelper.getInstance().getCityEntity(city).getName() : city_name;
    }

    public String getDistrict_name() {
        return Utils.isEmpty(district_name) ? GreenDaoHelper.getInstance().getCityEntity(district).getName() : district_name;
    }
}
