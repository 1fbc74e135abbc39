/*
 * One payment method from the payment answer (PayTypeBean.result): code is sent back as the pay
 * code, name and icon are shown, scene tells where it applies. isSelect is only the selection state
 * of the list. Not a table.
 */
package com.pro.ywsh.model.entiy;

public class PayTypeEntity {
    public String code;
    public String name;
    public String icon;
    public int scene;
    public boolean isSelect;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getScene() {
        return scene;
    }

    public boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
