/*
 * Builds a vertical list of CustomSceneLayout rows, one per Mode, inside an inflated container,
 * and reports taps on a row or on its detail control. A row tap reports the mode and its list
 * index, then compares mode ids to mark that row selected and every other row not selected.
 * setupModeList has to run first, or setSelectMode finds no rows to update. Calling it again
 * discards the old rows and their selection.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.cz.earbuds.ch.R;
import com.cz.network.retrofit.model.Mode;

import java.util.List;

public class CustomModeSelection extends LinearLayout {

    private static final String TAG = CustomModeSelection.class.getSimpleName();
    private LinearLayout modeContainer;
    private Context context;
    private OnModeSelected modeSelectedListener;

    public CustomModeSelection(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomModeSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    private void prepareLayout(Context context) {
        View.inflate(context, R.layout.custom_mode_selection1, this);
        this.context = context;
        modeContainer = findViewById(R.id.mode_container);
    }

    public void setupModeList(List<Mode> modes) {
        // Clears earlier rows so repeated calls rebuild the list rather than append to it; an
        // empty list leaves the container empty.
        modeContainer.removeAllViews();

        for (int i = 0; i < modes.size(); i++) {
            Mode mode = modes.get(i);
            CustomSceneLayout modeLayout = new CustomSceneLayout(context);

            modeLayout.setMode(mode);
            // Stores the position so callbacks report i; for example, the third mode reports index
            // 2.
            modeLayout.setIndex(i);
            modeLayout.setNotSelectMode(mode);
            modeLayout.setClickable(true);
            modeLayout.setFocusable(true);

            // Both tap paths ignore a tap when no listener is set or when this view has been
            // disabled with setEnabled(false). Detail taps do not change the selection.
            modeLayout.setListener(() -> {
                if (modeSelectedListener != null) {
                    if(!isEnabled())
                        return;
                    modeSelectedListener.onDetailButtonClicked(modeLayout.getMode(), modeLayout.getIndex());
                }
            });

            modeLayout.setOnClickListener(v -> {
                if (modeSelectedListener != null) {
                    if(!isEnabled())
                        return;
                    modeSelectedListener.onModeSelected(modeLayout.getMode(), modeLayout.getIndex());
                    // The selection changes only after the listener returns, and only for row
                    // taps.
                    setSelectMode(modeLayout.getMode());
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 60 left and right, 30 above each row, and none below.
            lp.setMargins(60, 30, 60, 0);
            modeContainer.addView(modeLayout, lp);
        }
    }

    public void setListener(OnModeSelected listener) {
        this.modeSelectedListener = listener;
    }


    public void setSelectMode(Mode selectModel) {
        for (int i = 0; i < modeContainer.getChildCount(); i++) {
            View childView = modeContainer.getChildAt(i);
            // A child that is not a CustomSceneLayout, or a null selectModel, throws inside the
            // try. The exception is logged and the loop moves on to the next child.
            try {
                CustomSceneLayout modeLayout = (CustomSceneLayout) childView;
                if (modeLayout.getMode().id == selectModel.id)
                    modeLayout.setSelectMode(modeLayout.getMode());
                else modeLayout.setNotSelectMode(modeLayout.getMode());
            } catch (Exception e) {
                Log.e(TAG, "exception:" + e.getMessage());
            }
        }
    }

    public interface OnModeSelected {
        void onModeSelected(Mode mode, int index);

        void onDetailButtonClicked(Mode mode, int index);
    }
}
