/*
 * A status-only reply: unlike its neighbours it has no data field, just ret, err_msg and the
 * annotated error_type.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of UploadRecordRequest; ret "1" means success.
 */
public class RecordUploadBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @ErrorType
    @Key
    public String error_type = "";
}
