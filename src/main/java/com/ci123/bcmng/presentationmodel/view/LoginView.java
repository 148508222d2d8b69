package com.ci123.bcmng.presentationmodel.view;

/**
 * The login screen as LoginPM sees it.
 */
public interface LoginView {

    void hideKeyboard();
}
