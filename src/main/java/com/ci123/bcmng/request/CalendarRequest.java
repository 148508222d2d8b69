/*
 * Ties the shared base request to CalendarBean by passing that class to its constructor.
 */
package com.ci123.bcmng.request;

import com.ci123.bcmng.bean.CalendarBean;

public class CalendarRequest extends BaseSpiceRequest<CalendarBean> {

    public CalendarRequest() {
        super(CalendarBean.class);
    }
}
