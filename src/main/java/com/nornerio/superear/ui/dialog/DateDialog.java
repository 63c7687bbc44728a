/*
 * Builds a centred, full-width date-picking dialog from the dialog_date layout and wraps the
 * Dialog's show, dismiss and cancel-on-touch calls. The constructor hooks both buttons to the
 * caller's listener, exposes the DatePicker and sets the title if one is given. The caller reads
 * the chosen date from datePicker in its click handler and closes the dialog with dismiss().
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
import android.widget.DatePicker;
import android.widget.TextView;

import com.nornerio.superear.MResource;
import com.nornerio.superear.SuperApplication;

/*
 * 对话框-时间
 */
public class DateDialog {
    public Dialog mDialog = null;
    public DatePicker datePicker;

    /**
     * context must be an Activity, because the display width is read through a cast to Activity.
     * One listener gets clicks from both buttons, so it must tell them apart by view id.
     */
    public DateDialog(Context context, String title, View.OnClickListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(MResource.getIdByName(SuperApplication.mContext, "layout", "dialog_date"), null);

        dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "cancelButton")).setOnClickListener(listener);
        dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")).setOnClickListener(listener);

        datePicker = (DatePicker) dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "datePicker"));

        // A null title leaves the layout's own title text in place.
        if (title != null) {
            ((TextView)dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "titleView"))).setText(title);
        }

        mDialog = new Dialog(context, MResource.getIdByName(SuperApplication.mContext, "style", "dialog"));
        mDialog.setContentView(dialogView);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();

        // Only the width is widened to the display's. The height keeps what the style and layout
        // give it.
        lp.width = display.getWidth();
        mDialog.getWindow().setAttributes(lp);
        // A tap outside cancels the dialog without reaching the listener.
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        mDialog.show();
    }

    public void setCanceledOnTouchOutside(boolean yesorno) {
        mDialog.setCanceledOnTouchOutside(yesorno);
    }

    /**
     * Guarded by isShowing, so dismissing a dialog that is not on screen does nothing.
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
