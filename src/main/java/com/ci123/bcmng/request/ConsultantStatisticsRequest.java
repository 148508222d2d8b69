/*
 * Ties the shared base request to ConsultantStatisticsBean by passing that class to its
 * constructor, adding nothing else.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ConsultantStatisticsBean;

public class ConsultantStatisticsRequest extends BaseSpiceRequest<ConsultantStatisticsBean> {

    public ConsultantStatisticsRequest() {
        super(ConsultantStatisticsBean.class);
    }
}
