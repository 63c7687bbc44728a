// Stands in for imgsel's com.yuyh.library.imgsel.common.ImageLoader (com.yuyh.imgsel is not on Maven Central): the app's way of showing an image file in an ImageView.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
