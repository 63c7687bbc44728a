/*
 * Asks a yes/no question in a centred, full-width dialog built from the dialog_popup layout, with
 * a title, a message, and cancel and confirm buttons. The constructor fills the text once and
 * sends both buttons to one caller listener. The wrapper methods then show, query or close the
 * wrapped Dialog. No button closes the dialog here, so the listener calls dismiss() after acting
 * on the choice.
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
 * 对话框-普通
 */
public class PopupDialog {
    public Dialog mDialog = null;
    private TextView titleView, infoView;

    /**
     * context must be an Activity, since the display is reached through a cast to Activity.
     */
    public PopupDialog(Context context, String title, String info, View.OnClickListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(MResource.getIdByName(SuperApplication.mContext, "layout", "dialog_popup"), null);

        dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "cancelButton")).setOnClickListener(listener);
        dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")).setOnClickListener(listener);

        titleView = (TextView) dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "titleView"));
        infoView = (TextView) dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "infoView"));

        // A null title or info keeps the layout's own text.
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

        // The dialog takes the full display width; the height stays as the layout wraps it.
        lp.width = display.getWidth();
        mDialog.getWindow().setAttributes(lp);
        // Outside taps cancel the dialog without calling the listener.
        // setCanceledOnTouchOutside(false) turns this off.
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        mDialog.show();
    }

    public void setCanceledOnTouchOutside(boolean yesorno) {
        mDialog.setCanceledOnTouchOutside(yesorno);
    }

    /**
     * Only dismisses while showing, so repeated calls do nothing extra.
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
