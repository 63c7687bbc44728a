/*
 * Builds a vertical list of CustomSceneLayout rows from a list of Mode objects and marks as
 * selected the rows whose Mode id matches a given mode. Tapping a row reports its mode and
 * position to the listener and then moves the highlight to it. Tapping a row's detail control only
 * reports and leaves the highlight alone. setSelectMode can only match rows that setupModeList has
 * already created, and each setupModeList call rebuilds every row from scratch.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.norratix.network.retrofit.model.Mode;
import com.boinhear.www.R;

import java.util.List;

public class CustomModeSelection extends LinearLayout {
    private static final String TAG = "CustomModeSelection";

    public interface OnModeSelected {
        void onModeSelected(Mode mode, int index);
        void onDetailButtonClicked(Mode mode, int index);
    }

    /**
     * Kept from prepareLayout so that setupModeList can create new rows later with the same
     * context.
     */
    private Context context;
    private OnModeSelected modeSelectedListener;
    private LinearLayout modeContainer;

    public CustomModeSelection(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomModeSelection(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_mode_selection, this);

        this.context = context;
        modeContainer = findViewById(R.id.mode_container);
    }

    /**
     * Removes old rows first so a second call replaces the list instead of adding to it; each new
     * row starts unselected, so any earlier highlight is lost until setSelectMode runs again.
     */
    public void setupModeList(List<Mode> modes) {
        modeContainer.removeAllViews();

        for (int i = 0; i < modes.size(); i ++) {
            Mode mode = modes.get(i);

            CustomSceneLayout layout = new CustomSceneLayout(context);
            layout.setMode(mode);
            // The index is the list position, so the third mode in the list gets index 2 and
            // reports 2 in both callbacks.
            layout.setIndex(i);
            layout.setNotSelectMode(mode);
            layout.setClickable(true);
            layout.setFocusable(true);
            // The detail callback reads the mode and index back from the row rather than from the
            // loop variables, so it reports the values stored on that row.
            layout.setListener(() -> {
                if (modeSelectedListener != null) {
                    modeSelectedListener.onDetailButtonClicked(layout.getMode(), layout.getIndex());
                }
            });

            // The highlight moves only when a listener is set, and only after the listener has
            // been called; with no listener a tap changes nothing visible.
            layout.setOnClickListener(v -> {
                if (modeSelectedListener != null) {
                    modeSelectedListener.onModeSelected(layout.getMode(), layout.getIndex());
                    setSelectMode(layout.getMode());
                }
            });

            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // These margins are raw pixel values, not dp: 60 on the left and right and 30 on top,
            // so the on-screen spacing varies with screen density.
            params.setMargins(60, 30, 60, 0);

            modeContainer.addView(layout, params);
        }
    }

    public void setListener(OnModeSelected listener) {
        modeSelectedListener = listener;
    }

    /**
     * Goes through every child and selects each row whose Mode id equals mode.id, clearing all the
     * others.
     */
    public void setSelectMode(Mode mode) {
        for (int i = 0; i < modeContainer.getChildCount(); i ++) {
            View view = modeContainer.getChildAt(i);
            // A child that is not a CustomSceneLayout, or a null mode, causes an exception that is
            // caught and logged for that child, and the loop moves on to the next one.
            try {
                CustomSceneLayout container = (CustomSceneLayout) view;
                if (container.getMode().id == mode.id) {
                    container.setSelectMode(container.getMode());
                } else {
                    container.setNotSelectMode(container.getMode());
                }
            } catch (Exception e) {
                Log.e(TAG, "exception:" + e.getMessage());
            }
        }
    }
}
