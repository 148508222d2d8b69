/*
 * Ties the shared base request to ClientSomeBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ClientSomeBean;

public class ClientSomeRequest extends BaseSpiceRequest<ClientSomeBean> {

    public ClientSomeRequest() {
        super(ClientSomeBean.class);
    }
}
