package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.ClassTrendsBean;

/**
 * The class trends feed.
 */
public interface ClassTrendsView extends BaseView {

    void doGetTrendsBack(ClassTrendsBean classTrendsBean);
    void doGetMoreTrendsBack(ClassTrendsBean classTrendsBean);
    void onErrorFinish();
}
