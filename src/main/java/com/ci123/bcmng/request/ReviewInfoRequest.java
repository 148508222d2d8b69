/*
 * Ties the shared base request to ReviewInfoBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ReviewInfoBean;

public class ReviewInfoRequest extends BaseSpiceRequest<ReviewInfoBean> {

    public ReviewInfoRequest() {
        super(ReviewInfoBean.class);
    }
}
