/*
 * Holds one work record parsed from JSON: the client and consultant, the topic and class, and
 * treatment and tip details with their times.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

import java.io.Serializable;

import javax.annotation.Nullable;

public class WorkRecordModel implements Serializable{
    @Key
    public String mem_id;
    @Key
    public String babyname;
    @Key
    public String saler_name;

    @Key
    public String topic_id;

    @Key
    public String classtitle;
    @Key
    public String week;
    @Key
    public String i_treat;
    @Key
    public String i_treat_time;
    @Key
    public String i_treat_title;
    @Key
    public String tip;
    @Nullable
    @Key
    public String addtime;
    @Key
    public String tip_time;
    @Key
    public String tip_title;
    @Key
    public String call_log;
}
