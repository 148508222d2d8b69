/*
 * Runs the lesson-record screen. It stores the screen size in shared constants, binds the text box
 * and photo grid, loads the saved text from the server, and collects photo paths returned by the
 * picker. On save it hands the text, paths and identifiers to a background service and closes the
 * screen. The context is cast to Activity and LessonContentActivity, and initialLessonContentView
 * must run before a save or a picker result because it sets content_edt and the adapter.
 */
package com.ci123.bcmng.presentationmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.LessonContentActivity;
import com.ci123.bcmng.adapter.LessonContentPhotoAdapter;
import com.ci123.bcmng.bean.LessonInfoBean;
import com.ci123.bcmng.bean.model.ImageInfoModel;
import com.ci123.bcmng.constant.MAPI;
import com.ci123.bcmng.constant.MConstant;
import com.ci123.bcmng.presentationmodel.view.LessonContentView;
import com.ci123.bcmng.request.LessonInfoRequest;
import com.ci123.bcmng.service.LessonRecordPublishService;
import com.ci123.bcmng.util.PhotoUtils;
import com.ci123.bcmng.util.ToastUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.robobinding.annotation.PresentationModel;
import org.robobinding.aspects.PresentationModelMixin;
import org.simple.eventbus.Subscriber;

@PresentationModel
public class LessonContentPM implements PresentationModelMixin {

	private Context context;
	private LessonContentView view;

	private EditText content_edt;
	private GridView photo_grid_view;
	private ArrayList<String> choosePhotos;
	private LessonContentPhotoAdapter lessonContentPhotoAdapter;
	private String jsonBack;
	private String calId;
	private HashMap<String, String> lessonInfoParams;

	public LessonContentPM(Context context, LessonContentView view,
			String jsonBack, String calId) {
		// Replaced in initialLessonContentView; only that replacement is bound to the adapter.
		choosePhotos = new ArrayList<String>();
		this.context = context;
		this.view = view;
		this.jsonBack = jsonBack;
		this.calId = calId;
		setScreenInfo();
	}

	public Integer getLeft() {
		return R.mipmap.ic_back;
	}

	public String getTitle() {
		return "课堂记录";
	}

	public String getRight() {
		return "保存";
	}

	public void doLeft() {
		view.doBack();
	}

	public void doRight() {
		Intent intent = new Intent(context, LessonRecordPublishService.class);
		Bundle bundle = new Bundle();
		bundle.putString("json_back", jsonBack);
		bundle.putString("cal_id", calId);
		bundle.putStringArrayList("photos", choosePhotos);
		bundle.putString("content", content_edt.getText().toString());
		intent.putExtras(bundle);
		// The screen closes right after startService returns, without waiting for the service to
		// finish.
		context.startService(intent);
		doLeft();
	}

	@SuppressLint("NewApi")
	private void setScreenInfo() {
		WindowManager wm = ((Activity) context).getWindowManager();
		Point size = new Point();
		// Newer releases fill a Point through getSize, while older ones read width and height from
		// Display directly; either way the result lands in static MConstant fields.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			wm.getDefaultDisplay().getSize(size);
			MConstant.SCREEN_WIDTH = size.x;
			MConstant.SCREEN_HEIGHT = size.y;
		} else {
			Display display = wm.getDefaultDisplay();
			MConstant.SCREEN_WIDTH = display.getWidth();
			MConstant.SCREEN_HEIGHT = display.getHeight();
		}
	}

	public void initialLessonContentView() {
		content_edt = (EditText) ((LessonContentActivity) context)
				.findViewById(R.id.content_edt);
		photo_grid_view = (GridView) ((LessonContentActivity) context)
				.findViewById(R.id.photo_grid_view);
		// The new list is shared by the adapter, the picker callback and doRight, so adding to it
		// is enough for the grid to show a photo once notified.
		choosePhotos = new ArrayList<String>();
		lessonContentPhotoAdapter = new LessonContentPhotoAdapter(context,
				choosePhotos);
		photo_grid_view.setSelector(new ColorDrawable(0));
		photo_grid_view.setAdapter(lessonContentPhotoAdapter);
		photo_grid_view.setVerticalScrollBarEnabled(false);
		photo_grid_view
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// the cell after the last photo opens the picker for the remaining slots (max 50)
						if (position == choosePhotos.size()) {
							// For example, with 12 photos already chosen the picker is asked for
							// at most 38 more.
							PhotoUtils.doChoosePhoto(context,
									50 - choosePhotos.size(), 1);
						}
					}
				});
		// The request starts only after content_edt is found, because a successful reply writes
		// into it.
		doGetLessonInfo();
	}

	@Subscriber(tag = "choose_multi_back")
	public void doChooseMultiBack(ArrayList<ImageInfoModel> chooseImages) {
		ContentResolver resolver = context.getContentResolver();
		int chongfuNum = 0;
		for (ImageInfoModel image : chooseImages) {
			// A non-numeric imageId throws NumberFormatException and ends the batch; paths added
			// before it stay in the list, but the grid is not refreshed.
			int id = Integer.parseInt(image.imageId);
			boolean chuxian = false;
			String[] projection = { MediaStore.Images.Media._ID,
					MediaStore.Images.Media.DATA };
			String selection = MediaStore.Images.Media._ID + "=" + id;
			Cursor cursor = resolver.query(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
					selection, null, null);
			// an image whose query returns no cursor or no row is skipped without a message.
			if (cursor != null) {
				if (!cursor.moveToFirst()) {
					cursor.close();
					continue;
				}
				int index = cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				String path = cursor.getString(index);
				// Checks the path against every stored path: chongfuNum rises for each match, and
				// chuxian keeps that path out of the list. Choosing A and B while A is already
				// stored adds only B and counts one.
				for (int i = 0; i < choosePhotos.size(); i++) {
					if (choosePhotos.get(i).equals(path)) {
						chuxian = true;
						chongfuNum++;
					}
				}
				if (!chuxian) {
					choosePhotos.add(path);
				}
				cursor.close();
			}
		}
		// The grid is refreshed once, after the whole batch has been processed.
		lessonContentPhotoAdapter.notifyDataSetChanged();
		if (chongfuNum > 0) {
			ToastUtils.showShort("有" + chongfuNum + "张照片重复选择啦~");
		}
	}

	/**
	 * a failure shows a toast and closes the screen; on success ret "1" fills the text box, and
	 * anything else shows err_msg.
	 */
	private void doGetLessonInfo() {
		generateLessonInfoParams();
		LessonInfoRequest lessonInfoRequest = new LessonInfoRequest();
		lessonInfoRequest.setPostParameters(lessonInfoParams);
		lessonInfoRequest.setUrl(MAPI.LESSON_INFO);
		((LessonContentActivity) context).getSpiceManager().execute(
				lessonInfoRequest, new RequestListener<LessonInfoBean>() {
					@Override
					public void onRequestFailure(SpiceException spiceException) {// 请求抛出异常
						ToastUtils.showShort("网络连接失败");
						// The screen closes, so an unread record is not saved over with an empty text.
						doLeft();
					}

					@Override
					public void onRequestSuccess(LessonInfoBean bean) {
						// Only ret "1" is treated as success, and bean.data is read only in that
						// branch.
						if ("1".equals(bean.ret)) {
							content_edt.setText(bean.data.cont);
						} else {
							ToastUtils.showShort(bean.err_msg);
						}
					}
				});
	}

	private void generateLessonInfoParams() {
		// Builds the body as {"head":{token,debug},"data":{...}} and sends it as the JSON text of
		// a single form field named data.
		JSONObject params = new JSONObject();
		JSONObject head = new JSONObject();
		JSONObject data = new JSONObject();
		// Each group of puts has its own try, so a JSONException is printed and the request is
		// still sent with whatever was added.
		try {
			head.put("token", MConstant.DEFAULT_TOKEN);
			head.put("debug", MConstant.M_DEBUG);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// An empty jsonBack sends cal_id; any other value is sent under post instead.
			if ("".equals(jsonBack)) {
				data.put("cal_id", calId);
			} else {
				data.put("post", jsonBack);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			params.put("head", head);
			params.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String json = params.toString();
		lessonInfoParams = new HashMap<String, String>();
		lessonInfoParams.put("data", json);
	}

}
