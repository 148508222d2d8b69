/*
 * Parsed reply holder. The Google HTTP client's Key annotation maps each field to the reply entry
 * of the same name.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.CallContactData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of CallContactRequest; ret "1" means success.
 */
public class CallContactBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public CallContactData data;
    /**
     * Keeps its empty-string default, rather than null, when the reply has no error_type.
     */
    @ErrorType
    @Key
    public String error_type = "";
}
