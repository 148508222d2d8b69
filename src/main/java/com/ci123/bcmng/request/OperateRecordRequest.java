/*
 * Ties the shared base request to OperateRecordBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.OperateRecordBean;

public class OperateRecordRequest extends BaseSpiceRequest<OperateRecordBean> {

    public OperateRecordRequest() {
        super(OperateRecordBean.class);
    }
}
