/*
 * Ties the shared base request to ConsultantBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ConsultantBean;

public class ConsultantRequest extends BaseSpiceRequest<ConsultantBean> {

    public ConsultantRequest() {
        super(ConsultantBean.class);
    }
}
