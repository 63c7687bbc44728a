/*
 * Shows one scene mode as a card with an icon, a label and a detail button, and switches the card
 * between a selected look and an unselected look. Both constructors call prepareLayout, which
 * inflates the layout and caches the child views that every later setter writes to. In setMode,
 * setSelectMode and setNotSelectMode alike, the mode id (0 to 3) picks the icon and the label. The
 * two select methods also change the card background, the detail-button background and the text
 * style. Only setMode stores the Mode that getMode returns, and taps on the detail button go to
 * the registered DetailButtonListener.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.cz.earbuds.ch.R;
import com.cz.network.retrofit.model.Mode;

public class CustomSceneLayout extends LinearLayout {

    /**
     * Kept from prepareLayout so the setters can load drawables through ContextCompat.
     */
    private Context context;
    private LinearLayout container;
    private ImageView sceneIcon;
    private TextView sceneText;
    private LinearLayout sceneDetailBackground;
    /**
     * Null until setListener is called, and detail-button taps are ignored while it is null.
     */
    private DetailButtonListener listener;
    /**
     * Set by the caller through setIndex; this class only stores it and returns it.
     */
    private int index = 0;
    /**
     * Only setMode sets this, so it stays null if the view is styled only through setSelectMode or
     * setNotSelectMode.
     */
    private Mode mode;

    public CustomSceneLayout(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomSceneLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    /**
     * The cached views must exist before any setter runs, because every setter writes to them
     * directly.
     */
    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_scene_layout1, this);
        this.context = context;
        container = (LinearLayout) findViewById(R.id.scene_container);
        sceneIcon = (ImageView) findViewById(R.id.scene_icon);
        sceneText = (TextView) findViewById(R.id.scene_text);
        sceneDetailBackground = (LinearLayout) findViewById(R.id.scene_detail_btn_bk);
        LinearLayout goToDetailBtn = (LinearLayout) findViewById(R.id.scene_detail_btn);
        // The lambda reads listener when the click happens, so a listener set after inflation
        // still receives taps.
        goToDetailBtn.setOnClickListener(v -> {
            if (listener != null) listener.onClicked();
        });
    }

    /**
     * Returning false means this layout never takes over a gesture, so the detail button and the
     * other children keep getting their own touch events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public interface DetailButtonListener {
        void onClicked();
    }

    public void setListener(DetailButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Applies the gray card look for a mode that is not chosen and leaves the stored mode as it
     * is.
     */
    public void setNotSelectMode(Mode currentMode) {
        container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_rectangle_gray_rounded));
        sceneDetailBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_next_forward));
        TextViewCompat.setTextAppearance(sceneText, R.style.textGrayMidLarge);
        // An id outside 0 to 3 matches no case, so the icon and label keep what they showed before
        // while the colours still change.
        switch (currentMode.id) {
            case 0:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.general_model));
                sceneText.setText(R.string.mode_general1);
                break;
            case 1:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor_grey));
                sceneText.setText(R.string.mode_indoor1);
                break;
            case 2:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_outdoor_grey));
                sceneText.setText(R.string.mode_outdoor1);
                break;
            case 3:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.viewing_mode));
                sceneText.setText(R.string.mode_viewing1);
                break;
        }
    }

    /**
     * The orange counterpart of setNotSelectMode: it shows the same icon and label for each id,
     * with an orange card, an orange detail button and an orange text style.
     */
    public void setSelectMode(Mode currentMode) {
        container.setBackground(ContextCompat.getDrawable(context, R.drawable.ic_rectangle_orange));
        sceneDetailBackground.setBackground(ContextCompat.getDrawable(context, R.drawable.btn_next_forward_orange));
        TextViewCompat.setTextAppearance(sceneText, R.style.textOrangeMidLarge);
        switch (currentMode.id) {
            case 0:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.general_model));
                sceneText.setText(R.string.mode_general1);
                break;
            case 1:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor_grey));
                sceneText.setText(R.string.mode_indoor1);
                break;
            case 2:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_outdoor_grey));
                sceneText.setText(R.string.mode_outdoor1);
                break;
            case 3:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.viewing_mode));
                sceneText.setText(R.string.mode_viewing1);
                break;
        }
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Stores the mode and shows its icon and label without touching the background or text style;
     * for example, id 2 shows the outdoor icon and the outdoor label. A null mode throws when its
     * id is read.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        switch (mode.id) {
            case 0:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.general_model));
                sceneText.setText(R.string.mode_general1);
                break;
            case 1:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor_grey));
                sceneText.setText(R.string.mode_indoor1);
                break;
            case 2:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_outdoor_grey));
                sceneText.setText(R.string.mode_outdoor1);
                break;
            case 3:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.viewing_mode));
                sceneText.setText(R.string.mode_viewing1);
                break;
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
