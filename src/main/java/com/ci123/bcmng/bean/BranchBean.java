/*
 * Parsed reply holder. The Google HTTP client parsers fill each Key-marked field from the reply
 * entry of the same name.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.BranchData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of BranchRequest; ret "1" means success.
 */
public class BranchBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public BranchData data;
    /**
     * Keeps its empty-string default, rather than null, when the reply has no error_type.
     */
    @ErrorType
    @Key
    public String error_type = "";
}
