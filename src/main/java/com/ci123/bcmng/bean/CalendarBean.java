/*
 * Holds the parsed reply. Each Key-marked field is filled by the Google HTTP client from the reply
 * entry of the same name.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.CalendarData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of CalendarRequest; ret "1" means success.
 */
public class CalendarBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public CalendarData data;
    /**
     * Starts as an empty string, so it stays non-null when the reply leaves it out.
     */
    @ErrorType
    @Key
    public String error_type = "";
}
