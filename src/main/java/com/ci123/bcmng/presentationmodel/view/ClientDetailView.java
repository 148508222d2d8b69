package com.ci123.bcmng.presentationmodel.view;

/**
 * The detail screen of one client.
 */
public interface ClientDetailView extends BaseView {
}
