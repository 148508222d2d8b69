package com.ci123.bcmng.presentationmodel.view;

/**
 * The teacher list of a teaching manager.
 */
public interface TeacherListView extends BaseView {
}
