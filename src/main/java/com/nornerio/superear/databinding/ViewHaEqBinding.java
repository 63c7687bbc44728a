/*
 * Binds the view_ha_eq layout to typed references to its child views. Both inflate overloads build
 * the view tree from the layout resource and then hand its root to bind. bind looks up each
 * required child by resource id and either returns a binding with every field set or throws a
 * NullPointerException naming the first id it could not find. The root must be a LinearLayout,
 * because bind casts it before calling the private constructor. No state is shared beyond the
 * returned instance, whose fields are final and never change after construction.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.google.android.material.slider.Slider;
import com.nornerio.superear.R;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * One instance holds one reference per required child view, plus the root; callers read the public
 * fields directly instead of calling findViewById themselves.
 */
public final class ViewHaEqBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so callers get it already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customEqOptionLayout;

  @NonNull
  public final CustomSwitch customHaEqSwitch;

  @NonNull
  public final RelativeLayout eqLowHighGain;

  /**
   * First of 17 Slider fields, haEqBar0 through haEqBar16; they are declared in text order of
   * their names, so haEqBar10 to haEqBar16 sit between haEqBar1 and haEqBar2.
   */
  @NonNull
  public final Slider haEqBar0;

  @NonNull
  public final Slider haEqBar1;

  @NonNull
  public final Slider haEqBar10;

  @NonNull
  public final Slider haEqBar11;

  @NonNull
  public final Slider haEqBar12;

  @NonNull
  public final Slider haEqBar13;

  @NonNull
  public final Slider haEqBar14;

  @NonNull
  public final Slider haEqBar15;

  @NonNull
  public final Slider haEqBar16;

  @NonNull
  public final Slider haEqBar2;

  @NonNull
  public final Slider haEqBar3;

  @NonNull
  public final Slider haEqBar4;

  @NonNull
  public final Slider haEqBar5;

  @NonNull
  public final Slider haEqBar6;

  @NonNull
  public final Slider haEqBar7;

  @NonNull
  public final Slider haEqBar8;

  @NonNull
  public final Slider haEqBar9;

  @NonNull
  public final ImageButton haEqResetButton;

  @NonNull
  public final SegmentedControl haSegmentedControl;

  @NonNull
  public final TextView highGainText;

  @NonNull
  public final TextView lowGainText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * First of 17 LinearLayout fields, sldier0 through sldier16, named after the R.id entries that
   * bind finds them by; the spelling is kept as it stands in those ids.
   */
  @NonNull
  public final LinearLayout sldier0;

  @NonNull
  public final LinearLayout sldier1;

  @NonNull
  public final LinearLayout sldier10;

  @NonNull
  public final LinearLayout sldier11;

  @NonNull
  public final LinearLayout sldier12;

  @NonNull
  public final LinearLayout sldier13;

  @NonNull
  public final LinearLayout sldier14;

  @NonNull
  public final LinearLayout sldier15;

  @NonNull
  public final LinearLayout sldier16;

  @NonNull
  public final LinearLayout sldier2;

  @NonNull
  public final LinearLayout sldier3;

  @NonNull
  public final LinearLayout sldier4;

  @NonNull
  public final LinearLayout sldier5;

  @NonNull
  public final LinearLayout sldier6;

  @NonNull
  public final LinearLayout sldier7;

  @NonNull
  public final LinearLayout sldier8;

  @NonNull
  public final LinearLayout sldier9;

  @NonNull
  public final LinearLayout sliderContainer;

  @NonNull
  public final TextView sliderValueText;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no field of a constructed
   * binding is null. Arguments are matched by position, so swapping two of the same type (for
   * example haEqBar1 and haEqBar10) would still compile but would store the wrong view.
   */
  private ViewHaEqBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customEqOptionLayout, @NonNull CustomSwitch customHaEqSwitch,
      @NonNull RelativeLayout eqLowHighGain, @NonNull Slider haEqBar0, @NonNull Slider haEqBar1,
      @NonNull Slider haEqBar10, @NonNull Slider haEqBar11, @NonNull Slider haEqBar12,
      @NonNull Slider haEqBar13, @NonNull Slider haEqBar14, @NonNull Slider haEqBar15,
      @NonNull Slider haEqBar16, @NonNull Slider haEqBar2, @NonNull Slider haEqBar3,
      @NonNull Slider haEqBar4, @NonNull Slider haEqBar5, @NonNull Slider haEqBar6,
      @NonNull Slider haEqBar7, @NonNull Slider haEqBar8, @NonNull Slider haEqBar9,
      @NonNull ImageButton haEqResetButton, @NonNull SegmentedControl haSegmentedControl,
      @NonNull TextView highGainText, @NonNull TextView lowGainText, @NonNull ScrollView scrollView,
      @NonNull LinearLayout sldier0, @NonNull LinearLayout sldier1, @NonNull LinearLayout sldier10,
      @NonNull LinearLayout sldier11, @NonNull LinearLayout sldier12, @NonNull LinearLayout sldier13,
      @NonNull LinearLayout sldier14, @NonNull LinearLayout sldier15, @NonNull LinearLayout sldier16,
      @NonNull LinearLayout sldier2, @NonNull LinearLayout sldier3, @NonNull LinearLayout sldier4,
      @NonNull LinearLayout sldier5, @NonNull LinearLayout sldier6, @NonNull LinearLayout sldier7,
      @NonNull LinearLayout sldier8, @NonNull LinearLayout sldier9,
      @NonNull LinearLayout sliderContainer, @NonNull TextView sliderValueText) {
    this.rootView = rootView;
    this.customEqOptionLayout = customEqOptionLayout;
    this.customHaEqSwitch = customHaEqSwitch;
    this.eqLowHighGain = eqLowHighGain;
    this.haEqBar0 = haEqBar0;
    this.haEqBar1 = haEqBar1;
    this.haEqBar10 = haEqBar10;
    this.haEqBar11 = haEqBar11;
    this.haEqBar12 = haEqBar12;
    this.haEqBar13 = haEqBar13;
    this.haEqBar14 = haEqBar14;
    this.haEqBar15 = haEqBar15;
    this.haEqBar16 = haEqBar16;
    this.haEqBar2 = haEqBar2;
    this.haEqBar3 = haEqBar3;
    this.haEqBar4 = haEqBar4;
    this.haEqBar5 = haEqBar5;
    this.haEqBar6 = haEqBar6;
    this.haEqBar7 = haEqBar7;
    this.haEqBar8 = haEqBar8;
    this.haEqBar9 = haEqBar9;
    this.haEqResetButton = haEqResetButton;
    this.haSegmentedControl = haSegmentedControl;
    this.highGainText = highGainText;
    this.lowGainText = lowGainText;
    this.scrollView = scrollView;
    this.sldier0 = sldier0;
    this.sldier1 = sldier1;
    this.sldier10 = sldier10;
    this.sldier11 = sldier11;
    this.sldier12 = sldier12;
    this.sldier13 = sldier13;
    this.sldier14 = sldier14;
    this.sldier15 = sldier15;
    this.sldier16 = sldier16;
    this.sldier2 = sldier2;
    this.sldier3 = sldier3;
    this.sldier4 = sldier4;
    this.sldier5 = sldier5;
    this.sldier6 = sldier6;
    this.sldier7 = sldier7;
    this.sldier8 = sldier8;
    this.sldier9 = sldier9;
    this.sliderContainer = sliderContainer;
    this.sliderValueText = sliderValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHaEqBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and the
    // view is not attached; the caller must add getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHaEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters are built for it, but attachToRoot stays false.
    // With true, LayoutInflater would return the parent instead of the inflated root, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_ha_eq, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so if a required view is missing and bind throws, the inflated
    // tree stays inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewHaEqBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // The block always ends in the return, so the throw after it is reached only through a break.
    missingId: {
      id = R.id.custom_eq_option_layout;
      // findViewById checks rootView and its descendants. The assignment casts the result, so a
      // view of another class under this id throws ClassCastException here instead of being
      // reported as missing.
      LinearLayout customEqOptionLayout = rootView.findViewById(id);
      if (customEqOptionLayout == null) {
        break missingId;
      }

      id = R.id.custom_ha_eq_switch;
      CustomSwitch customHaEqSwitch = rootView.findViewById(id);
      if (customHaEqSwitch == null) {
        break missingId;
      }

      id = R.id.eq_low_high_gain;
      RelativeLayout eqLowHighGain = rootView.findViewById(id);
      if (eqLowHighGain == null) {
        break missingId;
      }

      // Lookups run in text order of the id names, which decides which id the error names. If both
      // ha_eq_bar_2 and ha_eq_bar_12 are missing, ha_eq_bar_12 is checked first and appears in the
      // message.
      id = R.id.ha_eq_bar_0;
      Slider haEqBar0 = rootView.findViewById(id);
      if (haEqBar0 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_1;
      Slider haEqBar1 = rootView.findViewById(id);
      if (haEqBar1 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_10;
      Slider haEqBar10 = rootView.findViewById(id);
      if (haEqBar10 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_11;
      Slider haEqBar11 = rootView.findViewById(id);
      if (haEqBar11 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_12;
      Slider haEqBar12 = rootView.findViewById(id);
      if (haEqBar12 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_13;
      Slider haEqBar13 = rootView.findViewById(id);
      if (haEqBar13 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_14;
      Slider haEqBar14 = rootView.findViewById(id);
      if (haEqBar14 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_15;
      Slider haEqBar15 = rootView.findViewById(id);
      if (haEqBar15 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_16;
      Slider haEqBar16 = rootView.findViewById(id);
      if (haEqBar16 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_2;
      Slider haEqBar2 = rootView.findViewById(id);
      if (haEqBar2 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_3;
      Slider haEqBar3 = rootView.findViewById(id);
      if (haEqBar3 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_4;
      Slider haEqBar4 = rootView.findViewById(id);
      if (haEqBar4 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_5;
      Slider haEqBar5 = rootView.findViewById(id);
      if (haEqBar5 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_6;
      Slider haEqBar6 = rootView.findViewById(id);
      if (haEqBar6 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_7;
      Slider haEqBar7 = rootView.findViewById(id);
      if (haEqBar7 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_8;
      Slider haEqBar8 = rootView.findViewById(id);
      if (haEqBar8 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_9;
      Slider haEqBar9 = rootView.findViewById(id);
      if (haEqBar9 == null) {
        break missingId;
      }

      id = R.id.ha_eq_reset_button;
      ImageButton haEqResetButton = rootView.findViewById(id);
      if (haEqResetButton == null) {
        break missingId;
      }

      id = R.id.ha_segmented_control;
      SegmentedControl haSegmentedControl = rootView.findViewById(id);
      if (haSegmentedControl == null) {
        break missingId;
      }

      id = R.id.high_gain_text;
      TextView highGainText = rootView.findViewById(id);
      if (highGainText == null) {
        break missingId;
      }

      id = R.id.low_gain_text;
      TextView lowGainText = rootView.findViewById(id);
      if (lowGainText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Same order rule: sldier ids sort after scroll_view and before slider_container, so a
      // missing sldier3 is reported ahead of a missing slider_value_text.
      id = R.id.sldier0;
      LinearLayout sldier0 = rootView.findViewById(id);
      if (sldier0 == null) {
        break missingId;
      }

      id = R.id.sldier1;
      LinearLayout sldier1 = rootView.findViewById(id);
      if (sldier1 == null) {
        break missingId;
      }

      id = R.id.sldier10;
      LinearLayout sldier10 = rootView.findViewById(id);
      if (sldier10 == null) {
        break missingId;
      }

      id = R.id.sldier11;
      LinearLayout sldier11 = rootView.findViewById(id);
      if (sldier11 == null) {
        break missingId;
      }

      id = R.id.sldier12;
      LinearLayout sldier12 = rootView.findViewById(id);
      if (sldier12 == null) {
        break missingId;
      }

      id = R.id.sldier13;
      LinearLayout sldier13 = rootView.findViewById(id);
      if (sldier13 == null) {
        break missingId;
      }

      id = R.id.sldier14;
      LinearLayout sldier14 = rootView.findViewById(id);
      if (sldier14 == null) {
        break missingId;
      }

      id = R.id.sldier15;
      LinearLayout sldier15 = rootView.findViewById(id);
      if (sldier15 == null) {
        break missingId;
      }

      id = R.id.sldier16;
      LinearLayout sldier16 = rootView.findViewById(id);
      if (sldier16 == null) {
        break missingId;
      }

      id = R.id.sldier2;
      LinearLayout sldier2 = rootView.findViewById(id);
      if (sldier2 == null) {
        break missingId;
      }

      id = R.id.sldier3;
      LinearLayout sldier3 = rootView.findViewById(id);
      if (sldier3 == null) {
        break missingId;
      }

      id = R.id.sldier4;
      LinearLayout sldier4 = rootView.findViewById(id);
      if (sldier4 == null) {
        break missingId;
      }

      id = R.id.sldier5;
      LinearLayout sldier5 = rootView.findViewById(id);
      if (sldier5 == null) {
        break missingId;
      }

      id = R.id.sldier6;
      LinearLayout sldier6 = rootView.findViewById(id);
      if (sldier6 == null) {
        break missingId;
      }

      id = R.id.sldier7;
      LinearLayout sldier7 = rootView.findViewById(id);
      if (sldier7 == null) {
        break missingId;
      }

      id = R.id.sldier8;
      LinearLayout sldier8 = rootView.findViewById(id);
      if (sldier8 == null) {
        break missingId;
      }

      id = R.id.sldier9;
      LinearLayout sldier9 = rootView.findViewById(id);
      if (sldier9 == null) {
        break missingId;
      }

      id = R.id.slider_container;
      LinearLayout sliderContainer = rootView.findViewById(id);
      if (sliderContainer == null) {
        break missingId;
      }

      id = R.id.slider_value_text;
      TextView sliderValueText = rootView.findViewById(id);
      if (sliderValueText == null) {
        break missingId;
      }

      // The cast and the argument order must match the constructor's parameter list exactly.
      return new ViewHaEqBinding((LinearLayout) rootView, customEqOptionLayout, customHaEqSwitch,
          eqLowHighGain, haEqBar0, haEqBar1, haEqBar10, haEqBar11, haEqBar12, haEqBar13, haEqBar14,
          haEqBar15, haEqBar16, haEqBar2, haEqBar3, haEqBar4, haEqBar5, haEqBar6, haEqBar7, haEqBar8,
          haEqBar9, haEqResetButton, haSegmentedControl, highGainText, lowGainText, scrollView,
          sldier0, sldier1, sldier10, sldier11, sldier12, sldier13, sldier14, sldier15, sldier16,
          sldier2, sldier3, sldier4, sldier5, sldier6, sldier7, sldier8, sldier9, sliderContainer,
          sliderValueText);
    }
    // getResourceName gives the id in package:type/entry form, so the message ends with something
    // like ":id/slider_value_text" rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a layout or resource exception, so
    // callers that catch exceptions from bind or inflate must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
