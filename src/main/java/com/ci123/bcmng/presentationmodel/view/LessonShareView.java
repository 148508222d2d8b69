package com.ci123.bcmng.presentationmodel.view;

/**
 * The lesson share screen.
 */
public interface LessonShareView extends BaseView {
}
