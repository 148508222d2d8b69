package com.ci123.bcmng.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Makes smaller JPEG copies of pictures before upload, in <external storage>/Baice/temp/ under the
 * picture's own file name. The callers delete the copy with deleteTempFile once it is sent.
 */
public class CompressUtils {

    /**
     * Pictures are subsampled by powers of two until their longest side is at most this many
     * pixels.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Returns the copy, or the original file if the copy cannot be written.
     */
    public static File compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);

        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Baice"
                + File.separator + "temp");
        dir.mkdirs();
        File file = new File(dir, path.substring(path.lastIndexOf("/") + 1));
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return new File(path);
        } finally {
            bitmap.recycle();
        }
        return file;
    }

    public static void deleteTempFile(String path) {
        new File(path).delete();
    }
}
