package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.CircleBean;

/**
 * The staff circle topic list.
 */
public interface CircleListView extends BaseView {

    void onErrorFinish();
    void doGetCircleBack(CircleBean circleBean);
    void doGetMoreCircleBack(CircleBean circleBean);
}
