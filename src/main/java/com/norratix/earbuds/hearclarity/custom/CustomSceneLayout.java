/*
 * Shows one hearing scene as a card with an icon, a label and a detail button, and lets a host
 * switch it between a gray unselected look and an orange selected look. Mode ids 0 to 3 map to
 * built-in icons and string labels; any other id falls back to the indoor icon and the mode's own
 * name. setMode stores the mode for getMode and sets colored icons without touching backgrounds.
 * setSelectMode and setNotSelectMode restyle the whole card but leave the stored mode unchanged.
 * Taps on the detail button go to the single registered listener.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.norratix.network.retrofit.model.Mode;
import com.boinhear.www.R;

public class CustomSceneLayout extends LinearLayout {

    private Context context;
    private LinearLayout container;
    private ImageView sceneIcon;
    private TextView sceneText;
    private LinearLayout sceneDetailBackground;
    /**
     * Receives detail button taps; while it is null, taps are dropped.
     */
    private DetailButtonListener listener;
    /**
     * A position value the host attaches to this card; it is only stored here and returned by
     * getIndex.
     */
    private int index = 0;
    /**
     * Only setMode sets this, so getMode returns null for a card styled only through setSelectMode
     * or setNotSelectMode.
     */
    private Mode mode;

    public interface DetailButtonListener{
        void onClicked();
    }

    public CustomSceneLayout(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomSceneLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    /**
     * Inflates the card's XML into this view and caches its child views; both constructors run it,
     * so every later method can assume the fields are set.
     */
    private void prepareLayout(Context context){
        inflate(context, R.layout.custom_scene_layout, this);
        this.context = context;

        this.container = findViewById(R.id.scene_container);

        this.sceneIcon = findViewById(R.id.scene_icon);
        this.sceneText = findViewById(R.id.scene_text);

        this.sceneDetailBackground = findViewById(R.id.scene_detail_btn_bk);
        LinearLayout btnDetail = findViewById(R.id.scene_detail_btn);
        // The listener field is read at click time, so setListener may be called before or after
        // layout without losing taps.
        btnDetail.setOnClickListener(view -> {
            if(listener != null)
                listener.onClicked();
        });
    }

    public void setListener(DetailButtonListener listener){
        this.listener = listener;
    }

    /**
     * Applies the gray background, gray arrow and gray text style, then picks the gray icon and
     * label by mode id; mode must not be null, since mode.id is read. For example, id 2 gives the
     * gray transportation icon and the transportation string, while id 7 gives the gray indoor
     * icon with mode.name as its text.
     */
    public void setNotSelectMode(Mode mode){
        container.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_rectangle_gray_rounded));

        sceneDetailBackground.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_next_forward));
        TextViewCompat.setTextAppearance(sceneText, R.style.textGrayMidLarge);

        switch (mode.id){
            case 0:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor_grey));
                sceneText.setText(R.string.mode_indoor);
                break;
            case 1:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_outdoor_grey));
                sceneText.setText(R.string.mode_outdoor);
                break;
            case 2:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_transportation_grey));
                sceneText.setText(R.string.mode_transportation);
                break;
            case 3:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.activities_social_grey));
                sceneText.setText(R.string.mode_social);
                break;
            default:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor_grey));
                sceneText.setText(mode.name);
                break;
        }
    }

    /**
     * Orange counterpart of setNotSelectMode, with the same id mapping but colored icons and an
     * orange container, arrow and text style.
     */
    public void setSelectMode(Mode mode){
        container.setBackground(ContextCompat.getDrawable(context,R.drawable.ic_rectangle_orange));

        sceneDetailBackground.setBackground(ContextCompat.getDrawable(context,R.drawable.btn_next_forward_orange));
        TextViewCompat.setTextAppearance(sceneText, R.style.textOrangeMidLarge);

        switch (mode.id){
            case 0:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor));
                sceneText.setText(R.string.mode_indoor);
                break;
            case 1:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_outdoor));
                sceneText.setText(R.string.mode_outdoor);
                break;
            case 2:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_transportation));
                sceneText.setText(R.string.mode_transportation);
                break;
            case 3:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.activities_social));
                sceneText.setText(R.string.mode_social);
                break;
            default:
                sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor));
                sceneText.setText(mode.name);
                break;
        }
    }

    public Mode getMode() {
        return mode;
    }

    /**
     * Stores the mode first, then chooses the colored icon and label by the same id rules as
     * setSelectMode; backgrounds and text style keep whatever the last select call applied.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
        if(mode.id == 0) {
            sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor));
            sceneText.setText(R.string.mode_indoor);
        } else if(this.mode.id == 1) {
            sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_outdoor));
            sceneText.setText(R.string.mode_outdoor);
        }else if(this.mode.id == 2) {
            sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_transportation));
            sceneText.setText(R.string.mode_transportation);
        }else if(this.mode.id == 3) {
            sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_social));
            sceneText.setText(R.string.mode_social);
        }else{
            sceneIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.activities_indoor));
            sceneText.setText(mode.name);
        }
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Returning false means this layout never claims touches, so child views such as the detail
     * button keep receiving their own events.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
