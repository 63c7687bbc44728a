/*
 * Shows an image in a centred, full-width dialog built from the dialog_image layout, and forwards
 * show, dismiss and cancel-on-touch calls to the wrapped Dialog. The caller fills imageView after
 * construction. One listener handles taps on both the image and the close button, and neither tap
 * closes the dialog by itself.
 */
package com.nornerio.superear.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nornerio.superear.MResource;
import com.nornerio.superear.SuperApplication;

/*
 * 对话框-图片
 */
public class ImageDialog {
    public Dialog mDialog = null;
    public ImageView imageView;

    public ImageDialog(Context context, View.OnClickListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(MResource.getIdByName(SuperApplication.mContext, "layout", "dialog_image"), null);

        // The image view is clickable too, so a tap on the picture reaches the same listener as
        // the close button.
        dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "imageView")).setOnClickListener(listener);
        dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "buttonClose")).setOnClickListener(listener);

        // This is the same view as above, kept so the caller can set its picture.
        imageView = (ImageView) dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "imageView"));

        mDialog = new Dialog(context, MResource.getIdByName(SuperApplication.mContext, "style", "dialog"));
        mDialog.setContentView(dialogView);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // The cast needs an Activity context; any other Context throws ClassCastException.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();

        lp.width = display.getWidth();
        mDialog.getWindow().setAttributes(lp);
        // Outside taps cancel the dialog without calling the listener.
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        mDialog.show();
    }

    public void setCanceledOnTouchOutside(boolean yesorno) {
        mDialog.setCanceledOnTouchOutside(yesorno);
    }

    /**
     * Does nothing when the dialog is not showing.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if (mDialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    private AnimationDrawable animationDrawable = null;
}
