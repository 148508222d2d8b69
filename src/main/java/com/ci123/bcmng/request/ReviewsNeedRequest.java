/*
 * Ties the shared base request to ReviewsNeedBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ReviewsNeedBean;

public class ReviewsNeedRequest extends BaseSpiceRequest<ReviewsNeedBean> {

    public ReviewsNeedRequest() {
        super(ReviewsNeedBean.class);
    }
}
