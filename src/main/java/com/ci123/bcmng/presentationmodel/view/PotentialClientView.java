package com.ci123.bcmng.presentationmodel.view;

/**
 * The potential clients screen with its tabs.
 */
public interface PotentialClientView extends BaseView {

    void doChangeTab(int position);
}
