/*
 * Inflates a bar layout with a title and two alternate icons, and tracks whether the bar is closed
 * or expanded. Both constructors run the same setup, which binds the views and starts the bar
 * closed. setStatus then swaps which icon shows and records the state that getStatus reports.
 * setText and setTextColor change only the title.
 */
package com.cz.earbuds.ch.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cz.earbuds.ch.R;

public class CustomTuningBar extends LinearLayout {
    private ImageView imageClosed;
    private ImageView imageExpand;
    private TextView barTitle;

    /**
     * Only setStatus assigns this, together with the icon visibility, so it matches the icon on
     * screen; prepareLayout starts it at CLOSED.
     */
    private BarExpandStatus expandStatus;

    public CustomTuningBar(Context context) {
        super(context);
        prepareLayout(context);
    }

    public CustomTuningBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        prepareLayout(context);
    }

    private void prepareLayout(Context context) {
        inflate(context, R.layout.custom_tuning_bar1, this);
        barTitle = findViewById(R.id.title);
        imageClosed = findViewById(R.id.icon_more);
        imageExpand = findViewById(R.id.icon_less);
        setStatus(BarExpandStatus.CLOSED);
    }

    /**
     * A null status throws from the switch, so the icons and the recorded state stay as they were.
     */
    public void setStatus(BarExpandStatus status) {
        switch (status) {
            case CLOSED:
                imageClosed.setVisibility(VISIBLE);
                imageExpand.setVisibility(GONE);
                expandStatus = BarExpandStatus.CLOSED;
                break;
            case EXPAND:
                imageClosed.setVisibility(GONE);
                imageExpand.setVisibility(VISIBLE);
                expandStatus = BarExpandStatus.EXPAND;
                break;
        }
    }

    public BarExpandStatus getStatus() {
        return expandStatus;
    }

    public void setText(String text) {
        barTitle.setText(text);
    }

    public void setTextColor(int color) {
        barTitle.setTextColor(color);
    }
}
