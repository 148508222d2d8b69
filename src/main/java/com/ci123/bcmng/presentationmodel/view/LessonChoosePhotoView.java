package com.ci123.bcmng.presentationmodel.view;

/**
 * The lesson photo picker.
 */
public interface LessonChoosePhotoView extends BaseView {
}
