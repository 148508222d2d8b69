package com.ci123.bcmng.presentationmodel.view;

/**
 * The web page screen.
 */
public interface UniversalWebViewView extends BaseView {
}
