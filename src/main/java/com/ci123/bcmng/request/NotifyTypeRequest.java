/*
 * Ties the shared base request to NotifyTypeBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.NotifyTypeBean;

public class NotifyTypeRequest extends BaseSpiceRequest<NotifyTypeBean> {

    public NotifyTypeRequest() {
        super(NotifyTypeBean.class);
    }
}
