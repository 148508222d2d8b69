package com.ci123.bcmng.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.ci123.bcmng.R;
import com.ci123.bcmng.activity.inner.ChooseMultiPicsActivity;

import java.util.List;

/**
 * Adding pictures: from the camera (the caller's onActivityResult gets the take request) or from
 * ChooseMultiPicsActivity (the choice comes back on the bus tag "choose_multi_back").
 */
public class PhotoUtils {

    /**
     * The file path of a MediaStore picture uri.
     */
    public static String getPath(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }

    /**
     * Offers camera or album. For the camera a new MediaStore entry is made and its uri appended to
     * uris; the picture is written there and the activity gets takeReq. The album picks at most
     * limit pictures. No option answers with singleReq.
     */
    public static void doShowAddPhotoDialog(final Activity activity, int singleReq, final int takeReq, final int chooseReq, final int limit, final List<Uri> uris) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                            uris.add(uri);
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            activity.startActivityForResult(intent, takeReq);
                        } else {
                            doChoosePhoto(activity, limit, chooseReq);
                        }
                    }
                })
                .show();
    }

    /**
     * Opens ChooseMultiPicsActivity for at most limit pictures. context must be an Activity.
     */
    public static void doChoosePhoto(Context context, int limit, int requestCode) {
        Intent intent = new Intent(context, ChooseMultiPicsActivity.class);
        intent.putExtra("limit", limit);
        ((Activity) context).startActivityForResult(intent, requestCode);
        ((Activity) context).overridePendingTransition(R.anim.left_in, R.anim.left_out);
    }
}
