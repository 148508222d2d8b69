package com.ci123.bcmng.presentationmodel.view;

/**
 * The screen listing all calls of one client.
 */
public interface AllContactView extends BaseView {
}
