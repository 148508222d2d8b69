/*
 * Ties the shared base request to ClueHistoryBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ClueHistoryBean;

public class ClueHistoryRequest extends BaseSpiceRequest<ClueHistoryBean> {

    public ClueHistoryRequest() {
        super(ClueHistoryBean.class);
    }
}
