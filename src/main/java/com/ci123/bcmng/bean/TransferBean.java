/*
 * Each @Key field is read by name from the JSON reply. err_msg holds the server's message and data
 * holds TransferData.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.TransferData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of TransferRequest; ret "1" means success.
 */
public class TransferBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public TransferData data;
    @ErrorType
    @Key
    public String error_type = "";
}
