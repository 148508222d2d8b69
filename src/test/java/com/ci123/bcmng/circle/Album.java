/*
 * Registers a ContentProvider under MediaStore.AUTHORITY backed by an in-memory SQLite table of
 * images, so the app's MediaStore queries read straight from it with their own projection,
 * selection and sort. add() writes a real JPEG to a temp file and inserts its row through the
 * application's ContentResolver, which reaches this provider only after install() has run.
 */
package com.ci123.bcmng.circle;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * The device's pictures for the tests: MediaStore's images table in SQLite behind the "media"
 * authority, answering the app's queries, each row pointing at a real JPEG file.
 */
public class Album extends ContentProvider {

    /**
     * Created in onCreate, so each installed provider starts with its own empty table.
     */
    private SQLiteDatabase db;

    /** Installs an empty album. */
    static void install() {
        // Robolectric creates the provider, calls onCreate and registers it for the authority.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
    }

    /** Adds a JPEG of this size to the bucket, newest last; returns its file path. */
    static String add(String bucket, int width, int height) throws Exception {
        File file = File.createTempFile("pic", ".jpg");
        // The image keeps its untouched pixels; only its size and being a readable JPEG matter.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        // nanoTime grows between calls, so sorting by date_modified puts later adds last; the
        // values are only used for order, not as a time.
        values.put(MediaStore.Images.Media.DATE_MODIFIED, System.nanoTime());
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file.getPath();
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Column names match MediaStore's _data, bucket_display_name and date_modified, so the
        // app's projections and selections work unchanged; _id counts up from 1.
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, date_modified INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The uri is ignored, so every images uri reads this one table.
        return db.query("images", projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the uri; a failed insert gives -1 there.
        return ContentUris.withAppendedId(uri, db.insert("images", null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        // Nothing is deleted and zero rows are reported.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Nothing is updated and zero rows are reported.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // The same type is given for every uri.
        return "image/jpeg";
    }
}
