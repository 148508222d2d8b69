/*
 * Holds one call record: call ids, caller and called numbers, start and stop times, length, a
 * recording URL and mem_id. Times and length stay strings, so callers must parse them.
 */
package com.ci123.bcmng.bean.model;

import com.google.api.client.util.Key;

/**
 * 通话记录model
 */
public class CallContactModel {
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
    @Key
    public String mem_id;
}
