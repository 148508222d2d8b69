/*
 * Parsed reply holder. The Google HTTP client's Key annotation maps each field to the reply entry
 * of the same name.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.CirclePublishData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of CirclePublishRequest; ret "1" means success.
 */
public class CirclePublishBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public CirclePublishData data;
    /**
     * Keeps its empty-string default, rather than null, when the reply has no error_type.
     */
    @ErrorType
    @Key
    public String error_type = "";
}
