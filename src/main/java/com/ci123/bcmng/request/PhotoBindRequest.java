/*
 * Ties the shared base request to PhotoBindBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.PhotoBindBean;

public class PhotoBindRequest extends BaseSpiceRequest<PhotoBindBean> {

    public PhotoBindRequest() {
        super(PhotoBindBean.class);
    }
}
