/*
 * Wraps a Dialog that shows a connection-failure layout with a retry button. The layout, button id
 * and style are resolved by name through MResource using the application context, and the caller's
 * listener is attached to the retry button. The dialog is centred, as wide as the screen, and
 * closes on an outside touch unless setCanceledOnTouchOutside changes that. The remaining methods
 * pass straight through to the Dialog.
 */
package com.nornerio.Framework.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.nornerio.superear.MResource;
import com.nornerio.superear.SuperApplication;

public class ConnectionFailureDialog {
    public Dialog mDialog;
    private AnimationDrawable animationDrawable = null;

    public ConnectionFailureDialog(Context ctx, View.OnClickListener btnClick) {
        View view = LayoutInflater.from(ctx).inflate(
                MResource.getIdByName(SuperApplication.mContext, "layout", "k_connection_failure"), null);
        View btnTryagin = view.findViewById(MResource.getIdByName(
                SuperApplication.mContext, "id", "btn_tryagin"));
        // Only the caller's listener runs on retry, and the dialog does not dismiss itself here.
        btnTryagin.setOnClickListener(btnClick);

        mDialog = new Dialog(ctx, MResource.getIdByName(SuperApplication.mContext,
                "style", "dialog"));
        mDialog.setContentView(view);
        mDialog.getWindow().setGravity(Gravity.CENTER);



        // ctx must be an Activity, since any other Context fails this cast.
        Activity a = (Activity) ctx;
        Display d = a.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = mDialog.getWindow()
                .getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth()); // 宽度设置为屏幕宽度
        mDialog.getWindow().setAttributes(p); // 设置生效

        mDialog.setCanceledOnTouchOutside(true); // 用户触摸对话框以外，对话框消失
    }

    public void show() {
        mDialog.show();
    }

    public void setCanceledOnTouchOutside(boolean flag) {
        mDialog.setCanceledOnTouchOutside(flag);
    }

    public void dismiss() {
        // Dismissing only while the dialog is showing makes repeated calls harmless.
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
}
