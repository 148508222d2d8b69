/*
 * Ties the shared base request to CircleDetailBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.CircleDetailBean;

public class CircleDetailRequest extends BaseSpiceRequest<CircleDetailBean> {

    public CircleDetailRequest() {
        super(CircleDetailBean.class);
    }
}
