/*
 * Draws a centred row of dots for a ViewPager, where a filled orange dot marks the current page
 * and the others are grey rings. setUpWithViewPager reads the page count and the current page,
 * then a page-change listener updates the selection and redraws. onMeasure and onDraw use the same
 * row-width formula, so the measured size and the drawn row agree.
 */
package com.nornerio.Framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, one per page; the dot of the current page is filled.
 */
public class CircleIndicatorView extends View {
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    /**
     * Read once in setUpWithViewPager; later changes to the adapter's count are not picked up
     * until it is called again.
     */
    private int count;
    private int selectPosition;

    public CircleIndicatorView(Context context) {
        this(context, null);
    }

    public CircleIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        spacing = radius * 2;
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(radius / 3);
        normalPaint.setColor(Color.GRAY);
        selectPaint.setStyle(Paint.Style.FILL);
        selectPaint.setColor(Color.parseColor("#ff8a00"));
    }

    /**
     * Takes the page count from the pager's adapter (set it first) and follows page changes.
     */
    public void setUpWithViewPager(ViewPager viewPager) {
        // With no adapter the count is 0, and the view measures to its padding only.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        selectPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 4 dp radius at density 2 is 8 px, with 16 px spacing; 3 dots give 3 * 16 + 2
        // * 16 = 80 px, plus padding.
        int width = (int) Math.ceil(count * radius * 2 + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = count * radius * 2 + Math.max(0, count - 1) * spacing;
        // Starts at the first dot's centre, with the row centred in whatever width the parent
        // gave.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // Rings are drawn with their radius reduced by half the stroke width, so their outer
            // edge lines up with the filled dot's; a selectPosition outside 0..count-1 leaves
            // every dot unfilled.
            canvas.drawCircle(x, y, i == selectPosition ? radius : radius - normalPaint.getStrokeWidth() / 2,
                    i == selectPosition ? selectPaint : normalPaint);
            x += radius * 2 + spacing;
        }
    }
}
