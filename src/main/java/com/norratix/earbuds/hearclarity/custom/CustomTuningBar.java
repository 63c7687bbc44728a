/*
 * Compound header bar that inflates its own layout, shows a title, and shows one of two icons for
 * an expanded or closed state. Both constructors run the same setup, which starts the bar closed.
 * After that, setStatus keeps the visible icon and the stored status in step, and getStatus reads
 * the stored status back.
 */
package com.norratix.earbuds.hearclarity.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.boinhear.www.R;

public class CustomTuningBar extends LinearLayout {

    private TextView barTitle;
    private ImageView imageClosed;
    private ImageView imageExpand;
    private BarExpandStatus expandStatus;


    public CustomTuningBar(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomTuningBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    /**
     * Inflates with this bar as the root so the children attach to it; the findViewById lookups
     * only find them after that.
     */
    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_tuning_bar,this);
        barTitle = findViewById(R.id.title);
        imageClosed = findViewById(R.id.icon_more);
        imageExpand = findViewById(R.id.icon_less);
        setStatus(BarExpandStatus.CLOSED);
    }

    public void setStatus(BarExpandStatus status) {
        switch (status) {
            case EXPAND:
                imageClosed.setVisibility(GONE);
                imageExpand.setVisibility(VISIBLE);
                expandStatus = BarExpandStatus.EXPAND;
                break;
            case CLOSED:
                imageClosed.setVisibility(VISIBLE);
                imageExpand.setVisibility(GONE);
                expandStatus = BarExpandStatus.CLOSED;

        }
    }

    public BarExpandStatus getStatus() {
        return expandStatus;
    }

    public void setText(String text) {
        barTitle.setText(text);
    }

    /**
     * Passes a color value, not a resource ID, straight to TextView.setTextColor.
     */
    public void setTextColor(int res) {
        barTitle.setTextColor(res);
    }
}
