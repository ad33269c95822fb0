/*
 * Describes one add-on service for an airport pickup. Every value, prices included, is kept as a
 * string exactly as received.
 */
package com.torretro.cx_ckd.model.vo.item;

import java.io.Serializable;

/**
 * 接送机增值服务：查询结果中可选的服务，也是订单详情中已购的服务
 */
public class ServicesBean implements Serializable {

    private String id;
    private String name;// 服务名称
    private String charge;// 价格（可选服务）
    private String price;// 价格（已购服务）
    private String iconPath;// 图标地址
    /**
     * This is a public field with no accessor, so callers read and write it directly; it starts
     * out false.
     */
    public boolean isSelect;// 是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
}
