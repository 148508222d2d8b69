/*
 * Ties the shared base request to NotifyGroupBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.NotifyGroupBean;

public class NotifyGroupRequest extends BaseSpiceRequest<NotifyGroupBean> {

    public NotifyGroupRequest() {
        super(NotifyGroupBean.class);
    }
}
