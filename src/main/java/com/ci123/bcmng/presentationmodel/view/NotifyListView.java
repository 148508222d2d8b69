package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.NotifyGroupBean;

/**
 * The list of pending reminders.
 */
public interface NotifyListView extends BaseView {

    void doGetNotifyListBack(NotifyGroupBean notifyGroupBean);
}
