package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.WorkRecordBean;

/**
 * The work records screen.
 */
public interface WorkRecordView extends BaseView {

    void doSearchBack(WorkRecordBean workRecordBean);
}
