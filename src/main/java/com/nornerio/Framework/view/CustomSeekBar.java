/*
 * Draws a vertical step selector: maxStep rounded bars stacked bottom to top, each wider than the
 * one below, with the chosen step enlarged and labeled by its percentage from stepList. Touch
 * events map the finger's height to a step index and store it in currentSelectIndex, then call the
 * listener and redraw. setCurrentSelectIndex changes the index from code without notifying the
 * listener. onDraw reads currentSelectIndex, maxStep and the view size on each pass, so any change
 * must go through invalidate to show.
 */
package com.nornerio.Framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class CustomSeekBar extends View {
    private static final String TAG = "CustomSeekBar";
    /**
     * Selected step, counted from 1. Bars below index-1 are filled, and bar index-1 is enlarged.
     * The starting value 0 leaves every bar light gray.
     */
    public int currentSelectIndex = 0;
    /**
     * Percent labels are looked up by step number, so entry 0 is not shown once a step is chosen.
     * The list needs maxStep+1 entries for that lookup to stay in range.
     */
    private ArrayList<Integer> stepList;
    private Paint paint;
    private Paint textPaint, grayPaint;
    public int maxStep = 6;
    public int minStep = 1;
    private float touchY;

    private Paint colorPaint;
    private OnProgressListener onProgressListener;
    /**
     * For each handled touch event, onProgressNumber fires before the redraw is queued and
     * onProgress fires after it, both with the same index.
     */
    public interface OnProgressListener {
        void onProgressNumber(CustomSeekBar seekbar, int progress);
        void onProgress(CustomSeekBar seekbar, int progress);
    }

    public void setOnProgressListener(OnProgressListener l) {
        this.onProgressListener = l;
    }

    public CustomSeekBar(Context context) {
        this(context,null);
    }


    public CustomSeekBar(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void initPaint() {
        stepList = new ArrayList<Integer>();
        stepList.add(0);
        stepList.add(20);
        stepList.add(40);
        stepList.add(60);
        stepList.add(75);
        stepList.add(85);
        stepList.add(100);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(10);
        grayPaint = new Paint();
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setTextSize(10);
        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(10);
        textPaint.setTextAlign(Paint.Align.CENTER);

        colorPaint = new Paint();
        colorPaint.setAntiAlias(true);
        colorPaint.setStyle(Paint.Style.FILL);
        colorPaint.setTextSize(10);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLine(canvas);
        drawProgress(canvas);
    }

    private void drawProgress(Canvas canvas) {

    }

    private void drawLine(Canvas canvas) {
        int parentHeight = getParentHeight();
        int parentWidth = getWidth();
        // Each step gets one maxStep-th slice of the view height, and each bar is a third of a
        // slice tall. For example, a 600x400 px view gives a slice of 100, a bar of 33, a base
        // width of 200 and 33 px of extra width per step.
        int mRectHeight = parentHeight / maxStep;
        int mTextHeight = (parentHeight) / (3 * maxStep);
        int rectWidth = parentWidth / 2;
        int itemWidth = rectWidth / maxStep;

        // Bars are stacked bottom-up, each one wider than the one below
        for (int i = 0; i < maxStep; i++) {

            RectF rectF = new RectF();
            // Each step widens by itemWidth, half on each side, so the bar stays horizontally
            // centered. With the numbers above, step 0 spans 100..300 and step 5 spans 18..383.
            int left = rectWidth / 2 - itemWidth * i / 2;
            // Step 0 sits in the lowest slice, pushed down half a bar height. For example, step 0
            // gets top 516 and step 5 gets top 16.
            int top = (maxStep - 1 - i) * mRectHeight
                    + mTextHeight / 2;
            int bottom = top + mTextHeight;
            float right = left + rectWidth + itemWidth * i;

            rectF.set(left, top, right, bottom);
            paint.setColor(Color.LTGRAY);
            grayPaint.setColor(Color.GRAY);
            colorPaint.setColor(Color.rgb(97, 0, 159));
            if ((i < currentSelectIndex - 1) && (currentSelectIndex > 0)) {
                if (isEnabled()) {
                    // When the view is disabled, the purple fill is swapped for gray.
                    canvas.drawRoundRect(rectF, mTextHeight / 2,
                            mTextHeight / 2, colorPaint);
                } else {
                    canvas.drawRoundRect(rectF, mTextHeight / 2,
                            mTextHeight / 2, grayPaint);
                }
            } else if ((i == currentSelectIndex - 1)
                    && (currentSelectIndex > 0)) {

                // The selected bar grows by half its height above and below, so it is twice as
                // tall and gets a larger corner radius.
                rectF.set(left, top - mTextHeight / 2, right, bottom
                        + mTextHeight / 2);

                if (isEnabled()) {
                    canvas.drawRoundRect(rectF, mTextHeight, mTextHeight,
                            colorPaint);
                } else {
                    canvas.drawRoundRect(rectF, mTextHeight, mTextHeight,
                            grayPaint);
                }

                textPaint.setColor(Color.WHITE);
                // The label is indexed by step number, so step 3 shows "60%".
                String text = stepList.get(currentSelectIndex) + "%";
                textPaint.setTextSize(mTextHeight * 2);
                Paint.FontMetrics fmetrics = textPaint.getFontMetrics();
                // Font top is negative and bottom is positive, so moving the baseline by half
                // their sum from the rect center centers the glyphs in the bar.
                float fontHeight = fmetrics.top + fmetrics.bottom;
                int textY = (int) (rectF.centerY() - fontHeight / 2);
                canvas.drawText(text, rectF.centerX(), textY, textPaint);
            } else {
                // Bars above the selection use light gray whether the view is enabled or not.
                canvas.drawRoundRect(rectF, mTextHeight / 2, mTextHeight / 2,
                        paint);
            }

        }

    }

    private int getParentHeight() {

        return getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar still consumes the event, but the selection does not change.
        if (!isEnabled())
            return true;

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_MOVE: {
            touchY = event.getY();
            System.out.println(touchY);
            int height = getParentHeight() / maxStep;
            // Takes the distance from the bottom edge, divides it by the slice height and adds
            // one, then clamps the result. With height 600 and maxStep 6, y=450 gives step 2, and
            // y=0 gives 7, which clamps to 6. A y far below the view gives 0 or less, which clamps
            // to 1.
            int index = (getParentHeight() - (int)touchY)/height+1;
            if(index>maxStep){
                index = maxStep;
            }
            if(index<minStep){
                index = minStep;
            }
            currentSelectIndex = index;
            if (onProgressListener != null) {
                onProgressListener.onProgressNumber(this, index);
            }
            invalidate();
            sendProgress();
        }
        default:
            break;
        }
        return true;
    }

    private void sendProgress() {
        if(onProgressListener!=null){
            onProgressListener.onProgress(this, currentSelectIndex);

        }
    }

    /**
     * Clamps the value to minStep..maxStep and redraws, without calling the listener as touch
     * input does.
     */
    public void setCurrentSelectIndex(int currentSelectIndex) {
    	if(currentSelectIndex>maxStep){
    		currentSelectIndex=maxStep;
    	}
    	if(currentSelectIndex<minStep){
    		currentSelectIndex=minStep;
    	}
        this.currentSelectIndex = currentSelectIndex;
        invalidate();
    }
}
