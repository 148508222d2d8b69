package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.NotifyTypeBean;

/**
 * The screen for adding or handling a work record or reminder.
 */
public interface RecordInfoView extends BaseView {

    void doGetNotifyTypeBack(NotifyTypeBean notifyTypeBean);
    void doGetClientTypeBack(NotifyTypeBean notifyTypeBean);
}
