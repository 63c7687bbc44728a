/*
 * Binds the views of the activity_mode_detail1 layout to typed, final fields, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up fourteen child views by id, stops at the first one it cannot find and throws, and
 * otherwise hands all of them with the root to the private constructor. A built binding never
 * changes, and getRoot returns the same root each time.
 */
package com.cz.earbuds.ch.databinding;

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

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.cz.earbuds.ch.custom.CustomTitleBar;
import com.google.android.material.slider.Slider;

/**
 * Instances come only from bind, because the constructor is private and bind is its only caller.
 */
public final class ActivityModeDetail1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the root is reached with its concrete
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomSwitch beamformingSwitch;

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
  public final TextView reduceNoiseSliderTextView;

  @NonNull
  public final CustomSwitch reduceNoiseSwitch;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTitleBar titleBar1;

  @NonNull
  public final TextView titleText;

  /**
   * Receives views that bind has already checked for null, so every field holds a view from the
   * same inflated tree.
   */
  private ActivityModeDetail1Binding(@NonNull RelativeLayout rootView,
      @NonNull CustomSwitch beamformingSwitch, @NonNull LinearLayout lowCutFilter,
      @NonNull CustomSwitch lowCutFilterLeftSwitch,
      @NonNull CustomSwitch lowCutFilterRightSwitch, @NonNull LinearLayout mfa,
      @NonNull CustomSwitch mfaLeftSwitch, @NonNull CustomSwitch mfaRightSwitch,
      @NonNull LinearLayout reduceBackgroundNoise, @NonNull Slider reduceNoiseSlider,
      @NonNull TextView reduceNoiseSliderTextView, @NonNull CustomSwitch reduceNoiseSwitch,
      @NonNull ScrollView scrollView, @NonNull CustomTitleBar titleBar1,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.beamformingSwitch = beamformingSwitch;
    this.lowCutFilter = lowCutFilter;
    this.lowCutFilterLeftSwitch = lowCutFilterLeftSwitch;
    this.lowCutFilterRightSwitch = lowCutFilterRightSwitch;
    this.mfa = mfa;
    this.mfaLeftSwitch = mfaLeftSwitch;
    this.mfaRightSwitch = mfaRightSwitch;
    this.reduceBackgroundNoise = reduceBackgroundNoise;
    this.reduceNoiseSlider = reduceNoiseSlider;
    this.reduceNoiseSliderTextView = reduceNoiseSliderTextView;
    this.reduceNoiseSwitch = reduceNoiseSwitch;
    this.scrollView = scrollView;
    this.titleBar1 = titleBar1;
    this.titleText = titleText;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, which bind's cast guarantees the stored
   * root is.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater builds the root without parent layout params and the
   * caller must place getRoot in a container itself.
   */
  @NonNull
  public static ActivityModeDetail1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater only so the root gets layout params built for it; attaching
   * is left to the explicit addView below, and parent must be non-null whenever attachToParent is
   * true.
   */
  @NonNull
  public static ActivityModeDetail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mode_detail1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Either path goes through bind, so a layout lacking a required id fails here with the same
    // exception.
    return bind(root);
  }

  @NonNull
  public static ActivityModeDetail1Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id" for the error message.
    int id;
    // Lookups run in a fixed order and the first absent id ends the search: if beamforming_switch
    // is found but low_cut_filter is not, id still holds R.id.low_cut_filter when the break fires,
    // and that id names the error.
    missingId: {
      id = R.id.beamforming_switch;
      CustomSwitch beamformingSwitch = rootView.findViewById(id);
      if (beamformingSwitch == null) {
        break missingId;
      }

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
      Slider reduceNoiseSlider = rootView.findViewById(id);
      if (reduceNoiseSlider == null) {
        break missingId;
      }

      id = R.id.reduce_noise_slider_text_view;
      TextView reduceNoiseSliderTextView = rootView.findViewById(id);
      if (reduceNoiseSliderTextView == null) {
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

      id = R.id.title_bar1;
      CustomTitleBar titleBar1 = rootView.findViewById(id);
      if (titleBar1 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new ActivityModeDetail1Binding((RelativeLayout) rootView, beamformingSwitch,
          lowCutFilter, lowCutFilterLeftSwitch, lowCutFilterRightSwitch, mfa, mfaLeftSwitch,
          mfaRightSwitch, reduceBackgroundNoise, reduceNoiseSlider, reduceNoiseSliderTextView,
          reduceNoiseSwitch, scrollView, titleBar1, titleText);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
