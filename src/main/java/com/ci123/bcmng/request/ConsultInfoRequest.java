/*
 * Ties the shared base request to ConsultInfoBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ConsultInfoBean;

public class ConsultInfoRequest extends BaseSpiceRequest<ConsultInfoBean> {

    public ConsultInfoRequest() {
        super(ConsultInfoBean.class);
    }
}
