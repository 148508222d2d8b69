/*
 * Ties the shared base request to CircleBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.CircleBean;

public class CircleRequest extends BaseSpiceRequest<CircleBean> {

    public CircleRequest() {
        super(CircleBean.class);
    }
}
