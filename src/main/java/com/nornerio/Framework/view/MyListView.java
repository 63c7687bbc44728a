/*
 * Lets XListView scroll vertically while leaving drags that start or end on bannerView to the
 * banner. onInterceptTouchEvent claims an event only when XListView would intercept it and
 * YScrollDetector also accepts it as a scroll.
 */
package com.nornerio.Framework.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.external.maxwin.view.XListView;

public class MyListView extends XListView {

    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;
    public FrameLayout bannerView;

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A zero length removes the faded edges at the list's top and bottom.
        this.setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A new detector is built on every call, so it keeps no state from earlier events.
        mGestureDetector = new GestureDetector(new YScrollDetector());
        // Short-circuit: the detector runs only when XListView would intercept.
        if (super.onInterceptTouchEvent(ev)
                && mGestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return false;
    }

    // Return false if the scroll starts or ends inside the banner
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                                float distanceY) {
            if (bannerView != null) {
                Rect rect = new Rect();
                bannerView.getHitRect(rect);
                // Either event may be null, so each end is tested on its own.
                if (e1 != null && rect.contains((int) e1.getX(), (int) e1.getY())) {
                    return false;
                }

                if (e2 != null && rect.contains((int) e2.getX(), (int) e2.getY())) {
                    return false;
                }
            }
            return true;
        }
    }


}
