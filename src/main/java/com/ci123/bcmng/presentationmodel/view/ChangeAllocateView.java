package com.ci123.bcmng.presentationmodel.view;

/**
 * The screen for moving a client to another centre or consultant.
 */
public interface ChangeAllocateView extends BaseView {
}
