/*
 * Ties the shared base request to ProofHeadBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ProofHeadBean;

public class ProofHeadRequest extends BaseSpiceRequest<ProofHeadBean> {

    public ProofHeadRequest() {
        super(ProofHeadBean.class);
    }
}
