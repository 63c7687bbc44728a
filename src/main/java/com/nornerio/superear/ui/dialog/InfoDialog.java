/*
 * Shows a title and a message with a single confirm button in a centred, full-width dialog built
 * from the dialog_info layout. Both texts are set once in the constructor, and the text views are
 * private, so different text needs a new instance. The caller's listener gets the button click and
 * must call dismiss(), since nothing here closes the dialog on click.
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
import android.widget.TextView;

import com.nornerio.superear.MResource;
import com.nornerio.superear.SuperApplication;

/*
 * 对话框-信息
 */
public class InfoDialog {
    public Dialog mDialog = null;
    private TextView titleView, infoView;

    /**
     * context must be an Activity, because the window width is read through a cast.
     */
    public InfoDialog(Context context, String title, String info, View.OnClickListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(MResource.getIdByName(SuperApplication.mContext, "layout", "dialog_info"), null);

        dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")).setOnClickListener(listener);

        titleView = (TextView) dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "titleView"));
        infoView = (TextView) dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "infoView"));

        // A null title or info leaves the layout's default text in place.
        if (title != null) {
            titleView.setText(title);
        }
        if (info != null) {
            infoView.setText(info);
        }

        mDialog = new Dialog(context, MResource.getIdByName(SuperApplication.mContext, "style", "dialog"));
        mDialog.setContentView(dialogView);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();

        // The width becomes the full display width; the height is left to the layout.
        lp.width = display.getWidth();
        mDialog.getWindow().setAttributes(lp);
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        mDialog.show();
    }

    public void setCanceledOnTouchOutside(boolean yesorno) {
        mDialog.setCanceledOnTouchOutside(yesorno);
    }

    /**
     * A no-op when the dialog is hidden.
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
