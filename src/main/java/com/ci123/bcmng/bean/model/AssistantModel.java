/*
 * Pairs a cal_id with a jz_id, both given to the constructor.
 */
package com.ci123.bcmng.bean.model;

public class AssistantModel {
    public String cal_id;
    public String jz_id;

    public AssistantModel(String cal_id, String jz_id) {

        this.cal_id = cal_id;
        this.jz_id = jz_id;
    }
}
