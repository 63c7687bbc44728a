/*
 * Shows a swipeable 19-page help guide whose pages are images picked from one of two drawable sets
 * by a saved language value. onCreate inflates each page, puts them in order in a list, hands that
 * list to a ViewPager through an anonymous adapter, and links a circle indicator to the pager.
 * Afterwards it reads a "mode" string from the launching intent's bundle to show either the title
 * bar or a skip button. Both buttons and the hardware back key end in closeActivity, which
 * finishes the screen and picks an exit animation.
 */
package com.nornerio.superear.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norratix.earbuds.hearclarity.language.CommSharedUtil;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.Framework.view.CircleIndicatorView;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends AppCompatActivity implements View.OnClickListener {
    private Button backButton;
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    private FrameLayout titleLayout;
    private Button skipButton;

    private ViewPager mViewPager;
    private PagerAdapter mPagerAdapter;
    /**
     * Single source of pages for the adapter, so its order is the page order and its size the page
     * count.
     */
    private List<View> mViews;
    private View view1,view2,view3,view4,view5,view6,view7,view8,view9,view10,view11,view12,view13,
            view14,view15,view16,view17,view18,view19;
    private CircleIndicatorView circleIndicatorView;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        backButton=findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        shared = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = shared.edit();

        titleLayout=findViewById(R.id.titleLayout);

        skipButton=findViewById(R.id.skipButton);
        skipButton.setOnClickListener(this);

        mViewPager=(ViewPager)findViewById(R.id.viewpager);
        LayoutInflater inflater = getLayoutInflater();

        // Each page is inflated with a null parent so it has no parent yet; the adapter can then
        // attach it to the pager, since a view already inside another parent cannot be added.
        view1 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_1 = (ImageView)view1.findViewById(R.id.imageView);
        view2 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_2 = (ImageView)view2.findViewById(R.id.imageView);
        view3 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_3 = (ImageView)view3.findViewById(R.id.imageView);
        view4 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_4 = (ImageView)view4.findViewById(R.id.imageView);
        view5 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_5 = (ImageView)view5.findViewById(R.id.imageView);
        view6 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_6 = (ImageView)view6.findViewById(R.id.imageView);
        view7 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_7 = (ImageView)view7.findViewById(R.id.imageView);
        view8 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_8 = (ImageView)view8.findViewById(R.id.imageView);
        view9 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_9 = (ImageView)view9.findViewById(R.id.imageView);
        view10 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_10 = (ImageView)view10.findViewById(R.id.imageView);
        view11 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_11 = (ImageView)view11.findViewById(R.id.imageView);
        view12 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_12 = (ImageView)view12.findViewById(R.id.imageView);
        view13 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_13 = (ImageView)view13.findViewById(R.id.imageView);
        view14 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_14 = (ImageView)view14.findViewById(R.id.imageView);
        view15 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_15 = (ImageView)view15.findViewById(R.id.imageView);
        view16 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_16 = (ImageView)view16.findViewById(R.id.imageView);
        view17 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_17 = (ImageView)view17.findViewById(R.id.imageView);
        view18 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_18 = (ImageView)view18.findViewById(R.id.imageView);
        view19 = inflater.inflate(R.layout.page_layout, null);
        ImageView imageView_19 = (ImageView)view19.findViewById(R.id.imageView);

        // Only a stored value of 3 selects the eimg set; any other value, including the default 1
        // returned when nothing is stored, selects the img set. Page n always gets image n from
        // whichever set is chosen.
        if (CommSharedUtil.getInstance(this).getInt("save_language", 1) == 3) {
            imageView_1.setImageResource(R.drawable.eimg1);
            imageView_2.setImageResource(R.drawable.eimg2);
            imageView_3.setImageResource(R.drawable.eimg3);
            imageView_4.setImageResource(R.drawable.eimg4);
            imageView_5.setImageResource(R.drawable.eimg5);
            imageView_6.setImageResource(R.drawable.eimg6);
            imageView_7.setImageResource(R.drawable.eimg7);
            imageView_8.setImageResource(R.drawable.eimg8);
            imageView_9.setImageResource(R.drawable.eimg9);
            imageView_10.setImageResource(R.drawable.eimg10);
            imageView_11.setImageResource(R.drawable.eimg11);
            imageView_12.setImageResource(R.drawable.eimg12);
            imageView_13.setImageResource(R.drawable.eimg13);
            imageView_14.setImageResource(R.drawable.eimg14);
            imageView_15.setImageResource(R.drawable.eimg15);
            imageView_16.setImageResource(R.drawable.eimg16);
            imageView_17.setImageResource(R.drawable.eimg17);
            imageView_18.setImageResource(R.drawable.eimg18);
            imageView_19.setImageResource(R.drawable.eimg19);
        }else{
            imageView_1.setImageResource(R.drawable.img1);
            imageView_2.setImageResource(R.drawable.img2);
            imageView_3.setImageResource(R.drawable.img3);
            imageView_4.setImageResource(R.drawable.img4);
            imageView_5.setImageResource(R.drawable.img5);
            imageView_6.setImageResource(R.drawable.img6);
            imageView_7.setImageResource(R.drawable.img7);
            imageView_8.setImageResource(R.drawable.img8);
            imageView_9.setImageResource(R.drawable.img9);
            imageView_10.setImageResource(R.drawable.img10);
            imageView_11.setImageResource(R.drawable.img11);
            imageView_12.setImageResource(R.drawable.img12);
            imageView_13.setImageResource(R.drawable.img13);
            imageView_14.setImageResource(R.drawable.img14);
            imageView_15.setImageResource(R.drawable.img15);
            imageView_16.setImageResource(R.drawable.img16);
            imageView_17.setImageResource(R.drawable.img17);
            imageView_18.setImageResource(R.drawable.img18);
            imageView_19.setImageResource(R.drawable.img19);
        }

        // Adding view1 through view19 in sequence fixes the swipe order, so page 0 shows image 1
        // and page 18 shows image 19.
        mViews = new ArrayList<>();
        mViews.add(view1);
        mViews.add(view2);
        mViews.add(view3);
        mViews.add(view4);
        mViews.add(view5);
        mViews.add(view6);
        mViews.add(view7);
        mViews.add(view8);
        mViews.add(view9);
        mViews.add(view10);
        mViews.add(view11);
        mViews.add(view12);
        mViews.add(view13);
        mViews.add(view14);
        mViews.add(view15);
        mViews.add(view16);
        mViews.add(view17);
        mViews.add(view18);
        mViews.add(view19);

        // 定义PagerAdapter
        mPagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // With all 19 views added this returns 19, and positions run from 0 to 18.
                return mViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view is only detached from the pager; it stays in mViews, so every page
                // remains in memory and the same object is re-attached when the user swipes back.
                container.removeView(mViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The prebuilt view for this position is attached and also returned as the page
                // key, so no new view is created per call.
                container.addView(mViews.get(position));
                return mViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // A reference comparison is enough because instantiateItem returns the page view
                // itself as its key.
                return arg0 == arg1;
            }

        };
        mViewPager.setAdapter(mPagerAdapter);

        circleIndicatorView= (CircleIndicatorView)findViewById(R.id.pager_indicator_view);
        // The pager gets its adapter first, so it already holds its pages when passed to the
        // indicator.
        circleIndicatorView.setUpWithViewPager(mViewPager);

        Intent intent=getIntent();
        Bundle myBundle = intent.getBundleExtra("bundle");
                // When the intent carries no "bundle" extra, neither visibility is changed and
                // both views keep the state set in the layout.
                if(myBundle!=null) {
                    String mode=myBundle.getString("mode");
                    // "popup" hides the title bar and shows the skip button; any other value, or a
                    // missing "mode" string, shows the title bar and hides the skip button.
                    if(mode!=null&&mode.equals("popup")){
                        titleLayout.setVisibility(View.GONE);
                        skipButton.setVisibility(View.VISIBLE);
                    }else{
                        titleLayout.setVisibility(View.VISIBLE);
                        skipButton.setVisibility(View.GONE);
                    }
                }
    }

    @Override
    public void onClick(View v) {
        // When the helper returns true for this view's id, the click is dropped before any close
        // logic runs, so one burst of taps cannot start the close twice.
        if (CommonUtils.isFastDoubleClick(v.getId())) {
            return;
        }

        // The back button closes with the sideways animation pair, while the skip button, visible
        // only in popup mode, uses the popup exit animation.
        if (v.getId() == R.id.backButton) {
            closeActivity(false);
        }
        else if (v.getId() == R.id.skipButton) {
            closeActivity(true);
        }
    }

    /**
     * The flag picks between two animation pairs: true uses "k_no_anim" to enter and
     * "k_push_buttom_out" to exit, false uses "k_push_left_in" and "k_push_left_out". Each
     * animation is resolved by resource name through MResource rather than through R.anim.
     */
    private void closeActivity(boolean bFromPopActivity){
        HelpActivity.this.finish();
        // overridePendingTransition is called right after finish, which is when Android applies it
        // to this activity's exit instead of the default transition.
        if(bFromPopActivity)
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_no_anim"),
                    MResource.getIdByName(getApplication(), "anim", "k_push_buttom_out"));
        else
            overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"),
                    MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system's default back handling does not
        // also run; the screen closes with the same sideways animation as the back button. Every
        // other key goes to the superclass unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
