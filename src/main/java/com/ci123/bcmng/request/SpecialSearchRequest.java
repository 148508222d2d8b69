/*
 * Ties the shared base request to SpecialSearchBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.SpecialSearchBean;

public class SpecialSearchRequest extends BaseSpiceRequest<SpecialSearchBean> {

    public SpecialSearchRequest() {
        super(SpecialSearchBean.class);
    }
}
