// Stands in for imgsel's picking screens (com.yuyh.imgsel is not on Maven Central): hands on to the system's capture and pick intents and returns the chosen images as files.
package com.yuyh.library.imgsel;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera permission is asked for first when a photo may be taken. The photo is taken into a
 * new MediaStore image (the app holds the storage permissions by then).
 * Each chosen image is copied as it is, or with needCrop cut to the aspect ratio around its centre and
 * scaled to the output size as JPEG, into the cache folder "imgsel"; the paths of those files are
 * returned. Needs a manifest entry (no UI of its own: a translucent theme suits it).
 */
public class ImgSelActivity extends Activity {
    static final String EXTRA_CAMERA_CONFIG = "imgsel_camera_config";
    static final String EXTRA_LIST_CONFIG = "imgsel_list_config";
    private static final String STATE_CAPTURE_URI = "imgsel_capture_uri";
    private static final int REQUEST_IMAGES = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;

    private ISCameraConfig cameraConfig;
    private ISListConfig listConfig;
    private Uri captureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cameraConfig = (ISCameraConfig) getIntent().getSerializableExtra(EXTRA_CAMERA_CONFIG);
        listConfig = (ISListConfig) getIntent().getSerializableExtra(EXTRA_LIST_CONFIG);
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(STATE_CAPTURE_URI);
            return;
        }
        boolean camera = cameraConfig != null || listConfig.needCamera;
        if (camera && Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            open(camera);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        open(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    /** Without the camera a photo cannot be taken, and picking goes on without it. */
    private void open(boolean camera) {
        if (cameraConfig != null) {
            if (camera) {
                startActivityForResult(captureIntent(), REQUEST_IMAGES);
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, listConfig.multiSelect);
        Intent chooser = Intent.createChooser(pick, listConfig.title);
        if (camera) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent()});
        }
        startActivityForResult(chooser, REQUEST_IMAGES);
    }

    private Intent captureIntent() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        captureUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, captureUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_CAPTURE_URI, captureUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> chosen = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                chosen.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            chosen.add(data.getData());
        } else if (resultCode == RESULT_OK && captureUri != null) {
            chosen.add(captureUri);
        }
        if (captureUri != null && !chosen.contains(captureUri)) {
            getContentResolver().delete(captureUri, null, null);
        }
        if (listConfig != null && chosen.size() > listConfig.maxNum) {
            chosen = chosen.subList(0, listConfig.maxNum);
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : chosen) {
            String path = save(uri, paths.size());
            if (path != null) {
                paths.add(path);
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else if (cameraConfig != null) {
            setResult(RESULT_OK, new Intent().putExtra("result", paths.get(0)));
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
        }
        finish();
    }

    /** The file's path, or null when the image cannot be read. */
    private String save(Uri uri, int index) {
        boolean crop = cameraConfig != null ? cameraConfig.needCrop : listConfig.needCrop;
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "imgsel");
        dir.mkdirs();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "." + (crop || extension == null ? "jpg" : extension));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (!crop) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return file.getAbsolutePath();
            }
            Bitmap source = BitmapFactory.decodeStream(in);
            if (source == null) {
                return null;
            }
            int aspectX = cameraConfig != null ? cameraConfig.aspectX : listConfig.aspectX;
            int aspectY = cameraConfig != null ? cameraConfig.aspectY : listConfig.aspectY;
            int outputX = cameraConfig != null ? cameraConfig.outputX : listConfig.outputX;
            int outputY = cameraConfig != null ? cameraConfig.outputY : listConfig.outputY;
            // The crop is always the largest centred area of the aspect ratio, and the user is
            // never asked, whereas the library sends the image to a crop screen where the user
            // places the frame. For example, a 4000×3000 photo at 1:1 gives width min(4000, 3000 *
            // 1 / 1) = 3000 and height 3000, cut from (500, 0) and then scaled to outputX ×
            // outputY.
            int width = Math.min(source.getWidth(), source.getHeight() * aspectX / aspectY);
            int height = width * aspectY / aspectX;
            Bitmap cut = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
            Bitmap.createScaledBitmap(cut, outputX, outputY, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
    }
}
