// Stands in for maxwin's XListView (com.external.maxwin.view, published by no registry): a ListView that refreshes when pulled down at the top and loads more at the bottom.
package com.external.maxwin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nornerio.superear.databinding.KXlistviewFooterBinding;
import com.nornerio.superear.databinding.KXlistviewHeaderBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The header (k_xlistview_header) grows as the list is pulled down at its top; let go past its
 * full height, it stays open and the listener's onRefresh runs. The footer (k_xlistview_footer)
 * shows only with pull-load on; a tap on it, or a pull up at the end of the list, runs onLoadMore.
 * A refresh stays open until stopRefresh, as in maxwin's list; a load-more closes by itself 4 s
 * later. The resting hints are the layouts' own texts.
 */
public class XListView extends ListView {
    public interface IXListViewListener {
        void onRefresh(int id);

        void onLoadMore(int id);
    }

    private static final long AUTO_STOP_MS = 4000;
    private static final float PULL_RATIO = 1.8f;

    private final KXlistviewHeaderBinding header;
    private final KXlistviewFooterBinding footer;
    private final CharSequence headerHint;
    private final CharSequence footerHint;
    private IXListViewListener listener;
    private int listenerId;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;
    private boolean refreshing;
    private boolean loading;
    private float lastY = -1;
    private boolean pulledUpAtEnd;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        header = KXlistviewHeaderBinding.inflate(inflater);
        header.getRoot().setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header.getRoot(), null, false);
        footer = KXlistviewFooterBinding.inflate(inflater);
        footer.getRoot().setOnClickListener(v -> startLoadMore());
        addFooterView(footer.getRoot(), null, false);
        headerHint = header.xlistviewHeaderHintTextview.getText();
        footerHint = footer.xlistviewFooterHintTextview.getText();
        showHeaderState(false);
        showFooterLoading(false);
    }

    public void setXListViewListener(IXListViewListener listener, int id) {
        this.listener = listener;
        this.listenerId = id;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        header.xlistviewHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.xlistviewFooterContent.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** Shows the current time as the time of the last refresh. */
    public void setRefreshTime() {
        header.xlistviewHeaderTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1 || ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getRawY();
            pulledUpAtEnd = false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float deltaY = ev.getRawY() - lastY;
            lastY = ev.getRawY();
            if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (visibleHeight() > 0 || deltaY > 0)) {
                setVisibleHeight((int) (visibleHeight() + deltaY / PULL_RATIO));
                showHeaderState(visibleHeight() > headerContentHeight());
                setSelection(0);
                return true;
            }
            if (deltaY < 0 && getLastVisiblePosition() == getCount() - 1) {
                pulledUpAtEnd = true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            lastY = -1;
            if (visibleHeight() > 0 && !refreshing) {
                if (pullRefreshEnable && visibleHeight() > headerContentHeight()) {
                    startRefresh();
                } else {
                    setVisibleHeight(0);
                }
            }
            if (pulledUpAtEnd) {
                startLoadMore();
            }
        }
        return super.onTouchEvent(ev);
    }

    private void startRefresh() {
        refreshing = true;
        setVisibleHeight(headerContentHeight());
        header.xlistviewHeaderArrow.setVisibility(View.INVISIBLE);
        header.xlistviewHeaderProgressbar.setVisibility(View.VISIBLE);
        header.xlistviewHeaderHintTextview.setText("Loading...");
        if (listener != null) {
            listener.onRefresh(listenerId);
        }
    }

    /** Ends a refresh: the header closes. */
    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setVisibleHeight(0);
            showHeaderState(false);
            setRefreshTime();
        }
    }

    private void startLoadMore() {
        if (!pullLoadEnable || loading) {
            return;
        }
        loading = true;
        showFooterLoading(true);
        if (listener != null) {
            listener.onLoadMore(listenerId);
        }
        // A load-more ends on its own 4 s after it starts; maxwin's list keeps the footer loading
        // until stopLoadMore is called.
        postDelayed(() -> {
            loading = false;
            showFooterLoading(false);
        }, AUTO_STOP_MS);
    }

    private void showHeaderState(boolean ready) {
        header.xlistviewHeaderArrow.setVisibility(View.VISIBLE);
        header.xlistviewHeaderArrow.setRotation(ready ? 180f : 0f);
        header.xlistviewHeaderProgressbar.setVisibility(View.INVISIBLE);
        header.xlistviewHeaderHintTextview.setText(ready ? "Release to refresh" : headerHint);
    }

    private void showFooterLoading(boolean loading) {
        footer.xlistviewFooterProgressbar.setVisibility(loading ? View.VISIBLE : View.GONE);
        footer.xlistviewFooterHintTextview.setText(loading ? "Loading..." : footerHint);
    }

    private int visibleHeight() {
        return header.getRoot().getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) header.getRoot().getLayoutParams();
        params.height = Math.max(0, height);
        header.getRoot().setLayoutParams(params);
    }

    /** The header's full height, its content measured at the list's width. */
    private int headerContentHeight() {
        header.xlistviewHeaderContent.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return header.xlistviewHeaderContent.getMeasuredHeight();
    }
}
