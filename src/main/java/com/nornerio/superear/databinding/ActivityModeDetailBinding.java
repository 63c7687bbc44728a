/*
 * Gives typed access to the activity_mode_detail layout, whose root is a RelativeLayout, through
 * twelve child views: three LinearLayout sections, five CustomSwitch instances, a Slider, a
 * ScrollView, a CustomTitleBar and a TextView. Callers either inflate the layout or pass an
 * existing tree to bind. Either way a binding is returned only when all twelve IDs resolve;
 * otherwise bind throws a NullPointerException naming the first missing ID. The fields are final
 * and are set once in the private constructor, so a binding keeps pointing at the tree it was
 * built from.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.google.android.material.slider.Slider;
import com.nornerio.superear.R;

/**
 * Instances come only from bind, because the constructor is private. Every public field is
 * therefore non-null once an instance exists.
 */
public final class ActivityModeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lowCutFilter;

  @NonNull
  public final CustomSwitch lowCutFilterLeftSwitch;

  @NonNull
  public final CustomSwitch lowCutFilterRightSwitch;

  @NonNull
  public final LinearLayout mfa;

  @NonNull
  public final CustomSwitch mfaLeftSwitch;

  @NonNull
  public final CustomSwitch mfaRightSwitch;

  @NonNull
  public final LinearLayout reduceBackgroundNoise;

  @NonNull
  public final Slider reduceNoiseSlider;

  @NonNull
  public final CustomSwitch reduceNoiseSwitch;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView titleText;

  private ActivityModeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lowCutFilter, @NonNull CustomSwitch lowCutFilterLeftSwitch,
      @NonNull CustomSwitch lowCutFilterRightSwitch, @NonNull LinearLayout mfa,
      @NonNull CustomSwitch mfaLeftSwitch, @NonNull CustomSwitch mfaRightSwitch,
      @NonNull LinearLayout reduceBackgroundNoise, @NonNull Slider reduceNoiseSlider,
      @NonNull CustomSwitch reduceNoiseSwitch, @NonNull ScrollView scrollView,
      @NonNull CustomTitleBar titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.lowCutFilter = lowCutFilter;
    this.lowCutFilterLeftSwitch = lowCutFilterLeftSwitch;
    this.lowCutFilterRightSwitch = lowCutFilterRightSwitch;
    this.mfa = mfa;
    this.mfaLeftSwitch = mfaLeftSwitch;
    this.mfaRightSwitch = mfaRightSwitch;
    this.reduceBackgroundNoise = reduceBackgroundNoise;
    this.reduceNoiseSlider = reduceNoiseSlider;
    this.reduceNoiseSwitch = reduceNoiseSwitch;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no container to build layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. The root is attached by hand below, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mode_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModeDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Lookups run in field order and the block exits at the first failure. If both mfa_left_switch
    // and title_text are absent, the error names mfa_left_switch, and the later lookups never run.
    missingId: {
      // Each ID, including those of the section layouts and their switches, is searched from the
      // root across all descendants. The switches are therefore found whether or not they sit
      // inside these sections.
      id = R.id.low_cut_filter;
      LinearLayout lowCutFilter = rootView.findViewById(id);
      if (lowCutFilter == null) {
        break missingId;
      }

      id = R.id.low_cut_filter_left_switch;
      CustomSwitch lowCutFilterLeftSwitch = rootView.findViewById(id);
      if (lowCutFilterLeftSwitch == null) {
        break missingId;
      }

      id = R.id.low_cut_filter_right_switch;
      CustomSwitch lowCutFilterRightSwitch = rootView.findViewById(id);
      if (lowCutFilterRightSwitch == null) {
        break missingId;
      }

      id = R.id.mfa;
      LinearLayout mfa = rootView.findViewById(id);
      if (mfa == null) {
        break missingId;
      }

      id = R.id.mfa_left_switch;
      CustomSwitch mfaLeftSwitch = rootView.findViewById(id);
      if (mfaLeftSwitch == null) {
        break missingId;
      }

      id = R.id.mfa_right_switch;
      CustomSwitch mfaRightSwitch = rootView.findViewById(id);
      if (mfaRightSwitch == null) {
        break missingId;
      }

      id = R.id.reduce_background_noise;
      LinearLayout reduceBackgroundNoise = rootView.findViewById(id);
      if (reduceBackgroundNoise == null) {
        break missingId;
      }

      id = R.id.reduce_noise_slider;
      // Assigning to a Slider casts the found view. An element with this ID of another type throws
      // a ClassCastException rather than reaching the null check.
      Slider reduceNoiseSlider = rootView.findViewById(id);
      if (reduceNoiseSlider == null) {
        break missingId;
      }

      id = R.id.reduce_noise_switch;
      CustomSwitch reduceNoiseSwitch = rootView.findViewById(id);
      if (reduceNoiseSwitch == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast comes after all twelve lookups. A root that is not a RelativeLayout fails
      // here with a ClassCastException only once every child has been found.
      return new ActivityModeDetailBinding((RelativeLayout) rootView, lowCutFilter,
          lowCutFilterLeftSwitch, lowCutFilterRightSwitch, mfa, mfaLeftSwitch, mfaRightSwitch,
          reduceBackgroundNoise, reduceNoiseSlider, reduceNoiseSwitch, scrollView, titleBar,
          titleText);
    }
    // Reached only through a break, so id holds the ID of the lookup that failed. getResourceName
    // gives its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
