/*
 * Shows a web page in a screen with its own title bar, a back button and a seek bar used as a
 * load-progress bar. onCreate takes the url and title from the launching intent through
 * getParameter. It then builds the web view in code, places it in web_layout, attaches a chrome
 * client that drives the seek bar and keeps the passed title, and loads the url. The back key
 * steps back through page history or closes the screen, and two presses within 1500 ms reload the
 * start url instead. onDestroy blanks, detaches and destroys the web view.
 */
package com.nornerio.Framework.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.boinhear.www.R;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.view.Html5WebView;
import com.nornerio.superear.MResource;

public class Html5Activity extends Activity implements View.OnClickListener {
    private Html5WebView mWebView;
    private FrameLayout mLayout;
    private SeekBar mSeekBar;

    private String mUrl;
    private String mTitle;
    /**
     * Time of the last back-key press in milliseconds; it starts at 0, so the first press is never
     * counted as a quick repeat.
     */
    private long mOldTime;

    private TextView tvTitle;
    private Button backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web);

        tvTitle = (TextView) findViewById(R.id.tvTitle);

        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        // Must run before loadUrl(mUrl) and setText(mTitle) below, because it is what fills both
        // fields.
        getParameter();

        mLayout = (FrameLayout) findViewById(R.id.web_layout);
        mSeekBar = (SeekBar) findViewById(R.id.web_sbr);
        // MATCH_PARENT in both directions makes the web view fill the whole frame it is added to.
        LinearLayout.LayoutParams layoutParames = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Built on this activity, and added to web_layout in code
        // rather than declared in the layout.
        mWebView = new Html5WebView(this);
        mWebView.setLayoutParams(layoutParames);
        mLayout.addView(mWebView);
        mWebView.setWebChromeClient(new Html5WebChromeClient());
        WebSettings setting = mWebView.getSettings();
        // 设置支持缩放
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        setting.setDisplayZoomControls(false);
        mWebView.loadUrl(mUrl);
        // With no "bundle" extra, mTitle is never assigned and stays null here.
        tvTitle.setText(mTitle);
    }

    /**
     * Repeats the setup of onCreate, but builds the web view on the application context and leaves
     * the zoom settings at their defaults.
     */
    protected void onCreate1(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_web);

        tvTitle = (TextView) findViewById(R.id.tvTitle);

        backButton = (Button) findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        getParameter();

        mLayout = (FrameLayout) findViewById(R.id.web_layout);
        mSeekBar = (SeekBar) findViewById(R.id.web_sbr);
        LinearLayout.LayoutParams layoutParames = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView = new Html5WebView(getApplicationContext());
        mWebView.setLayoutParams(layoutParames);
        mLayout.addView(mWebView);
        mWebView.setWebChromeClient(new Html5WebChromeClient());
        mWebView.loadUrl(mUrl);
        tvTitle.setText(mTitle);
    }

    @Override
    public void onClick(View v) {
        // Taps that CommonUtils.isFastDoubleClick reports for this view id are dropped before any
        // action runs.
        if (CommonUtils.isFastDoubleClick(v.getId())) {
            return;
        }

        if (v.getId() == R.id.backButton) {
            this.finish();
            // The slide animations are looked up by resource name at runtime through MResource
            // rather than through R.
            overridePendingTransition(MResource.getIdByName(getApplication(),
                    "anim", "k_push_left_in"), MResource.getIdByName(
                    getApplication(), "anim", "k_push_left_out"));


        }
    }

    /**
     * Reads "url" and "title" from the Bundle stored under the extra key "bundle". If that bundle
     * is absent, a fixed url is used and mTitle is left untouched. If the bundle exists but lacks
     * a key, getString gives null for that field.
     */
    public void getParameter() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        if (bundle != null) {
            mUrl = bundle.getString("url");
            mTitle = bundle.getString("title");
        } else {
            mUrl = "https://www.webhome.example";
        }

    }

    class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The 0–100 page progress is passed straight through, so the bar's own maximum decides
            // how full it looks.
            mSeekBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The page's own title is discarded, and the title passed in the intent is set again
            // if there is one.
            if (mTitle != null) {
                tvTitle.setText(mTitle);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // The view is emptied and its history cleared, then it is removed from its parent
            // before destroy(), and the field is nulled so later code sees no view.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: presses at 1000 ms and 2200 ms differ by 1200, which is under 1500, so the
            // second press reloads mUrl with history cleared instead of going back.
            if ((System.currentTimeMillis() - mOldTime) < 1500) {
                mWebView.clearHistory();
                mWebView.loadUrl(mUrl);
            } else {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    this.finish();
                    overridePendingTransition(
                            MResource.getIdByName(getApplication(), "anim",
                                    "k_push_left_in"),
                            MResource.getIdByName(getApplication(), "anim",
                                    "k_push_left_out"));
                }
            }
            // Updated on every back press, including a reload, so a third quick press reloads
            // again.
            mOldTime = System.currentTimeMillis();
            // Returning true consumes the back key, so the default handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
