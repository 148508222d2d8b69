package com.ci123.bcmng.presentationmodel.view;

/**
 * The make-up sign-in screen of one lesson.
 */
public interface FillSignView extends BaseView {
}
