/*
 * Ties the shared base request to CirclePublishBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.CirclePublishBean;

public class CirclePublishRequest extends BaseSpiceRequest<CirclePublishBean> {

    public CirclePublishRequest() {
        super(CirclePublishBean.class);
    }
}
