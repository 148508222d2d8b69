/*
 * Ties the shared base request to UniversalSearchBean by passing that class to its constructor,
 * nothing more.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.UniversalSearchBean;

public class UniversalSearchRequest extends BaseSpiceRequest<UniversalSearchBean> {

    public UniversalSearchRequest() {
        super(UniversalSearchBean.class);
    }
}
