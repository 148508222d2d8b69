package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.ContactBean;

/**
 * The contact record of one client.
 */
public interface ContactRecordView extends BaseView {

    void doGetContactsBack(ContactBean contactBean);
}
