package com.ci123.bcmng.presentationmodel.view;

/**
 * The full-screen photo viewer.
 */
public interface ViewerView extends BaseView {
}
