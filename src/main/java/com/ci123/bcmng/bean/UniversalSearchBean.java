/*
 * Fields tagged @Key are filled by name from the JSON reply. err_msg holds the server text and
 * data holds the UniversalSearchData payload.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.UniversalSearchData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of UniversalSearchRequest; ret "1" means success.
 */
public class UniversalSearchBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public UniversalSearchData data;
    @ErrorType
    @Key
    public String error_type = "";
}
