/*
 * Ties the shared base request to CallContactBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.CallContactBean;

public class CallContactRequest extends BaseSpiceRequest<CallContactBean> {

    public CallContactRequest() {
        super(CallContactBean.class);
    }
}
