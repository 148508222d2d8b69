package com.ci123.bcmng.presentationmodel.view;

/**
 * The schedule screen with the reviews of the week.
 */
public interface TodayReviewsView extends BaseView {
}
