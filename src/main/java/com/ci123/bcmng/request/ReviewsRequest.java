/*
 * Ties the shared base request to ReviewsBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ReviewsBean;

public class ReviewsRequest extends BaseSpiceRequest<ReviewsBean> {

    public ReviewsRequest() {
        super(ReviewsBean.class);
    }
}
