/*
 * Holds a member id, a baby name and a sign string for one child.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 和孩子相处经验model
 */
public class ExpModel {

    @Key
    public String mem_id;
    @Key
    public String babyname;
    @Key
    public String sign;
}
