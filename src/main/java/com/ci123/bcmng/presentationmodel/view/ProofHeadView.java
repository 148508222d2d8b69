package com.ci123.bcmng.presentationmodel.view;

/**
 * The contract check screen.
 */
public interface ProofHeadView extends BaseView {
}
