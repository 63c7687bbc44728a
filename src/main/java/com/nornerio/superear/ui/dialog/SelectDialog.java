/*
 * Lets the user pick one string from a list on a wheel inside a centred, full-width dialog built
 * from the dialog_select layout. The constructor fills the wheel with items, starts it at seletion
 * and keeps selectedIndex current through the wheel's callback. Cancel and confirm both go to the
 * caller's listener, which reads selectedIndex on confirm and closes the dialog with dismiss().
 */
package com.nornerio.superear.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nornerio.Framework.view.WheelView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.SuperApplication;

import java.util.Arrays;

/*
 * 对话框-选择
 */
public class SelectDialog {
    public Dialog mDialog = null;
    public WheelView wheelView;
    /**
     * A zero-based position in items. It holds the int default 0 until the wheel callback writes
     * it.
     */
    public int selectedIndex;

    /**
     * items must not be null, because Arrays.asList throws on a null array. context must be an
     * Activity for the width lookup.
     */
    public SelectDialog(Context context, String title, String[] items, int seletion, View.OnClickListener listener) {
        View dialogView = LayoutInflater.from(context).inflate(MResource.getIdByName(SuperApplication.mContext, "layout", "dialog_select"), null);

        dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "cancelButton")).setOnClickListener(listener);
        dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "sureButton")).setOnClickListener(listener);

        wheelView = (WheelView) dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "wheelView"));
        // This offset is the amount subtracted again in onSelected.
        wheelView.setOffset(3);
        wheelView.setItems(Arrays.asList(items));
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d("TAG", "selectedIndex: " + selectedIndex + ", item: " + item);
                // The callback's index is shifted down by the wheel's offset. With offset 3, a
                // reported 5 becomes 2, and anything below 3 is clamped to 0.
                int i = selectedIndex-wheelView.getOffset();
                if(i<0){
                    i=0;
                }
                SelectDialog.this.selectedIndex = i;
            }
        });
        // The listener is attached before this call, so any callback raised by the initial
        // selection also updates selectedIndex.
        wheelView.setSeletion(seletion);

        if (title != null) {
            ((TextView)dialogView.findViewById(MResource.getIdByName(SuperApplication.mContext, "id", "titleView"))).setText(title);
        }

        mDialog = new Dialog(context, MResource.getIdByName(SuperApplication.mContext, "style", "dialog"));
        mDialog.setContentView(dialogView);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();

        lp.width = display.getWidth();
        mDialog.getWindow().setAttributes(lp);
        // Outside taps cancel the dialog without calling the listener, leaving selectedIndex as it
        // was.
        mDialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        mDialog.show();
    }

    public void setCanceledOnTouchOutside(boolean yesorno) {
        mDialog.setCanceledOnTouchOutside(yesorno);
    }

    /**
     * A no-op while the dialog is hidden.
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
