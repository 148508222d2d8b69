/*
 * Each @Key field is read by name from the JSON reply. data is a SplashData, whose url may be null
 * when none is sent.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.SplashData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of SplashRequest; ret "1" means success.
 */
public class SplashBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public SplashData data;
    @ErrorType
    @Key
    public String error_type = "";
}
