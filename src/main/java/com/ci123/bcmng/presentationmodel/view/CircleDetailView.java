package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.CircleDetailBean;

/**
 * One staff circle topic with its replies.
 */
public interface CircleDetailView extends BaseView {

    void setName(String name);
    void onErrorFinish();
    void doGetDetailBack(CircleDetailBean circleDetailBean);
    void doGetMoreRepliesBack(CircleDetailBean circleDetailBean);
    void doFakeReply();
}
