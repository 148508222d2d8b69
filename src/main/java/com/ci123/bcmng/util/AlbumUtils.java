/*
 * Callers fetch the one shared instance with getHelper and must call init(context) before
 * getImageModels, because the query goes through the content resolver that init stores. The album
 * list is cached on that instance and handed back as the same list until a refresh reads the
 * pictures again.
 */
package com.ci123.bcmng.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ci123.bcmng.bean.model.ImageInfoModel;
import com.ci123.bcmng.bean.model.ImageModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device pictures from MediaStore, newest first, grouped by album. Reading blocks, so it
 * runs off the main thread.
 */
public class AlbumUtils {

    private static AlbumUtils helper;

    /**
     * Set by init; it stays null until then, so getImageModels before init throws a
     * NullPointerException.
     */
    private ContentResolver contentResolver;
    /**
     * Null means nothing was read yet. Otherwise it holds the last result, returned as is by
     * getImageModels(false).
     */
    private List<ImageModel> imageModels;

    public static AlbumUtils getHelper() {
        if (helper == null) {
            helper = new AlbumUtils();
        }
        return helper;
    }

    public void init(Context context) {
        contentResolver = context.getContentResolver();
    }

    /**
     * Reads the albums again when refresh is true or nothing was read yet; otherwise returns the
     * last result.
     */
    public List<ImageModel> getImageModels(boolean refresh) {
        if (refresh || imageModels == null) {
            // LinkedHashMap keeps the albums in the order their first row appears, and rows come
            // newest first. For example, rows in albums A, B, A give the albums [A, B], with A
            // holding two pictures.
            LinkedHashMap<String, ImageModel> buckets = new LinkedHashMap<String, ImageModel>();
            // The loop below reads these columns by index (0 id, 1 path, 2 album name), so their
            // order must not change.
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
            Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
            // A null cursor skips the loop and caches an empty list, so later non-refresh calls
            // also return it empty.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String bucketName = cursor.getString(2);
                    ImageModel imageModel = buckets.get(bucketName);
                    if (imageModel == null) {
                        imageModel = new ImageModel();
                        imageModel.bucketName = bucketName;
                        imageModel.imageList = new ArrayList<ImageInfoModel>();
                        buckets.put(bucketName, imageModel);
                    }
                    ImageInfoModel imageInfoModel = new ImageInfoModel();
                    imageInfoModel.imageId = cursor.getString(0);
                    imageInfoModel.imagePath = cursor.getString(1);
                    imageModel.imageList.add(imageInfoModel);
                }
                cursor.close();
            }
            // A new list each time, so a list handed out earlier is not changed by a refresh.
            imageModels = new ArrayList<ImageModel>(buckets.values());
        }
        return imageModels;
    }
}
