/*
 * Bottom sheet-style dialog offering left ear, right ear or both, and reporting the choice as an
 * integer to a listener the caller sets. onCreate stretches its window to the full display width,
 * anchors it to the bottom, and wires all three options to one shared click handler.
 */
package com.cz.earbuds.ch;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public class SelectTestDialog extends Dialog {
    Context context;

    public SelectTestDialog(Context context) {
        super(context, R.style.BottomDialog);
        this.context=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dialog_view1);
        getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width is taken in pixels from the display metrics, so the dialog spans the whole screen
        // width.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);

        findViewById(R.id.left_ear).setOnClickListener(listener);
        findViewById(R.id.right_ear).setOnClickListener(listener);
        findViewById(R.id.double_ear).setOnClickListener(listener);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ids map to types as left 0, right 1 and both 2, and an unmatched id stays at 0. A
            // click with no listener set does nothing, and the dialog does not dismiss itself.
            int  stype = 0;
            if(v.getId() == R.id.left_ear){
                stype = 0;
            }else if(v.getId() == R.id.right_ear){
                stype = 1;
            }else if(v.getId() == R.id.double_ear){
                stype = 2;
            }
            if(mOnClickListener!=null){
                mOnClickListener.onClickListener(stype);
            }
        }
    };
    /**
     * Read at click time, so it can be set before or after the dialog is shown.
     */
    private MOnclickListener mOnClickListener;

    public void setMOnclickListener(MOnclickListener onclickListener) {
        this.mOnClickListener=onclickListener;
    }

    public interface MOnclickListener{
        //item点击事件，type为特定的标识，由使用者决定其含义
        void onClickListener(int type);
    }
}
