/*
 * Holds the same call fields as CallContactModel except mem_id. @Key maps each field from the
 * same-named key when parsed.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 通话记录详情Model
 */
public class CallInfoModel {
    @Key
    public String call_id;
    @Key
    public String callernum;
    @Key
    public String called;
    @Key
    public String start_time;
    @Key
    public String stop_time;
    @Key
    public String length;
    @Key
    public String record_url;
    @Key
    public String callid;
}
