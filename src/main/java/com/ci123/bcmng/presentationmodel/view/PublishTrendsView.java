package com.ci123.bcmng.presentationmodel.view;

import com.ci123.bcmng.bean.model.ImageInfoModel;

import java.util.ArrayList;

/**
 * The screen for writing a class trend: it holds the photos and starts the publishing.
 */
public interface PublishTrendsView extends BaseView {

    void doChooseBack(ArrayList<ImageInfoModel> models);
    void doTrendPublish(String title, String content);
}
