package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.CalendarBean;

/**
 * The curriculum calendar.
 */
public interface CurriculumView extends BaseView {

    void doGetCalendarBack(CalendarBean bean);
}
