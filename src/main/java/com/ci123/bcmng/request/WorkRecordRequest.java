/*
 * Typed request whose reply is parsed as a WorkRecordBean; all behaviour is inherited.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.WorkRecordBean;

public class WorkRecordRequest extends BaseSpiceRequest<WorkRecordBean> {

    public WorkRecordRequest(){
        super(WorkRecordBean.class);
    }


}
