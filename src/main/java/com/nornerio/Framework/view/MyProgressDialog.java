/*
 * Wraps a Dialog showing a message above progressView, which spins with a RotateAnimation while
 * the dialog is visible. show starts the animation just before showing, and dismiss clears it
 * before closing. Both first check isShowing, so repeated calls do nothing.
 */
package com.nornerio.Framework.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.nornerio.superear.MResource;
import com.nornerio.superear.databinding.KProgressViewBinding;

/**
 * Modal "please wait" dialog shown while a request runs: the message under a spinning image.
 */
public class MyProgressDialog {
    private final Dialog mDialog;
    private final KProgressViewBinding binding;
    private final RotateAnimation rotate;

    public MyProgressDialog(Context context, String message) {
        binding = KProgressViewBinding.inflate(LayoutInflater.from(context));
        binding.progressMessage.setText(message);

        // One full turn about the view's own centre (0.5 of its width and height) every 1000 ms,
        // repeated without end at constant speed.
        rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());

        // The dialog style is found by name at run time through MResource rather than through a
        // compiled R reference.
        mDialog = new Dialog(context, MResource.getIdByName(context, "style", "dialog"));
        mDialog.setContentView(binding.getRoot());
        mDialog.getWindow().setGravity(Gravity.CENTER);
        // Neither the back key nor a touch outside closes it; only dismiss() does.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (!mDialog.isShowing()) {
            binding.progressView.startAnimation(rotate);
            mDialog.show();
        }
    }

    /**
     * Requests dismiss from both onFinish and onSuccess, so a hidden dialog is left alone.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            binding.progressView.clearAnimation();
            mDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }
}
