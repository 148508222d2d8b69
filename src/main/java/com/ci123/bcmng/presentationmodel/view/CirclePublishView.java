package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.model.ImageInfoModel;

import java.util.ArrayList;

/**
 * The screen for writing a staff circle topic: it holds the photos and starts the publishing.
 */
public interface CirclePublishView extends BaseView {

    void doCirclePublish(String title, String content);
    void doChooseBack(ArrayList<ImageInfoModel> resultList);
}
