/*
 * A ScrollView holding one vertical LinearLayout with a fixed-height TextView for each padded
 * item. onMeasure forces the height to offset * 2 + 1 rows. Every scroll change recolours the rows
 * so that the one under the framed middle band is dark. After a touch ends, settleCheck polls the
 * scroll position every 50 ms until it stops moving, then snaps to the nearest row and calls the
 * listener. offset is read when padding items, measuring and mapping rows, so it must be set
 * before setItems.
 */
package com.nornerio.Framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. It shows offset * 2 + 1 rows; the middle row is the selection. The list
 * is padded with offset empty rows at both ends, so the indexes it reports include the offset:
 * item i of setItems is reported as i + offset.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#bbbbbb");
    /**
     * Milliseconds between polls of the scroll position after the finger lifts.
     */
    private static final int SETTLE_CHECK_DELAY = 50;

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    private final Paint linePaint = new Paint();
    /**
     * Row height in pixels (40dp). It is shared by measuring, snapping, colouring and the frame
     * lines, so every row must be exactly this tall.
     */
    private final int itemHeight;
    private int offset = 1;
    private int selectedIndex = 1;
    /**
     * Scroll position seen at the previous poll; an unchanged value means the fling has ended.
     */
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Reposts itself as long as the scroll position keeps changing between polls.
     */
    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, SETTLE_CHECK_DELAY);
                return;
            }
            // scrolling has stopped: snap to the nearest row and report it
            int row = (y + itemHeight / 2) / itemHeight;
            // Rounds to the nearest row. Example: itemHeight 120, y 170 gives (170 + 60) / 120 =
            // 1, so the wheel snaps to 120 and selectedIndex becomes 1 + offset.
            selectedIndex = row + offset;
            smoothScrollTo(0, row * itemHeight);
            // Colours are set for the target position at once; onScrollChanged keeps updating them
            // during the smooth scroll.
            refreshItemColors(row * itemHeight);
            onSelectedCallBack();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes a single direct child, so every row lives inside views.
        addView(views);
        linePaint.setColor(Color.parseColor("#83cde6"));
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                context.getResources().getDisplayMetrics()));
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Number of rows shown above and below the selection; set before setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Example: offset 1 and ["a", "b"] give rows "", "a", "b", "". selectedIndex is reset to
     * offset, i.e. "a", but the scroll position is kept and only the colours are refreshed for it.
     */
    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        selectedIndex = offset;
        refreshItemColors(getScrollY());
        requestLayout();
    }

    /**
     * Moves the wheel to item position of setItems and reports it to the listener.
     */
    public void setSeletion(int position) {
        // position indexes the list given to setItems. The scroll is posted so it runs after
        // layout has sized the rows, but the listener is called right away, before the wheel has
        // moved.
        final int row = position;
        selectedIndex = row + offset;
        post(() -> scrollTo(0, row * itemHeight));
        refreshItemColors(row * itemHeight);
        onSelectedCallBack();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void refreshItemColors(int scrollY) {
        // The band sits offset rows below the top of the viewport. Example: offset 1, scrollY 0
        // gives row 0 + 1 = child 1, the first real item.
        int middle = (scrollY + itemHeight / 2) / itemHeight + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            ((TextView) views.getChildAt(i)).setTextColor(i == middle ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void onSelectedCallBack() {
        // Out-of-range indexes, e.g. from setSeletion with a bad position, are not reported.
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height is forced. Example: offset 2 and itemHeight 120 give 5 rows, 600 px,
        // exactly; the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemColors(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Snapping starts only when the finger lifts or the gesture is cancelled. Removing an
        // earlier check first keeps a single poller running.
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, SETTLE_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // two lines framing the middle row, fixed on screen
        float top = getScrollY() + itemHeight * offset;
        float bottom = top + itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }
}
