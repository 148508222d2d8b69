/*
 * Ties the shared base request to LessonInfoBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.LessonInfoBean;

public class LessonInfoRequest extends BaseSpiceRequest<LessonInfoBean> {

    public LessonInfoRequest() {
        super(LessonInfoBean.class);
    }
}
