/*
 * Ties the shared base request to SplashBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.SplashBean;

public class SplashRequest extends BaseSpiceRequest<SplashBean> {

    public SplashRequest() {
        super(SplashBean.class);
    }
}
