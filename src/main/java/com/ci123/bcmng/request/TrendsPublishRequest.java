/*
 * Ties the shared base request to TrendsPublishBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.TrendsPublishBean;

public class TrendsPublishRequest extends BaseSpiceRequest<TrendsPublishBean> {

    public TrendsPublishRequest() {
        super(TrendsPublishBean.class);
    }
}
