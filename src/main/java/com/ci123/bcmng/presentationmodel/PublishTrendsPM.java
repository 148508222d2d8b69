package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.text.TextUtils;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ImageInfoModel;
import com.ci123.bcmng.presentationmodel.view.PublishTrendsView;
import com.ci123.bcmng.util.ToastUtils;

import java.util.ArrayList;

import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

/**
 * Presentation model for writing a class trend. It holds the title and content; the photos and
 * the class id stay with the activity.
 */
@PresentationModel
public class PublishTrendsPM {

    private PublishTrendsView view;

    private String publishTitle;
    private String publishContent;

    public PublishTrendsPM(Context context, PublishTrendsView view) {
        this.view = view;
        this.publishTitle = "";
        this.publishContent = "";
    }

    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "发布动态";
    }

    public String getRight() {
        return "发布";
    }

    public String getPublishTitle() {
        return publishTitle;
    }

    public void setPublishTitle(String publishTitle) {
        this.publishTitle = publishTitle;
    }

    public String getPublishContent() {
        return publishContent;
    }

    public void setPublishContent(String publishContent) {
        this.publishContent = publishContent;
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {
        if (TextUtils.isEmpty(publishTitle) || TextUtils.isEmpty(publishContent)) {
            ToastUtils.showShort("请填写标题和内容");
        } else {
            view.doTrendPublish(publishTitle, publishContent);
        }
    }

    /**
     * The images picked in the album come back on this tag and are handed to the activity.
     */
    @Subscriber(tag = "choose_multi_back")
    public void doChooseMultiBack(ArrayList<ImageInfoModel> chooseImages) {
        view.doChooseBack(chooseImages);
    }
}
