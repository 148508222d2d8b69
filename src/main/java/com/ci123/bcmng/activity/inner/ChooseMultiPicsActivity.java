/*
 * Lets the user pick several album images and returns them over the EventBus. onCreate reads the
 * "limit" extra, binds the layout to ChooseMultiPicsPM registered on the bus, then getImageModels
 * shows a progress dialog and reads the album on a background thread. A Handler message brings
 * control back to the main thread, where the dialog closes and the grid gets a
 * ChooseMultiPicsAdapter given the limit. Selection changes arrive in doChooseBack and build up in
 * returnInfoModels, and doConfirm posts that list under the tag "choose_multi_back" before
 * closing.
 */
package com.ci123.bcmng.activity.inner;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.GridView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.adapter.ChooseMultiPicsAdapter;
import com.ci123.bcmng.bean.model.ImageInfoModel;
import com.ci123.bcmng.bean.model.ImageModel;
import com.ci123.bcmng.presentationmodel.ChooseMultiPicsPM;
import com.ci123.bcmng.presentationmodel.view.ChooseMultiPicsView;
import com.ci123.bcmng.util.AlbumUtils;
import com.ci123.bcmng.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.ViewBinder;
import org.simple.eventbus.EventBus;

public class ChooseMultiPicsActivity extends AbstractActivity implements ChooseMultiPicsView {
    private final String TAG = "choose_multi_activity";

    private ChooseMultiPicsPM chooseMultiPicsPM;
    private ChooseMultiPicsAdapter chooseMultiPicsAdapter;

    private GridView photo_grid_view;

    private AlbumUtils albumUtils;
    private ProgressDialog dialog;

    /**
     * Written by the album thread and read on the main thread only after the handler message
     * arrives.
     */
    private List<ImageModel> chooseImageModels;
    private List<ImageModel> originImageModels;
    private int limit = 0;
    /**
     * Selected images in the order they were reported, starting empty; posted unchanged by
     * doConfirm.
     */
    private List<ImageInfoModel> returnInfoModels = new ArrayList<ImageInfoModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initialData();

        chooseMultiPicsPM = new ChooseMultiPicsPM(this, this);

        EventBus.getDefault().register(chooseMultiPicsPM);

        ViewBinder viewBinder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View view = viewBinder.inflateAndBind(R.layout.activity_choose_multi_pics, chooseMultiPicsPM);

        photo_grid_view = (GridView) view.findViewById(R.id.photo_grid_view);

        setContentView(view);

        getImageModels();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(chooseMultiPicsPM);
        // Closes the loading dialog in case the screen is destroyed before the album read
        // finishes.
        dialog.dismiss();
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    @Override
    public void doChooseBack(ImageInfoModel infoModel) {

        // Removal matches on imageId rather than on the same object and stops at the first match;
        // adding has no duplicate check, so the list holds one entry per selection event received.
        if (!infoModel.isSelected) {
            Log.d(TAG, "remove");
            for (int i = 0; i < returnInfoModels.size(); i++) {
                if (returnInfoModels.get(i).imageId.equals(infoModel.imageId)) {
                    returnInfoModels.remove(i);
                    break;
                }
            }
        } else {
            Log.d(TAG, "add");
            returnInfoModels.add(infoModel);
        }
    }

    @Override
    public void doConfirm() {

        // An empty selection only shows a toast and keeps the screen open; after selecting and
        // then deselecting one image, size is 0 and nothing is posted.
        if (returnInfoModels.size() > 0) {
            EventBus.getDefault().post(returnInfoModels, "choose_multi_back");
            doBack();
        } else {
            ToastUtils.showShort("您一张图片都没有选呢~");
        }
    }

    private void initialData() {
        // getInt gives 0 when the key is missing; the value goes to the adapter and is not checked
        // here.
        limit = getIntent().getExtras().getInt("limit");
    }

    private void getImageModels() {
        albumUtils = AlbumUtils.getHelper();
        albumUtils.init(getApplicationContext());
        dialog = new ProgressDialog(this);
        dialog.setMessage("加载中...");
        dialog.show();
        // 在后台线程读取相册，完成后通知主线程刷新
        new Thread() {
            @Override
            public void run() {
                // Both fields point to the same list object returned by AlbumUtils.
                originImageModels = chooseImageModels = albumUtils.getImageModels(true);
                // The message's value is ignored by handleMessage; any message triggers the grid
                // setup.
                handler.sendEmptyMessage(0);
            }
        }.start();
    }

    /**
     * Built in a field initializer on the main thread, so it is tied to that thread's looper and
     * handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initialImageModels();
        }
    };

    private void initialImageModels() {
        dialog.dismiss();

        // The adapter receives limit; this class never compares the selection size against it.
        chooseMultiPicsAdapter = new ChooseMultiPicsAdapter(this, chooseImageModels, limit);
        photo_grid_view.setAdapter(chooseMultiPicsAdapter);
        // ColorDrawable(0) is fully transparent, so touched grid cells show no selector highlight.
        photo_grid_view.setSelector(new ColorDrawable(0));
    }
}
