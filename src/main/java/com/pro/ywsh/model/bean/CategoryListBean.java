/*
 * Extends BaseBean and adds a result list of CategoryEntity items.
 */
package com.pro.ywsh.model.bean;

import com.pro.ywsh.model.entiy.CategoryEntity;

import java.util.List;

public class CategoryListBean extends BaseBean {
    public List<CategoryEntity> result;
}
