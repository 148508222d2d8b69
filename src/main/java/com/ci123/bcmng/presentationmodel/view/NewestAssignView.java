package com.ci123.bcmng.presentationmodel.view;

/**
 * The newest assignments screen.
 */
public interface NewestAssignView extends BaseView {
}
