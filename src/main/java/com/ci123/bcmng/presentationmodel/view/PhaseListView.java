package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.PhaseBean;

/**
 * The list of client stages.
 */
public interface PhaseListView extends BaseView {

    void initialPhaseData(PhaseBean phaseBean);
}
