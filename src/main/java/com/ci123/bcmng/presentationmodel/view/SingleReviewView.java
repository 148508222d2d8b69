package com.ci123.bcmng.presentationmodel.view;

/**
 * The review screen of one student.
 */
public interface SingleReviewView extends BaseView {
}
