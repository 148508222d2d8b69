package com.ci123.bcmng.presentationmodel.view;

/**
 * The lesson evaluation screen.
 */
public interface LessonEvaluationView extends BaseView {
}
