/*
 * Writes files for the app: a UTF-8 text file into a given folder, and a JPEG of whatever an
 * ImageView currently shows into the shared Pictures collection through MediaStore. SaveJpg turns
 * the view's drawable into a bitmap with getBitmap, registers a MediaStore row, then streams the
 * compressed image either to that row's Uri or, before Android 10, to a file in the public
 * Pictures folder. Failures are logged or reported as false rather than thrown.
 */
package com.nornerio.Framework.Utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * File helpers: text files and saving a shown picture to the gallery.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Writes content as UTF-8 into dir/fileName, creating the folder and replacing an older file.
     */
    public static void writeTxtToFile(String content, String dir, String fileName) {
        File folder = new File(dir);
        // The folder is created only when missing; if mkdirs fails, nothing is written and the
        // caller is not told.
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        // The append flag false truncates an existing file, so afterwards it holds only this
        // content; a null content yields an empty file.
        try (OutputStream out = new FileOutputStream(new File(folder, fileName), false)) {
            out.write((content == null ? "" : content).getBytes("UTF-8"));
        } catch (Exception e) {
            Log.e(TAG, "write " + fileName + " failed", e);
        }
    }

    /**
     * Saves the bitmap the ImageView shows as a JPEG in the gallery (Pictures). False when the view
     * shows nothing or the save fails.
     */
    public static boolean SaveJpg(ImageView imageView) {
        Bitmap bitmap = getBitmap(imageView.getDrawable());
        if (bitmap == null) {
            return false;
        }
        Context context = imageView.getContext();
        ContentResolver resolver = context.getContentResolver();
        // The millisecond timestamp gives each save its own display name.
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        File legacyFile = null;
        // From Android 10, MediaStore places the file under Pictures itself through RELATIVE_PATH;
        // earlier releases need an explicit path in the DATA column, with the bytes written
        // straight to that file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        } else {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            legacyFile = new File(dir, name);
            values.put(MediaStore.Images.Media.DATA, legacyFile.getAbsolutePath());
        }
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            // Output goes to the legacy file when one was set up, otherwise to the stream the
            // resolver opens for the new row.
            try (OutputStream out = legacyFile != null ? new FileOutputStream(legacyFile) : resolver.openOutputStream(uri)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    // Removes the row just inserted, so a missing stream or failed compress does
                    // not leave an empty gallery entry.
                    resolver.delete(uri, null, null);
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "save image failed", e);
            // uri stays null when insert itself threw, in which case there is no row to remove.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return false;
        }
    }

    /**
     * Pixels of a drawable, or null when none can be made.
     */
    private static Bitmap getBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable already holds pixels, so its bitmap is returned directly instead of
        // being redrawn.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size (a ColorDrawable reports -1) cannot size a bitmap, so
        // none is made.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable paints into its bounds, so they are set to the new bitmap's size first, e.g.
        // 0, 0, 120, 80 for a 120 x 80 px drawable.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
