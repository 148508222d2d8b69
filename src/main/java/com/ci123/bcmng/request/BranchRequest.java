/*
 * Ties the shared base request to BranchBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.BranchBean;

public class BranchRequest extends BaseSpiceRequest<BranchBean> {

    public BranchRequest() {
        super(BranchBean.class);
    }
}
