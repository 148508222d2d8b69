/*
 * Ties the shared base request to ContactBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ContactBean;

public class ContactRequest extends BaseSpiceRequest<ContactBean> {

    public ContactRequest() {
        super(ContactBean.class);
    }
}
