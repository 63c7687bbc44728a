/*
 * Shows the agreement screen: the start_info text is displayed with its start_info_key substring
 * turned into a red clickable link that opens Html5Activity with a title and a page address.
 * Agreeing increments an "agree" counter in the "userInfo" preferences, opens PlanAcitivty and
 * finishes. Disagreeing or pressing back only finishes.
 */
package com.nornerio.superear.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.activity.Html5Activity;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;

public class StartActivity extends AppCompatActivity implements View.OnClickListener
{
    private TextView tv;
    private Button agreeButton;
    private Button disagreeButton;

    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        agreeButton = (Button)findViewById(R.id.agreeButton);
        agreeButton.setOnClickListener(this);

        disagreeButton = (Button)findViewById(R.id.disagreeButton);
        disagreeButton.setOnClickListener(this);

        String msg = getString(R.string.start_info);
        String key = getString(R.string.start_info_key);
        // The key must occur inside msg, because indexOf returns -1 otherwise. That makes start
        // -1, and the setSpan calls below then throw. For a key of length 4 found at index 10, all
        // three spans cover [10, 14).
        int start = msg.indexOf(key);
        int end = start + key.length();

        SpannableStringBuilder style = new SpannableStringBuilder(msg);
        style.setSpan(new ClickSpannable(this), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new NoUnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // This span is added last, after ClickableSpan and NoUnderlineSpan, which both apply the
        // link color. Because it is drawn after them, the text ends up red.
        style.setSpan(new ForegroundColorSpan(Color.RED), start ,end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tv = (TextView)findViewById(R.id.tv);
        // LinkMovementMethod passes taps on the text to ClickableSpan.onClick; without it the link
        // would not react.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(style);
    }

    @Override
    public void onClick(View v)
    {
        // The click is dropped when CommonUtils.isFastDoubleClick reports a repeat for this view
        // id.
        if (CommonUtils.isFastDoubleClick(v.getId()))
            return;

        if(v.getId() == R.id.disagreeButton)
        {
            closeActivity(false);
        }
        else if(v.getId() == R.id.agreeButton)
        {
            shared = getSharedPreferences("userInfo",MODE_PRIVATE);
            editor = shared.edit();

            // The counter reads 0 when the key is missing, so a first agreement stores 1 and a
            // second stores 2. commit writes synchronously, so the value is stored before
            // PlanAcitivty is started.
            int agree = shared.getInt("agree",0);
            agree = agree + 1;
            editor.putInt("agree",agree);
            editor.commit();
            startActivity(new Intent(this,PlanAcitivty.class));
            closeActivity(false);
        }
    }

    private void closeActivity(boolean _result)
    {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Returning true consumes the back key, so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            closeActivity(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    class NoUnderlineSpan extends UnderlineSpan
    {
        @Override
        public void updateDrawState(TextPaint ds)
        {
            // Keeps the link color but clears the underline that ClickableSpan's default drawing
            // turns on.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    private class ClickSpannable extends ClickableSpan implements View.OnClickListener
    {
        private View.OnClickListener onClickListener;

        public ClickSpannable(View.OnClickListener click)
        {
            onClickListener = click;
        }

        @Override
        public void onClick(View v)
        {
            // Html5Activity receives a Bundle under the key "bundle" that holds "title" and "url".
            Intent intent = new Intent(StartActivity.this,Html5Activity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title",getString(R.string.title_do7));

            bundle.putString("url","https://www.vendor.example/secret.html");
            intent.putExtra("bundle",bundle);
            StartActivity.this.startActivity(intent);
            // MResource.getIdByName looks up animation resource ids by name.
            // overridePendingTransition applies them to the launch just requested.
            StartActivity.this.overridePendingTransition(MResource.getIdByName(getApplication(),"anim","k_push_right_in"),
                    MResource.getIdByName(getApplication(),"anim","k_push_right_out"));
        }
    }
}
