package com.ci123.bcmng.bean.model;

/**
 * A potential client row; the third value is accepted but not kept, the list shows only name and phone.
 */
public class PotentialClientModel {
    public String name;
    public String phone;

    public PotentialClientModel(String name, String phone, String remark) {
        this.name = name;
        this.phone = phone;
    }
}
