/*
 * One goods category from the goodsCategoryList answer (CategoryListBean.result), kept by greenDAO
 * in table "tb_category" (see CategoryEntityDao). id is the key; parent_id links a child to its
 * top-level category and sort_order orders the children. isClick is only the selection state of
 * the category list and is not stored. equals compares the stored fields, so GreenDaoHelper can
 * skip rewriting an unchanged list.
 */
package com.pro.ywsh.model.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

@Entity(nameInDb = "tb_category")
public class CategoryEntity {
    @Id
    private Long id;
    private long parent_id;
    private int sort_order;
    private String mobile_name;
    private String image;
    @Transient
    private boolean isClick;

    public CategoryEntity(Long id, long parent_id, int sort_order, String mobile_name, String image) {
        this.id = id;
        this.parent_id = parent_id;
        this.sort_order = sort_order;
        this.mobile_name = mobile_name;
        this.image = image;
    }

    public CategoryEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getParent_id() {
        return this.parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public int getSort_order() {
        return this.sort_order;
    }

    public void setSort_order(int sort_order) {
        this.sort_order = sort_order;
    }

    public String getMobile_name() {
        return this.mobile_name;
    }

    public void setMobile_name(String mobile_name) {
        this.mobile_name = mobile_name;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean getIsClick() {
        return this.isClick;
    }

    public void setIsClick(boolean isClick) {
        this.isClick = isClick;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CategoryEntity)) return false;
        CategoryEntity other = (CategoryEntity) o;
        return (id == null ? other.id == null : id.equals(other.id))
                && parent_id == other.parent_id
                && sort_order == other.sort_order
                && (mobile_name == null ? other.mobile_name == null : mobile_name.equals(other.mobile_name))
                && (image == null ? other.image == null : image.equals(other.image));
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
