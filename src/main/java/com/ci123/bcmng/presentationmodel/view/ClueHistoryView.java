package com.ci123.bcmng.presentationmodel.view;

/**
 * The clue history screen.
 */
public interface ClueHistoryView extends BaseView {
}
