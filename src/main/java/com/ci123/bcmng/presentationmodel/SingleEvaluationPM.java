/*
 * Backs an evaluation text screen, pre-filling the text from the given StudentListModel's cont.
 * Submitting posts any non-empty text on the event bus under "do_lesson_review_input" and goes
 * back. Empty text shows a prompt instead.
 */
package com.ci123.bcmng.presentationmodel;

import android.content.Context;

import com.ci123.bcmng.R;
import com.ci123.bcmng.bean.model.StudentListModel;
import com.ci123.bcmng.presentationmodel.view.SingleEvaluationView;
import com.ci123.bcmng.util.ToastUtils;

import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.EventBus;

@SuppressWarnings("unused")
@PresentationModel
public class SingleEvaluationPM {
	private Context context;
	private SingleEvaluationView view;

	public SingleEvaluationPM(Context context, SingleEvaluationView view,
			StudentListModel data) {
		super();
		this.context = context;
		this.view = view;
		// With null data the text stays empty.
		if (data != null) {
			setEvalutaion(data.cont);
		}
	}

	public Integer getLeft() {
		return R.mipmap.ic_back;
	}

	public String getTitle() {
		return "评价";
	}

	public String getRight() {
		return "提交";
	}

	private String evalutaion = "";

	public String getEvalutaion() {
		return evalutaion;
	}

	public void setEvalutaion(String evalutaion) {
		this.evalutaion = evalutaion;
	}

	public void doLeft() {
		view.doBack();
	}

	public void doRight() {
		// Only an empty string is refused; whitespace-only text still passes.
		if (getEvalutaion().length() > 0) {
			// Subscribers under this tag receive the entered text before the screen closes.
			EventBus.getDefault().post(evalutaion, "do_lesson_review_input");
			view.doBack();
		} else {
			ToastUtils.showShort("请输入评价");
		}
	}
}
