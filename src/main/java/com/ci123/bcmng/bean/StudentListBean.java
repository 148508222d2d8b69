/*
 * Fields tagged @Key are filled by name from the JSON reply. err_msg holds the server text and
 * data holds the StudentListData payload.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.StudentListData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of StudentListRequest; ret "1" means success.
 */
public class StudentListBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public StudentListData data;
    @ErrorType
    @Key
    public String error_type = "";
}
