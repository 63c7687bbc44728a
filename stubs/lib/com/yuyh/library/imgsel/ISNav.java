// Stands in for imgsel's com.yuyh.library.imgsel.ISNav (com.yuyh.imgsel is not on Maven Central): opens photo taking or picking and returns the image paths as the "result" extra.
package com.yuyh.library.imgsel;

import android.app.Activity;
import android.content.Intent;

import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

/**
 * Both start ImgSelActivity, which hands on to the system's capture or pick screens. The camera
 * returns one path (String "result"), the list an ArrayList<String> "result", with RESULT_OK.
 */
public class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    public static ISNav getInstance() {
        return INSTANCE;
    }

    /** The system screens show their own thumbnails, so the loader is only kept. */
    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public void toCameraActivity(Activity source, ISCameraConfig config, int requestCode) {
        Intent intent = new Intent(source, ImgSelActivity.class);
        intent.putExtra(ImgSelActivity.EXTRA_CAMERA_CONFIG, config);
        source.startActivityForResult(intent, requestCode);
    }

    public void toListActivity(Activity source, ISListConfig config, int requestCode) {
        Intent intent = new Intent(source, ImgSelActivity.class);
        intent.putExtra(ImgSelActivity.EXTRA_LIST_CONFIG, config);
        source.startActivityForResult(intent, requestCode);
    }
}
