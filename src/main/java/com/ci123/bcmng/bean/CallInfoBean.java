/*
 * Holds the parsed reply. The Key annotation marks each field that the Google HTTP client fills
 * from the entry of the same name.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.CallInfoData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of CallInfoRequest; ret "1" means success.
 */
public class CallInfoBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public CallInfoData data;
    /**
     * Starts as an empty string, so it stays non-null when the reply leaves it out.
     */
    @ErrorType
    @Key
    public String error_type = "";
}
