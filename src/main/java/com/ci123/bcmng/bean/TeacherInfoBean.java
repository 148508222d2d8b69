/*
 * Each @Key field is read by name from the JSON reply. err_msg holds the server's message and data
 * holds the TeacherInfoData payload.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.TeacherInfoData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of TeacherInfoRequest; ret "1" means success.
 */
public class TeacherInfoBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public TeacherInfoData data;
    @ErrorType
    @Key
    public String error_type = "";
}
