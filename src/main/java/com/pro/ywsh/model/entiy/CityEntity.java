/*
 * One row of the region tree (province, city or district) read from the asset city_list.json by
 * Gson and kept by greenDAO in table "tb_city" (see CityEntityDao). city_id is the key; parent_id
 * holds the parent's city_id as text ("0" for a province), which is how the pickers query it.
 * equals compares the stored fields, so GreenDaoHelper can skip rewriting an unchanged list.
 */
package com.pro.ywsh.model.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity(nameInDb = "tb_city")
public class CityEntity {
    @Id
    private long city_id;
    private String parent_id;
    private String name;

    public CityEntity(long city_id, String parent_id, String name) {
        this.city_id = city_id;
        this.parent_id = parent_id;
        this.name = name;
    }

    public CityEntity() {
    }

    public long getCity_id() {
        return this.city_id;
    }

    public void setCity_id(long city_id) {
        this.city_id = city_id;
    }

    public String getParent_id() {
        return this.parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CityEntity)) return false;
        CityEntity other = (CityEntity) o;
        return city_id == other.city_id
                && (parent_id == null ? other.parent_id == null : parent_id.equals(other.parent_id))
                && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return (int) (city_id ^ (city_id >>> 32));
    }
}
