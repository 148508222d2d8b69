/*
 * Holds one operation request with its ids, creation time, reason, type, state, and the student's
 * baby name and tel. It nests two OperateLessonModel values: from_cal sits beside from_cal_id, and
 * cal sits beside cal_id.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

public class OperateRecordModel {
    @Key
    public String cal_id;
    @Key
    public String apply_id;
    @Key
    public String created;
    @Key
    public String reason;
    @Key
    public String type;
    @Key
    public String state;
    @Key
    public String babyname;
    @Key
    public String tel;
    @Key
    public String iteacher;
    @Key
    public String ibranch;
    @Key
    public String mid;
    @Key
    public String from_cal_id;
    @Key
    public OperateLessonModel from_cal;
    @Key
    public OperateLessonModel cal;


}
