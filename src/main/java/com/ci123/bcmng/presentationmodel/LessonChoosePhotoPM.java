/*
 * Supplies a fixed header for the photo-choosing screen: a back icon resource id, a title and an
 * empty right label. Its back press is passed to the view, and the other two event methods do
 * nothing.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.R;
import com.ci123.bcmng.presentationmodel.view.LessonChoosePhotoView;

import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelMixin;

@PresentationModel
public class LessonChoosePhotoPM implements PresentationModelMixin {

	private Context context;
	private LessonChoosePhotoView view;

	public LessonChoosePhotoPM(Context context, LessonChoosePhotoView view) {
		this.context = context;
		this.view = view;
	}

	public Integer getLeft() {
		return R.mipmap.ic_back;
	}

	public String getTitle() {
		return "选择照片";
	}

	public String getRight() {
		return "";
	}

	public void initialLessonChooseView() {

	}

	public void doLeft() {
		// The view decides how to leave the screen; this model only forwards the press.
		view.doBack();
	}

	public void doRight() {
		
    }
 
}
