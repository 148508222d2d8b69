package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.UniversalSearchBean;

/**
 * The tabbed analysis screen.
 */
public interface UniversalSearchView extends BaseView {

    void doEducationSearchBack(UniversalSearchBean universalSearchBean);
}
