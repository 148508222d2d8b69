/*
 * Ties the shared base request to SignRecordBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.SignRecordBean;

public class SignRecordRequest extends BaseSpiceRequest<SignRecordBean> {

    public SignRecordRequest() {
        super(SignRecordBean.class);
    }
}
