/*
 * Fields tagged @Key are filled by name from the JSON reply. err_msg holds the server text and
 * data holds a ConsultantData.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.ConsultantData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of ConsultantRequest; ret "1" means success.
 */
public class ConsultantBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public ConsultantData data;
    @ErrorType
    @Key
    public String error_type = "";
}
