/*
 * Collects a line of text in a centred, full-width dialog built from the dialog_input layout, with
 * cancel and confirm buttons. Both buttons go to one caller listener, which tells them apart by
 * view id, reads inputText on confirm and closes the dialog with dismiss(). show, dismiss and
 * isShowing forward to the wrapped Dialog.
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
import android.widget.EditText;

import com.nornerio.superear.MResource;
import com.nornerio.superear.SuperApplication;

/*
 * 对话框-输入
 */
public class InputDialog {
    public Dialog mDialog = null;
    public EditText inputText;

    public InputDialog(Context context, View.OnClickListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(MResource.getIdByName(SuperApplication.mContext, "layout", "dialog_input"), null);

        dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "cancelButton")).setOnClickListener(listener);
        dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")).setOnClickListener(listener);

        // Public so the listener can read or preset the text. It starts with whatever the layout
        // holds.
        inputText = (EditText) dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "inputText"));

        mDialog = new Dialog(context, MResource.getIdByName(SuperApplication.mContext, "style", "dialog"));
        mDialog.setContentView(dialogView);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // Requires an Activity context for this cast.
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();

        lp.width = display.getWidth();
        mDialog.getWindow().setAttributes(lp);
        // Tapping outside cancels the dialog without a click event, so the listener sees neither
        // button.
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        mDialog.show();
    }

    public void setCanceledOnTouchOutside(boolean yesorno) {
        mDialog.setCanceledOnTouchOutside(yesorno);
    }

    /**
     * Skips dismiss when the dialog is already hidden.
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
