/*
 * Each @Key field is filled by name from the JSON reply. err_msg holds the server's message and
 * data holds the ClueHistoryData payload.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.ClueHistoryData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of ClueHistoryRequest; ret "1" means success.
 */
public class ClueHistoryBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public ClueHistoryData data;
    @ErrorType
    @Key
    public String error_type = "";
}
