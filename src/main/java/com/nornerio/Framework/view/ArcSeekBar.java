/*
 * Draws a 270 degree arc seek bar and turns touches into a float progress from 0 to 100. Canvas
 * angles run clockwise from the 3 o'clock direction, so the arc starts at 135 (lower left), passes
 * over the top and ends at 45 (lower right), leaving the gap at the bottom. onSizeChanged fixes
 * the arc's square box and onDraw paints the track, progress and thumb from it. onTouchEvent uses
 * the same box to decide whether a touch grabs the arc, and which angle, and so which progress, it
 * maps to. Taps are reported separately through a GestureDetector.
 */
package com.nornerio.Framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Arc-shaped seek bar (0..100): a 270° track open at the bottom, the progress part coloured and a
 * thumb at its end. Dragging along the arc changes the progress.
 */
public class ArcSeekBar extends View {

    /**
     * Callbacks for touches and progress; progress is passed together with max, which is 100, so
     * the receiver can scale it.
     */
    public interface OnChangeListener {
        /**
         * @param isCanDrag whether the touch started on the arc, so it will drag the thumb
         */
        void onStartTrackingTouch(boolean isCanDrag);

        /**
         * fromUser is true for drags and false for setProgress.
         */
        void onProgressChanged(float progress, float max, boolean fromUser);

        void onStopTrackingTouch(boolean isCanDrag);

        void onSingleTapUp();
    }

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final float max = 100f;
    private float progress;
    /**
     * Set on each ACTION_DOWN and kept for the rest of that gesture, so a touch that starts off
     * the arc never moves the thumb, even if it later slides onto the arc.
     */
    private boolean isCanDrag;
    private OnChangeListener onChangeListener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final float strokeWidth;
    private final float thumbRadius;
    private final GestureDetector gestureDetector;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = dp(12);
        thumbRadius = dp(12);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.parseColor("#e5e5e5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.parseColor("#ff8a00"));
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(dp(2), 0, 0, Color.GRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (onChangeListener != null) {
                    onChangeListener.onSingleTapUp();
                }
                return true;
            }
        });
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Sets the progress and reports it to the listener (fromUser false).
     */
    public void setProgress(int progress) {
        updateProgress(progress);
        if (onChangeListener != null) {
            onChangeListener.onProgressChanged(this.progress, max, false);
        }
    }

    /**
     * Only moves and redraws the thumb; the listener is not told, so it may call this from
     * onProgressChanged.
     */
    public void updateProgress(int progress) {
        // Clamped into 0..100: for example, -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius leaves room for the wider of the stroke and the thumb, plus 2 dp, so the
        // thumb is not clipped at the edge. Example at density 1 in a 300 x 200 px view: half of
        // min(300, 200) is 100, minus max(12, 24) / 2 = 12, minus 2, gives 86.
        float radius = Math.min(w, h) / 2f - Math.max(strokeWidth, thumbRadius * 2) / 2f - dp(2);
        float cx = w / 2f;
        float cy = h / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        // Example: progress 50 gives a 135 degree sweep, so the thumb sits at 135 + 135 = 270
        // degrees, straight above the centre.
        float sweep = SWEEP_ANGLE * progress / max;
        // At progress 0, only the track and the thumb are drawn.
        if (sweep > 0) {
            canvas.drawArc(arcRect, START_ANGLE, sweep, false, progressPaint);
        }
        double angle = Math.toRadians(START_ANGLE + sweep);
        float radius = arcRect.width() / 2f;
        float x = (float) (arcRect.centerX() + radius * Math.cos(angle));
        // Canvas y grows downward, so this cos/sin placement follows drawArc's clockwise angles.
        float y = (float) (arcRect.centerY() + radius * Math.sin(angle));
        canvas.drawCircle(x, y, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so a tap is reported on top of the start and
        // stop callbacks below.
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isCanDrag = isOnArc(event.getX(), event.getY());
                // Stops a scrolling parent from taking over the gesture while the finger is down;
                // this is released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onChangeListener != null) {
                    onChangeListener.onStartTrackingTouch(isCanDrag);
                }
                if (isCanDrag) {
                    trackTo(event.getX(), event.getY());
                }
                // Returning true on down is what makes the view receive the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isCanDrag) {
                    trackTo(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                if (onChangeListener != null) {
                    onChangeListener.onStopTrackingTouch(isCanDrag);
                }
                return true;
        }
        // Other actions, including secondary-pointer ones (getAction folds the pointer index into
        // them), fall through to the default handling.
        return super.onTouchEvent(event);
    }

    private boolean isOnArc(float x, float y) {
        float radius = arcRect.width() / 2f;
        double distance = Math.hypot(x - arcRect.centerX(), y - arcRect.centerY());
        float tolerance = Math.max(strokeWidth, thumbRadius * 2);
        // Accepts touches up to max(stroke width, thumb diameter) away from the circle line on
        // either side, 24 dp with these sizes, but not in the bottom gap.
        return Math.abs(distance - radius) <= tolerance && angleOnArc(x, y) >= 0;
    }

    /**
     * Degrees from the arc's start to the touch, or -1 in the open gap at the bottom.
     */
    private float angleOnArc(float x, float y) {
        float degrees = (float) Math.toDegrees(Math.atan2(y - arcRect.centerY(), x - arcRect.centerX()));
        // atan2 gives -180..180; adding 720 keeps the value positive, so % yields 0..360. Example:
        // a touch straight up is -90, giving (-90 - 135 + 720) % 360 = 135; a touch straight down
        // is 90, giving 315, which is past 270 and so in the gap.
        float fromStart = (degrees - START_ANGLE + 720f) % 360f;
        return fromStart <= SWEEP_ANGLE ? fromStart : -1;
    }

    private void trackTo(float x, float y) {
        float fromStart = angleOnArc(x, y);
        // Dragging into the gap leaves the progress where it was instead of snapping it to an end.
        if (fromStart < 0) {
            return;
        }
        // Example: 135 degrees from the start gives 100 * 135 / 270 = 50; fromStart never exceeds
        // 270 here, so no clamp is needed.
        float newProgress = max * fromStart / SWEEP_ANGLE;
        // The listener hears only real changes, not every move event.
        if (newProgress != progress) {
            progress = newProgress;
            invalidate();
            if (onChangeListener != null) {
                onChangeListener.onProgressChanged(progress, max, true);
            }
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
