package com.ci123.bcmng.presentationmodel.view;

/**
 * The list of reviews still to write.
 */
public interface NeedReviewsView extends BaseView {
}
