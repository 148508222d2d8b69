package com.ci123.bcmng.presentationmodel.view;

/**
 * The leave and class change applications screen.
 */
public interface OperateRecordView extends BaseView {
}
