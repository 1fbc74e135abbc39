/*
 * Extends BaseBean and adds a result list of CityEntity items.
 */
package com.pro.ywsh.model.bean;

import com.pro.ywsh.model.entiy.CityEntity;

import java.util.List;

public class CityJsonBean extends BaseBean {
    public List<CityEntity> result;
}
