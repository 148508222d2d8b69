package com.ci123.bcmng.presentationmodel.view;

/**
 * The class transfer screen.
 */
public interface TransferView extends BaseView {
}
