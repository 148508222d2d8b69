/*
 * Fields tagged @Key are filled by name from the JSON reply. err_msg holds the server text and
 * data holds the OperateRecordData payload.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.OperateRecordData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of OperateRecordRequest; ret "1" means success.
 */
public class OperateRecordBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public OperateRecordData data;
    @ErrorType
    @Key
    public String error_type = "";
}
