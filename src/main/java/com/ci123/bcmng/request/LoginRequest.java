/*
 * Ties the shared base request to LoginBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.LoginBean;

public class LoginRequest extends BaseSpiceRequest<LoginBean> {

    public LoginRequest() {
        super(LoginBean.class);
    }
}
