/*
 * Pairs a follow-up time with its notify text, both passed to the constructor.
 */
package com.ci123.bcmng.bean.model;

/**
 * 跟进资料model
 */
public class ContactModel {
    public String time;
    public String notify;
    public ContactModel(String time, String notify){
        this.time = time;
        this.notify = notify;
    }
}
