package com.ci123.bcmng.presentationmodel.view;

/**
 * The lesson table (leave and class change).
 */
public interface LessonTableView extends BaseView {
}
