/*
 * Backs the reminder list screen. It builds a JSON request body, sends it through the hosting
 * NotifyListActivity's spice manager, and hands a successful result to the NotifyListView, while
 * the title and right labels feed the bindings. isAll is fixed at construction and chooses both
 * the labels and the "today" flag sent to the server. getNotifyList runs once from the constructor
 * and again whenever an event tagged "update_record_info" is posted. The context must be a
 * NotifyListActivity, because it is cast to reach the spice manager and to start the follow-up
 * screen.
 */
package com.ci123.bcmng.presentationmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.NotifyListActivity;
import com.ci123.bcmng.bean.NotifyGroupBean;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.NotifyListView;
import com.ci123.bcmng.request.NotifyGroupRequest;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.simple.eventbus.Subscriber;

// Property change notification for the setters is woven in by the RoboBinding aspects.
@PresentationModel
public class NotifyListPM {

	/**
	 * Replaced on every request by generateNotifyParams; it then holds a single "data" entry with
	 * the serialized JSON.
	 */
	private HashMap<String, String> notifyParams;
	private String title,right;
	private Context context;
	private NotifyListView view;
	private boolean isAll;


	/**
	 * isAll selects all-reminders mode, which also blanks the right label because that mode offers no
	 * further list. The list is requested right away.
	 */
	public NotifyListPM(Context ctx, NotifyListView v, boolean isAll) {
		super();
		// These defaults are overwritten just below through the setters, so bound views receive
		// the chosen labels.
		title = "今日提醒";
		right = "";
		context = ctx;
		view = v;
		this.isAll = isAll;
		if(isAll) {
			setTitle("全部提醒");
			setRight("");
		} else {
			setTitle("今日提醒");
			setRight("全部提醒");
		}
		// Loads the list immediately, by the same path the event subscription uses.
		getNotifyList(new Object());
	}

	public Integer getLeft() {
		return R.mipmap.ic_back;
	}

	public void setTitle(String str) {
		title = str;
	}

	public String getTitle() {
		return title;
	}

	public void setRight(String v) {
		right = v;
	}

	public String getRight() {
		return right;
	}


	public void doLeft() {
		view.doBack();
	}

	public void doRight() {
		// In all-reminders mode the right action does nothing; otherwise it logs an analytics
		// event and opens another NotifyListActivity with isAll set to true.
		if(!isAll) {
			MobclickAgent.onEvent(context, "AllTipsViewController");
			Intent intent = new Intent(context, NotifyListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putBoolean("isAll", true);
			intent.putExtras(bundle);
			context.startActivity(intent);
			((Activity)context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
	}

	/**
	 * Each call, whether from the constructor or the event bus, rebuilds the parameters and sends
	 * a fresh request.
	 */
	@Subscriber(tag = "update_record_info")
	public void getNotifyList(Object obj) {
		generateNotifyParams();
		NotifyGroupRequest request = new NotifyGroupRequest();
		request.setUrl(MAPI.WORK_RECORD_UNDEAL);
		request.setPostParameters(notifyParams);
		((NotifyListActivity)context).getSpiceManager().execute(request, new RequestListener<NotifyGroupBean>(){

			@Override
			public void onRequestFailure(SpiceException spiceException) {
				ToastUtils.showShort("网络连接失败");
			}

			@Override
			public void onRequestSuccess(NotifyGroupBean notifyGroupBean) {
				// When needLogin returns true nothing more happens here; otherwise ret "1" hands
				// the bean to the view and any other value toasts the server's err_msg.
				if (!MNGApplication.needLogin(notifyGroupBean, context)) {
					if ("1".equals(notifyGroupBean.ret))
						view.doGetNotifyListBack(notifyGroupBean);
					else
						ToastUtils.showShort(notifyGroupBean.err_msg);
				}
			}
		});
	}

	private void generateNotifyParams() {
		JSONObject param = new JSONObject();
		JSONObject head = new JSONObject();
		JSONObject data = new JSONObject();
		// Each JSON block has its own try, so a failure in one is printed and the remaining blocks
		// are still attempted.
		try {
			head.put("token", MConstant.DEFAULT_TOKEN);
			head.put("debug", MConstant.M_DEBUG);
		} catch(JSONException ex) {
			ex.printStackTrace();
		}
		try {
			data.put("ceo", "0");
			if(isAll)
				data.put("today", "0");
			else
				data.put("today", "1");
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		try {
			param.put("head", head);
			param.put("data", data);
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		// With isAll false the body reads
		// {"head":{"token":…,"debug":…},"data":{"ceo":"0","today":"1"}}, and it is posted as the
		// string value of the "data" parameter.
		String paramStr = param.toString();
		notifyParams = new HashMap<>();
		notifyParams.put("data", paramStr);
	}

}
