/*
 * Each @Key field is read by name from the JSON reply. err_msg holds the server's message and data
 * holds a PhaseData.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.PhaseData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of PhaseRequest; ret "1" means success.
 */
public class PhaseBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public PhaseData data;
    @ErrorType
    @Key
    public String error_type = "";
}
