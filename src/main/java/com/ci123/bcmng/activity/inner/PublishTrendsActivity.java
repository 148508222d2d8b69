/*
 * Composes a post with up to nine pictures and hands it to TrendsPublishService. Picture paths
 * build up in pics, which a grid shows with an extra cell after the last picture that opens the
 * add-photo dialog. Camera captures arrive through onActivityResult using the newest uri in uris,
 * and gallery picks arrive through doChooseBack. pics and uris are saved and restored across
 * recreation. doTrendPublish sends kc_id, the paths, the title and the content to the service and
 * closes the screen.
 */
package com.ci123.bcmng.activity.inner;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ci123.bcmng.MNGApplication;
import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.base.AbstractActivity;
import com.ci123.bcmng.adapter.PublishTrendsPicAdapter;
import com.ci123.bcmng.bean.model.ImageInfoModel;
import com.ci123.bcmng.presentationmodel.PublishTrendsPM;
import com.ci123.bcmng.presentationmodel.view.PublishTrendsView;
import com.ci123.bcmng.service.TrendsPublishService;
import com.ci123.bcmng.util.PhotoUtils;
import com.ci123.bcmng.util.ToastUtils;
import com.ci123.bcmng.view.custom.CustomGridView;

import java.util.ArrayList;
import java.util.List;

import org.robobinding.ViewBinder;
import org.simple.eventbus.EventBus;

public class PublishTrendsActivity extends AbstractActivity implements PublishTrendsView {

    private PublishTrendsPM publishTrendsPM;
    private PublishTrendsPicAdapter publishTrendsPicAdapter;
    /**
     * Created in initialView, so it exists before onCreate restores saved paths into it. The grid
     * adapter shares this same list, so changes show after notifyDataSetChanged.
     */
    public ArrayList<String> pics;
    private final String TAG = "publish_trends";
    /**
     * Content uris handed to PhotoUtils for camera captures; the code treats the last element as
     * the most recent capture.
     */
    private List<Uri> uris = new ArrayList<>();
    /**
     * Request codes given to the add-photo dialog; onActivityResult here handles only
     * DO_TAKE_IMAGE.
     */
    private final int DO_TAKE_IMAGE = 222, DO_SINGLE_IMAGE = 333, DO_CHOOSE_IMAGE = 444;
    private String kcId;

    private CustomGridView pic_grid_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialData();
        publishTrendsPM = new PublishTrendsPM(this, this);
        EventBus.getDefault().register(publishTrendsPM);
        ViewBinder binder = MNGApplication.getInstance().getReusableBinderFactory()
                .createViewBinder(this);
        View view = binder.inflateAndBind(R.layout.activity_publish_trends, publishTrendsPM);
        // Must come before the restore below, which adds into the pics list created here.
        initialView(view);
        // A recreation while the camera is open keeps the capture's uri and the pictures so far.
        if (savedInstanceState != null) {
            uris = savedInstanceState.getParcelableArrayList("uris");
            pics.addAll(savedInstanceState.getStringArrayList("pics"));
        }
        setContentView(view);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copied into an ArrayList because the bundle needs an ArrayList of Parcelables and uris
        // is declared as a List.
        outState.putParcelableArrayList("uris", new ArrayList<>(uris));
        outState.putStringArrayList("pics", pics);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(publishTrendsPM);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera results are handled; other request codes fall through untouched.
        if (requestCode == DO_TAKE_IMAGE) {
            if (resultCode == RESULT_OK) {
                loadImageFromUri();
            } else {
                // A capture that did not return RESULT_OK has its pending uri deleted through the
                // content resolver. The uri is also removed from uris, so it is not read as a
                // capture later.
                getContentResolver().delete(uris.get(uris.size() - 1), null, null);
                uris.remove(uris.size() - 1);
            }
        }
    }

    @Override
    public void doChooseBack(ArrayList<ImageInfoModel> models) {
        int id;
        int repeatNum = 0;
        boolean repeat = false;
        ContentResolver cr = getContentResolver();
        for (ImageInfoModel model : models) {
            // imageId must be a decimal integer string, or parseInt throws.
            id = Integer.parseInt(model.imageId);
            repeat = false;
            // Looks up the file path of the image with this _ID in external media.
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};

            Cursor cursor = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Images.Media._ID + "=" + id,
                    null, null);

            if (cursor != null) {
                // An id no longer in the media store is skipped.
                if (!cursor.moveToFirst()) {
                    cursor.close();
                    continue;
                }
                String path = cursor.getString(cursor
                        .getColumnIndex(MediaStore.Images.Media.DATA));
                // A path already in pics counts as a repeat and is not added again. For example,
                // choosing three images where one is already listed adds two and gives a repeat
                // count of 1.
                for (int i = 0; i < pics.size(); i++) {
                    if (pics.get(i).equals(path)) {
                        repeat = true;
                        repeatNum ++;
                    }
                }
                if (!repeat) {
                    pics.add(path);
                }
                cursor.close();
            }
        }
        // The grid is refreshed once after the loop rather than once per image.
        publishTrendsPicAdapter.notifyDataSetChanged();
        // The toast with the repeat count appears only when at least one pick was a duplicate.
        if (repeatNum > 0) {
            ToastUtils.showShort("有" + repeatNum + "张照片重复选择啦~");
        }
    }

    @Override
    public void doTrendPublish(String title, String content) {
        // Publishing continues in TrendsPublishService, which receives kc_id, the image paths, the
        // title and the content; the screen closes right after starting it.
        Intent intent = new Intent(PublishTrendsActivity.this, TrendsPublishService.class);
        Bundle bundle = new Bundle();
        bundle.putString("kc_id", kcId);
        bundle.putStringArrayList("imgs", pics);
        bundle.putString("title", title);
        bundle.putString("content", content);
        intent.putExtras(bundle);
        startService(intent);
        finish();
    }

    private void loadImageFromUri() {
        // Resolves the newest capture uri to a file path and appends it to the grid's list.
        String picPath = PhotoUtils.getPath(PublishTrendsActivity.this, uris.get(uris.size() - 1));
        Log.d(TAG, "image path:" + picPath);
        pics.add(picPath);
        publishTrendsPicAdapter.notifyDataSetChanged();
    }

    @Override
    public void doBack() {
        onBackPressed();
    }

    private void initialData() {
        try {
            kcId = getIntent().getExtras().getString("kc_id");
        } catch (Exception e) {
            kcId = "";
            e.printStackTrace();
        }
    }

    private void initialView(View view) {
        pic_grid_view = (CustomGridView)view.findViewById(R.id.pic_grid_view);
        pics = new ArrayList<>();
        publishTrendsPicAdapter = new PublishTrendsPicAdapter(PublishTrendsActivity.this, pics);
        // A transparent selector hides the grid's tap highlight.
        pic_grid_view.setSelector(new ColorDrawable(Color.TRANSPARENT));
        pic_grid_view.setAdapter(publishTrendsPicAdapter);
        pic_grid_view.setVerticalScrollBarEnabled(false);
        pic_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the cell one past the last picture opens the dialog. The dialog's limit is
                // 9 - pics.size(), so 3 more pictures can be added when 6 are already chosen.
                if (position == pics.size()) {
                    PhotoUtils.doShowAddPhotoDialog(PublishTrendsActivity.this, DO_SINGLE_IMAGE, DO_TAKE_IMAGE, DO_CHOOSE_IMAGE, 9 - pics.size(), uris);
                }
            }
        });
    }
}
