/*
 * Ties the shared base request to UniversalBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.UniversalBean;

public class UniversalRequest extends BaseSpiceRequest<UniversalBean> {

    public UniversalRequest() {
        super(UniversalBean.class);
    }
}
