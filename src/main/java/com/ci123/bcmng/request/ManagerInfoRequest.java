/*
 * Ties the shared base request to ManagerInfoBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ManagerInfoBean;

public class ManagerInfoRequest extends BaseSpiceRequest<ManagerInfoBean> {

    public ManagerInfoRequest() {
        super(ManagerInfoBean.class);
    }
}
