/*
 * Filled by name from the JSON reply. CallRecordPM reads data.lists as the grade pick list and
 * toasts err_msg when the call fails.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.LevelData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of LevelRequest; ret "1" means success.
 */
public class LevelBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public LevelData data;
    @ErrorType
    @Key
    public String error_type = "";
}
