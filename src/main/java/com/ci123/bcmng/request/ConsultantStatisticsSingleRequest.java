/*
 * Ties the shared base request to ConsultantStatisticsSingleBean by passing that class to its
 * constructor, adding no other behaviour.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ConsultantStatisticsSingleBean;

public class ConsultantStatisticsSingleRequest extends BaseSpiceRequest<ConsultantStatisticsSingleBean> {

    public ConsultantStatisticsSingleRequest() {
        super(ConsultantStatisticsSingleBean.class);
    }
}
