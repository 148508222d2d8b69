package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.ConsultInfoBean;

/**
 * The home screen as IndexPM sees it: the side menu, the panel callbacks and the login role code.
 */
public interface IndexView {

    void doConsultInfoBack(ConsultInfoBean consultInfoBean);
    void doTeacherInfoBack();
    void doUpdateHeight();
    void toggle();
    int getIdentify();
}
