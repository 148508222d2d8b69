/*
 * Ties the shared base request to ClassTrendsBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.ClassTrendsBean;

public class ClassTrendsRequest extends BaseSpiceRequest<ClassTrendsBean> {

    public ClassTrendsRequest() {
        super(ClassTrendsBean.class);
    }
}
