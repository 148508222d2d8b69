/*
 * Ties the shared base request to StartBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.StartBean;

public class StartRequest extends BaseSpiceRequest<StartBean> {

    public StartRequest() {
        super(StartBean.class);
    }
}
