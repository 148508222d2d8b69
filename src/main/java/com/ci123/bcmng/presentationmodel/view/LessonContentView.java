package com.ci123.bcmng.presentationmodel.view;

/**
 * The lesson record screen (photos and text).
 */
public interface LessonContentView extends BaseView {
}
