/*
 * Backs the share screen's header by supplying the back icon, a fixed title and empty right text
 * for binding, and by routing a left-button press to the view's doBack.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.R;
import com.ci123.bcmng.presentationmodel.view.LessonShareView;

import org.robobinding.annotation.PresentationModel;

@PresentationModel
public class LessonSharePM {

    private Context context;

    private LessonShareView view;


    public LessonSharePM(Context context, LessonShareView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * A drawable resource id, not text.
     */
    public Integer getLeft() {
        return R.mipmap.ic_back;
    }

    public String getTitle() {
        return "分享";
    }

    public String getRight() {
        return "";
    }

    public void doLeft() {
        view.doBack();
    }

    public void doRight() {

    }

}
