// Stands in for SegmentedControl's (RobertApikyan, JitPack only) segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl: a row of segments of which one is selected.
package segmented_control.widget.custom.android.com.segmentedcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import segmented_control.widget.custom.android.com.segmentedcontrol.item_row_column.SegmentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The segment texts come from the layout's android:entries (a string array), one column each. A
 * tap asks the listener first and selects the segment only when it returns true;
 * setSelectedSegment selects without asking. The selected segment is filled with the theme's
 * accent colour, the others are outlined in it.
 */
public class SegmentedControl extends LinearLayout {
    public interface OnSegmentSelectRequestListener {
        boolean onSegmentSelectRequest(SegmentViewHolder segmentViewHolder);
    }

    private final List<SegmentViewHolder> segments = new ArrayList<>();
    private final int accentColor;
    private final float density;
    private OnSegmentSelectRequestListener onSegmentSelectRequestListener;
    private int selectedColumn = -1;

    public SegmentedControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        density = context.getResources().getDisplayMetrics().density;
        TypedValue value = new TypedValue();
        accentColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true) && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT ? value.data : Color.rgb(0xFF, 0x8C, 0x00);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] texts = a.getTextArray(0);
        a.recycle();
        if (texts != null) {
            for (CharSequence text : texts) {
                addSegment(text);
            }
        }
    }

    private void addSegment(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (6 * density);
        view.setPadding(pad, pad, pad, pad);
        SegmentViewHolder holder = new SegmentViewHolder(view, segments.size());
        view.setOnClickListener(v -> {
            if (onSegmentSelectRequestListener == null || onSegmentSelectRequestListener.onSegmentSelectRequest(holder)) {
                setSelectedSegment(holder.getColumn());
            }
        });
        segments.add(holder);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        show(holder, false);
    }

    public void setOnSegmentSelectRequestListener(OnSegmentSelectRequestListener listener) {
        onSegmentSelectRequestListener = listener;
    }

    /** Columns outside the segments leave the selection as it is. */
    public void setSelectedSegment(int column) {
        if (column < 0 || column >= segments.size()) {
            return;
        }
        if (selectedColumn >= 0) {
            show(segments.get(selectedColumn), false);
        }
        selectedColumn = column;
        show(segments.get(column), true);
    }

    private void show(SegmentViewHolder holder, boolean selected) {
        GradientDrawable background = new GradientDrawable();
        background.setStroke((int) Math.max(1, density), accentColor);
        background.setColor(selected ? accentColor : Color.TRANSPARENT);
        holder.getView().setBackground(background);
        holder.getView().setTextColor(selected ? Color.WHITE : accentColor);
        holder.getView().setSelected(selected);
    }
}
