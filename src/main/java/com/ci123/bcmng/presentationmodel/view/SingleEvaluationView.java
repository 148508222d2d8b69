package com.ci123.bcmng.presentationmodel.view;

/**
 * The screen for writing one student's evaluation.
 */
public interface SingleEvaluationView extends BaseView {
}
