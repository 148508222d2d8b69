/*
 * The @Key fields are mapped by name from the JSON reply. err_msg carries the server's message and
 * data carries LoginData.
 */
package com.ci123.bcmng.bean;

import com.ci123.bcmng.bean.data.LoginData;
import com.ci123.bcmng.util.annotation.ErrorType;
import com.google.api.client.util.Key;

/**
 * Reply of LoginRequest; ret "1" means success.
 */
public class LoginBean {
    @Key
    public String ret;
    @Key
    public String err_msg;
    @Key
    public LoginData data;
    @ErrorType
    @Key
    public String error_type = "";
}
