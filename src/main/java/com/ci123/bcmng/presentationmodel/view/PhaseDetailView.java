package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.PhaseBean;

/**
 * The clients of one stage.
 */
public interface PhaseDetailView extends BaseView {

    void initialPhaseData(PhaseBean phaseBean);
}
