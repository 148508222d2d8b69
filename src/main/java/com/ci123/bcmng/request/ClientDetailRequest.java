/*
 * Ties the shared base request to ClientDetailBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ClientDetailBean;

public class ClientDetailRequest extends BaseSpiceRequest<ClientDetailBean> {

    public ClientDetailRequest() {
        super(ClientDetailBean.class);
    }
}
