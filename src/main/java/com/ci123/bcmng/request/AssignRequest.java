/*
 * Ties the shared base request to AssignBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.AssignBean;

public class AssignRequest extends BaseSpiceRequest<AssignBean> {

    public AssignRequest() {
        super(AssignBean.class);
    }
}
