/*
 * Ties the shared base request to LevelBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.LevelBean;

public class LevelRequest extends BaseSpiceRequest<LevelBean> {

    public LevelRequest() {
        super(LevelBean.class);
    }
}
