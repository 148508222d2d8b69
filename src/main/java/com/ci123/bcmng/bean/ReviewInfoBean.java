/*
 * Each @Key field is read by name from the JSON reply. err_msg holds the server's message and data
 * holds ReviewInfoData.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.ReviewInfoData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of ReviewInfoRequest; ret "1" means success.
 */
public class ReviewInfoBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public ReviewInfoData data;
    @ErrorType
    @Key
    public String error_type = "";
}
