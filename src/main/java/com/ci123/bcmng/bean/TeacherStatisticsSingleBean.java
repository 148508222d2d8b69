/*
 * Fields tagged @Key are filled by name from the JSON reply. err_msg holds the server's text and
 * data holds the TeacherStatisticsSingleData payload.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.TeacherStatisticsSingleData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of TeacherStatisticsSingleRequest; ret "1" means success.
 */
public class TeacherStatisticsSingleBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public TeacherStatisticsSingleData data;
    @ErrorType
    @Key
    public String error_type = "";
}
