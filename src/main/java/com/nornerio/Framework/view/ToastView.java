package com.nornerio.Framework.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.nornerio.superear.databinding.KToastViewBinding;

/**
 * Short toast drawn with the k_toast_view layout. A new toast cancels the one still on screen, so
 * quick repeated messages do not queue up.
 */
public class ToastView {
    /**
     * Static so that each new instance can cancel the toast made by the previous one.
     */
    private static Toast toast;

    public ToastView(Context context, String text) {
        KToastViewBinding binding = KToastViewBinding.inflate(LayoutInflater.from(context));
        binding.toastText.setText(text);
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(binding.getRoot());
    }

    /**
     * This applies only to the newest toast, so call it before show().
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        toast.show();
    }
}
