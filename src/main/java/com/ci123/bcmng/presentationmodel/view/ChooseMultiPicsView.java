package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.model.ImageInfoModel;

/**
 * The album picker: it keeps the chosen images and returns them on confirm.
 */
public interface ChooseMultiPicsView extends BaseView {

    void doChooseBack(ImageInfoModel infoModel);
    void doConfirm();
}
