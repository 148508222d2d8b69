package com.ci123.bcmng.presentationmodel.view;

/**
 * A screen that its presentation model can close.
 */
public interface BaseView {

    void doBack();
}
