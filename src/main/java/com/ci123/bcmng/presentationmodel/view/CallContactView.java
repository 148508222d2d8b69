package com.ci123.bcmng.presentationmodel.view;

/**
 * The screen listing the call contacts of one client.
 */
public interface CallContactView extends BaseView {
}
