/*
 * Serves the photo-picker screen: it supplies fixed toolbar values and passes back, confirm and
 * picked-image events straight to the ChooseMultiPicsView.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.ImageInfoModel;
import com.ci123.bcmng.presentationmodel.view.ChooseMultiPicsView;

import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class ChooseMultiPicsPM{
    private Context context;
    private ChooseMultiPicsView view;
    public Integer getLeft() {
        return R.mipmap.ic_back;
    }
    public String getRight() {
        return "";
    }
    public String getTitle() {
        return "选择照片";
    }

    public ChooseMultiPicsPM(Context context, ChooseMultiPicsView view) {
        this.context = context;
        this.view = view;
    }
    public void doLeft() {
        view.doBack();
    }
    /**
     * The right toolbar button has no action.
     */
    public void doRight() {

    }
    public void doConfirm() {
        view.doConfirm();
    }
    /**
     * Receives each image posted under the 'choose_multi' event-bus tag and hands it to the view.
     */
    @Subscriber(tag = "choose_multi")
    public void doChooseBack(ImageInfoModel image) {
        view.doChooseBack(image);
    }
}
