package com.ci123.bcmng.presentationmodel.view;

/**
 * The screen for filling in the record of a finished call.
 */
public interface CallRecordView extends BaseView {
}
