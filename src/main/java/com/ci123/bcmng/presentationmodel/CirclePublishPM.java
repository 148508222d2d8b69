package com.ci123.bcmng.presentationmodel;

import android.content.Context;
import android.text.TextUtils;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ImageInfoModel;
import com.ci123.bcmng.presentationmodel.view.CirclePublishView;
import com.ci123.bcmng.util.SharedPreferencesUtils;
import com.ci123.bcmng.util.ToastUtils;

import java.util.ArrayList;

import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

/**
 * Presentation model for writing a staff circle topic. The title and content start from the draft
 * CirclePublishService keeps after a failed publish; the photos stay with the activity.
 */
@PresentationModel
public class CirclePublishPM {

    private CirclePublishView view;

    private String publishTitle;
    private String publishContent;

    public CirclePublishPM(Context context, CirclePublishView view) {
        this.view = view;
        this.publishTitle = SharedPreferencesUtils.readStringSharedPreferences("publish_title");
        this.publishContent = SharedPreferencesUtils.readStringSharedPreferences("publish_content");
    }

    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "发帖";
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
            view.doCirclePublish(publishTitle, publishContent);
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
