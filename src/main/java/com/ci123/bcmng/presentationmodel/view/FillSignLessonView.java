package com.ci123.bcmng.presentationmodel.view;

/**
 * The lesson list of one teacher for make-up sign-in.
 */
public interface FillSignLessonView extends BaseView {
}
