package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.SpecialSearchBean;

/**
 * The market work screen.
 */
public interface MarketWorkView extends BaseView {

    void doSearchBack(SpecialSearchBean bean);
}
