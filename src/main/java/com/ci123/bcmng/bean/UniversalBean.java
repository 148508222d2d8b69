/*
 * A generic status reply. CallRecordPM uses it for grade updates and new work records, and toasts
 * err_msg when one fails.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.UniversalData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of UniversalRequest; ret "1" means success.
 */
public class UniversalBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public UniversalData data;
    @ErrorType
    @Key
    public String error_type = "";
}
