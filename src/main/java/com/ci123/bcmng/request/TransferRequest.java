/*
 * Ties the shared base request to TransferBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.TransferBean;

public class TransferRequest extends BaseSpiceRequest<TransferBean> {

    public TransferRequest() {
        super(TransferBean.class);
    }
}
