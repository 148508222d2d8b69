package com.ci123.bcmng.presentationmodel.view;

/**
 * The client search screen.
 */
public interface SearchView extends BaseView {
}
