/*
 * Ties the shared base request to PhaseBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.PhaseBean;

public class PhaseRequest extends BaseSpiceRequest<PhaseBean> {

    public PhaseRequest() {
        super(PhaseBean.class);
    }
}
