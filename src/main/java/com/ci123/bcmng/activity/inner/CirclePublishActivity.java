/*
 * Collects pictures, a title and content for a class-circle post and hands them to
 * CirclePublishService for publishing. Pictures come from two paths: a camera capture, whose
 * target uri is the last entry of uris and which onActivityResult either loads or deletes, and a
 * gallery pick, which doChooseBack turns into file paths through MediaStore. Both paths add to
 * pics, the same list the grid adapter reads, and then call notifyDataSetChanged. CirclePublishPM
 * is registered on EventBus from onCreate to onDestroy. pics and uris are saved and restored with
 * the instance state so a recreation keeps them.
 */
package com.ci123.bcmng.activity.inner;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.adapter.PublishTrendsPicAdapter;
import com.ci123.bcmng.bean.model.ImageInfoModel;
import com.ci123.bcmng.presentationmodel.CirclePublishPM;
import com.ci123.bcmng.presentationmodel.view.CirclePublishView;
import com.ci123.bcmng.service.CirclePublishService;
import com.ci123.bcmng.util.PhotoUtils;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.CustomGridView;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.ViewBinder;
import org.simple.eventbus.EventBus;

/**
 * desc: 班级圈发布页
 */
public class CirclePublishActivity extends AbstractActivity implements CirclePublishView {

    /**
     * Presentation model bound to the layout; it calls back into this activity through
     * CirclePublishView.
     */
    private CirclePublishPM circlePublishPM;

    private CustomGridView pic_grid_view;

    /**
     * File paths of the chosen pictures, in display order. The adapter holds this same list
     * instance, so it must be changed in place and never reassigned. It is created in initialView,
     * so it is null before that runs.
     */
    public ArrayList<String> pics;
    private PublishTrendsPicAdapter publishTrendsPicAdapter;

    /**
     * loadImageFromUri and onActivityResult act only on the last entry, which must be the uri of
     * the capture just taken.
     */
    private List<Uri> uris = new ArrayList<>();
    /**
     * Request codes handed to the add-photo dialog; only DO_TAKE_IMAGE is handled in
     * onActivityResult here.
     */
    private final int DO_TAKE_IMAGE = 222;
    private final int DO_SINGLE_IMAGE = 333;
    private final int DO_CHOOSE_IMAGE = 444;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        circlePublishPM = new CirclePublishPM(this, this);

        EventBus.getDefault().register(circlePublishPM);

        ViewBinder viewBinder = MNGApplication.getInstance().getReusableBinderFactory().createViewBinder(this);
        View view = viewBinder.inflateAndBind(R.layout.activity_circle_publish, circlePublishPM);

        // Must run before the restore block below, because it creates pics, which that block
        // appends to.
        initialView(view);

        // A recreation while the camera is open keeps the capture's uri and the pictures so far.
        if (savedInstanceState != null) {
            uris = savedInstanceState.getParcelableArrayList("uris");
            // addAll keeps the list the adapter already holds; assigning the restored list to pics
            // would leave the grid showing an empty list.
            pics.addAll(savedInstanceState.getStringArrayList("pics"));
        }

        setContentView(view);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Copied because putParcelableArrayList needs an ArrayList, while the field is typed as
        // List.
        outState.putParcelableArrayList("uris", new ArrayList<>(uris));
        outState.putStringArrayList("pics", pics);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(circlePublishPM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == DO_TAKE_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                loadImageFromUri();
            } else {
                // A cancelled or failed capture deletes the content entry made for that uri and
                // drops it from uris, so no empty entry is left. This relies on uris holding that
                // capture's uri.
                getContentResolver().delete(uris.get(uris.size() - 1), null, null);
                uris.remove(uris.size() - 1);
            }
        }
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    @Override
    public void doCirclePublish(String title, String content) {

        // The paths go under "imgs", beside "title" and "content". The activity finishes right
        // after starting the service, so the publishing itself is left to the service.
        Intent intent = new Intent(CirclePublishActivity.this, CirclePublishService.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgs", pics);
        bundle.putString("title", title);
        bundle.putString("content", content);
        intent.putExtras(bundle);
        startService(intent);

        finish();
    }

    /**
     * For each picked image, its numeric imageId is parsed and MediaStore is queried for that
     * row's DATA path. The path is added unless pics already holds it, and each match found counts
     * as a repeat. Example: pics [a, b] and picks resolving to a and c give pics [a, b, c] and a
     * toast reporting 1 repeat. A non-numeric imageId makes parseInt throw.
     */
    @Override
    public void doChooseBack(ArrayList<ImageInfoModel> resultList) {
        int repeatNum = 0;
        ContentResolver cr = getContentResolver();
        for (ImageInfoModel imageInfoModel : resultList) {
            int id = Integer.parseInt(imageInfoModel.imageId);
            boolean repeat = false;
            String path = "";
            String[] projection = new String[] {
                    MediaStore.Images.ImageColumns._ID,
                    MediaStore.Images.ImageColumns.DATA};
            // The selection is built from the parsed int, so only digits reach the query text.
            String selection = "_id=" + id;
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, null);
            // A null or empty cursor skips that image without adding it or counting it.
            if (null != cursor) {
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    continue;
                }
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));

                for (int i = 0; i < pics.size(); i++) {
                    if (pics.get(i).equals(path)) {
                        repeat = true;
                        repeatNum++;
                    }
                }
                if (!repeat) {
                    pics.add(path);
                }

                cursor.close();
            }
        }
        // The grid is refreshed once, after the whole batch.
        publishTrendsPicAdapter.notifyDataSetChanged();

        if (repeatNum > 0) {
            ToastUtils.showShort("有" + repeatNum + "张照片重复选择啦~");
        }
    }

    private void loadImageFromUri() {

        // Resolves the newest capture uri to a file path through PhotoUtils.
        String path = PhotoUtils.getPath(CirclePublishActivity.this, uris.get(uris.size() - 1));
        pics.add(path);
        publishTrendsPicAdapter.notifyDataSetChanged();
    }

    private void initialView(View view) {

        pic_grid_view = (CustomGridView) view.findViewById(R.id.pic_grid_view);
        pics = new ArrayList<>();
        publishTrendsPicAdapter = new PublishTrendsPicAdapter(CirclePublishActivity.this, pics);
        pic_grid_view.setSelector(new ColorDrawable(Color.TRANSPARENT));
        pic_grid_view.setAdapter(publishTrendsPicAdapter);
        pic_grid_view.setVerticalScrollBarEnabled(false);
        pic_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap at position pics.size(), one past the last picture, opens the
                // add-photo dialog. It passes 9 minus the current count, so with 3 pictures it
                // passes 6, along with uris for the capture.
                if (position == pics.size()){
                    PhotoUtils.doShowAddPhotoDialog(CirclePublishActivity.this, DO_SINGLE_IMAGE, DO_TAKE_IMAGE, DO_CHOOSE_IMAGE, 9 - pics.size(), uris);
                }
            }
        });

    }
}
