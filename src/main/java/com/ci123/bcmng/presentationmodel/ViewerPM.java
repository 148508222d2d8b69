package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.R;
import com.ci123.bcmng.presentationmodel.view.ViewerView;

import org.robobinding.annotation.PresentationModel;

/**
 * Presentation model for the photo viewer. It only supplies the back icon; the pages and the
 * counter are run by the activity.
 */
@PresentationModel
public class ViewerPM {

    private ViewerView view;

    public ViewerPM(Context context, ViewerView view) {
        this.view = view;
    }

    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public void doLeft() {
        view.doBack();
    }
}
