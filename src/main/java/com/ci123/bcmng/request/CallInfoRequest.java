/*
 * Ties the shared base request to CallInfoBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.CallInfoBean;

public class CallInfoRequest extends BaseSpiceRequest<CallInfoBean> {

    public CallInfoRequest() {
        super(CallInfoBean.class);
    }
}
