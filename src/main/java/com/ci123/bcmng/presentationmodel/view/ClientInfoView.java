package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.ClientSomeBean;

/**
 * The screen for adding or editing a client.
 */
public interface ClientInfoView extends BaseView {

    void doGetSomeBack(ClientSomeBean clientSomeBean);
}
