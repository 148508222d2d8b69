/*
 * Holds the parsed reply. The Key annotation from the Google HTTP client marks each field that is
 * filled from the reply entry of the same name.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.AssignData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of AssignRequest; ret "1" means success.
 */
public class AssignBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public AssignData data;
    /**
     * Starts as an empty string, so it stays non-null when the reply leaves it out.
     */
    @ErrorType
    @Key
    public String error_type = "";
}
