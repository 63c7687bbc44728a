/*
 * Binds the views of the view_music_eq layout to typed final fields, so callers can reach each one
 * without their own lookups. The inflate overloads inflate that layout, optionally attach it to a
 * parent, and pass its root to bind. bind looks up every required view by ID and calls the private
 * constructor only after all of them are found. If any lookup returns null, bind throws a
 * NullPointerException naming the first missing ID, so a binding object either holds every view or
 * is never created. getRoot hands back the root LinearLayout that the lookups searched.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * Holds 36 public view references plus the private root; all of them are final, so a binding
 * cannot be pointed at a different view tree after it is built.
 */
public final class ViewMusicEqBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; it stays private and callers reach it only
   * through getRoot, the single method ViewBinding requires.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, this is assigned only from a non-null lookup in bind, so callers
   * can use it without a null check.
   */
  @NonNull
  public final CustomSwitch customDspEqSwitch;

  @NonNull
  public final LinearLayout customDspEqSwitchLayout;

  @NonNull
  public final CustomSwitch customEqOnOff;

  @NonNull
  public final LinearLayout customEqOptionLayout;

  /**
   * The eleven Slider fields are ordered by name as strings, so eqBar10 sits between eqBar1 and
   * eqBar2; do not read declaration order as numeric order.
   */
  @NonNull
  public final Slider eqBar0;

  @NonNull
  public final Slider eqBar1;

  @NonNull
  public final Slider eqBar10;

  @NonNull
  public final Slider eqBar2;

  @NonNull
  public final Slider eqBar3;

  @NonNull
  public final Slider eqBar4;

  @NonNull
  public final Slider eqBar5;

  @NonNull
  public final Slider eqBar6;

  @NonNull
  public final Slider eqBar7;

  @NonNull
  public final Slider eqBar8;

  @NonNull
  public final Slider eqBar9;

  /**
   * Typed as RelativeLayout because the lookup result is assigned to that type; if the layout gave
   * this ID a different class, the assignment in bind would fail at runtime.
   */
  @NonNull
  public final RelativeLayout eqLowHighGain;

  @NonNull
  public final TextView highGainText;

  @NonNull
  public final TextView lowGainText;

  @NonNull
  public final ImageButton musicEqResetButton;

  @NonNull
  public final RadioButton radioButtonDspEqCustomer;

  @NonNull
  public final RadioButton radioButtonDspEqDefault;

  /**
   * Found by its own ID, like both RadioButton fields; bind does not check how these three views
   * are nested.
   */
  @NonNull
  public final RadioGroup radioGroupDspEq;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SegmentedControl segmentedControl;

  /**
   * The sldier LinearLayout fields follow the same string ordering as the Slider fields, with
   * sldier10 placed after sldier1.
   */
  @NonNull
  public final LinearLayout sldier0;

  @NonNull
  public final LinearLayout sldier1;

  @NonNull
  public final LinearLayout sldier10;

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

  /**
   * The last view bind looks up, so it is reported missing only when every earlier lookup
   * succeeded.
   */
  @NonNull
  public final LinearLayout sliderContainer;

  /**
   * Private so that bind, after all of its null checks pass, is the only path that creates an
   * instance; the constructor itself stores each argument without further checks.
   */
  private ViewMusicEqBinding(@NonNull LinearLayout rootView, @NonNull CustomSwitch customDspEqSwitch,
      @NonNull LinearLayout customDspEqSwitchLayout, @NonNull CustomSwitch customEqOnOff,
      @NonNull LinearLayout customEqOptionLayout, @NonNull Slider eqBar0, @NonNull Slider eqBar1,
      @NonNull Slider eqBar10, @NonNull Slider eqBar2, @NonNull Slider eqBar3,
      @NonNull Slider eqBar4, @NonNull Slider eqBar5, @NonNull Slider eqBar6,
      @NonNull Slider eqBar7, @NonNull Slider eqBar8, @NonNull Slider eqBar9,
      @NonNull RelativeLayout eqLowHighGain, @NonNull TextView highGainText,
      @NonNull TextView lowGainText, @NonNull ImageButton musicEqResetButton,
      @NonNull RadioButton radioButtonDspEqCustomer, @NonNull RadioButton radioButtonDspEqDefault,
      @NonNull RadioGroup radioGroupDspEq, @NonNull ScrollView scrollView,
      @NonNull SegmentedControl segmentedControl, @NonNull LinearLayout sldier0,
      @NonNull LinearLayout sldier1, @NonNull LinearLayout sldier10, @NonNull LinearLayout sldier2,
      @NonNull LinearLayout sldier3, @NonNull LinearLayout sldier4, @NonNull LinearLayout sldier5,
      @NonNull LinearLayout sldier6, @NonNull LinearLayout sldier7, @NonNull LinearLayout sldier8,
      @NonNull LinearLayout sldier9, @NonNull LinearLayout sliderContainer) {
    this.rootView = rootView;
    this.customDspEqSwitch = customDspEqSwitch;
    this.customDspEqSwitchLayout = customDspEqSwitchLayout;
    this.customEqOnOff = customEqOnOff;
    this.customEqOptionLayout = customEqOptionLayout;
    this.eqBar0 = eqBar0;
    this.eqBar1 = eqBar1;
    this.eqBar10 = eqBar10;
    this.eqBar2 = eqBar2;
    this.eqBar3 = eqBar3;
    this.eqBar4 = eqBar4;
    this.eqBar5 = eqBar5;
    this.eqBar6 = eqBar6;
    this.eqBar7 = eqBar7;
    this.eqBar8 = eqBar8;
    this.eqBar9 = eqBar9;
    this.eqLowHighGain = eqLowHighGain;
    this.highGainText = highGainText;
    this.lowGainText = lowGainText;
    this.musicEqResetButton = musicEqResetButton;
    this.radioButtonDspEqCustomer = radioButtonDspEqCustomer;
    this.radioButtonDspEqDefault = radioButtonDspEqDefault;
    this.radioGroupDspEq = radioGroupDspEq;
    this.scrollView = scrollView;
    this.segmentedControl = segmentedControl;
    this.sldier0 = sldier0;
    this.sldier1 = sldier1;
    this.sldier10 = sldier10;
    this.sldier2 = sldier2;
    this.sldier3 = sldier3;
    this.sldier4 = sldier4;
    this.sldier5 = sldier5;
    this.sldier6 = sldier6;
    this.sldier7 = sldier7;
    this.sldier8 = sldier8;
    this.sldier9 = sldier9;
    this.sliderContainer = sliderContainer;
  }

  /**
   * Returns the same object that was passed to bind, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the returned root has no parent until the caller adds
   * it to one.
   */
  @NonNull
  public static ViewMusicEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ViewMusicEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so this call returns the layout's own root; with true it
    // would return the parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_music_eq, parent, false);
    // Attaches by hand after inflation, so the root still gets the parent's layout params in
    // either case while bind receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a view the caller inflated elsewhere; rootView must be a LinearLayout, or the cast at
   * the end of the lookups throws ClassCastException after all of them succeed.
   */
  @NonNull
  public static ViewMusicEqBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break it still holds the ID that came back
    // null.
    int id;
    // Each null check breaks out of this labeled block, skipping the return and falling through to
    // the throw below it; only a run with no break reaches the constructor.
    missingId: {
      id = R.id.custom_dsp_eq_switch;
      // findViewById searches rootView and all of its descendants and returns the first match, so
      // a duplicate ID elsewhere in the tree could supply this view instead.
      CustomSwitch customDspEqSwitch = rootView.findViewById(R.id.custom_dsp_eq_switch);
      if (customDspEqSwitch == null) {
        break missingId;
      }

      id = R.id.custom_dsp_eq_switch_layout;
      LinearLayout customDspEqSwitchLayout = rootView.findViewById(R.id.custom_dsp_eq_switch_layout);
      if (customDspEqSwitchLayout == null) {
        break missingId;
      }

      id = R.id.custom_eq_on_off;
      CustomSwitch customEqOnOff = rootView.findViewById(R.id.custom_eq_on_off);
      if (customEqOnOff == null) {
        break missingId;
      }

      id = R.id.custom_eq_option_layout;
      LinearLayout customEqOptionLayout = rootView.findViewById(R.id.custom_eq_option_layout);
      if (customEqOptionLayout == null) {
        break missingId;
      }

      id = R.id.eq_bar_0;
      Slider eqBar0 = rootView.findViewById(R.id.eq_bar_0);
      if (eqBar0 == null) {
        break missingId;
      }

      id = R.id.eq_bar_1;
      Slider eqBar1 = rootView.findViewById(R.id.eq_bar_1);
      if (eqBar1 == null) {
        break missingId;
      }

      // The lookups run in the same order as the fields, so when several views are missing, the
      // one reported is the earliest in this sequence, for example eq_bar_10 before eq_bar_2.
      id = R.id.eq_bar_10;
      Slider eqBar10 = rootView.findViewById(R.id.eq_bar_10);
      if (eqBar10 == null) {
        break missingId;
      }

      id = R.id.eq_bar_2;
      Slider eqBar2 = rootView.findViewById(R.id.eq_bar_2);
      if (eqBar2 == null) {
        break missingId;
      }

      id = R.id.eq_bar_3;
      Slider eqBar3 = rootView.findViewById(R.id.eq_bar_3);
      if (eqBar3 == null) {
        break missingId;
      }

      id = R.id.eq_bar_4;
      Slider eqBar4 = rootView.findViewById(R.id.eq_bar_4);
      if (eqBar4 == null) {
        break missingId;
      }

      id = R.id.eq_bar_5;
      Slider eqBar5 = rootView.findViewById(R.id.eq_bar_5);
      if (eqBar5 == null) {
        break missingId;
      }

      id = R.id.eq_bar_6;
      Slider eqBar6 = rootView.findViewById(R.id.eq_bar_6);
      if (eqBar6 == null) {
        break missingId;
      }

      id = R.id.eq_bar_7;
      Slider eqBar7 = rootView.findViewById(R.id.eq_bar_7);
      if (eqBar7 == null) {
        break missingId;
      }

      id = R.id.eq_bar_8;
      Slider eqBar8 = rootView.findViewById(R.id.eq_bar_8);
      if (eqBar8 == null) {
        break missingId;
      }

      id = R.id.eq_bar_9;
      Slider eqBar9 = rootView.findViewById(R.id.eq_bar_9);
      if (eqBar9 == null) {
        break missingId;
      }

      id = R.id.eq_low_high_gain;
      RelativeLayout eqLowHighGain = rootView.findViewById(R.id.eq_low_high_gain);
      if (eqLowHighGain == null) {
        break missingId;
      }

      id = R.id.high_gain_text;
      TextView highGainText = rootView.findViewById(R.id.high_gain_text);
      if (highGainText == null) {
        break missingId;
      }

      id = R.id.low_gain_text;
      TextView lowGainText = rootView.findViewById(R.id.low_gain_text);
      if (lowGainText == null) {
        break missingId;
      }

      id = R.id.music_eq_reset_button;
      ImageButton musicEqResetButton = rootView.findViewById(R.id.music_eq_reset_button);
      if (musicEqResetButton == null) {
        break missingId;
      }

      id = R.id.radioButton_dsp_eq_customer;
      RadioButton radioButtonDspEqCustomer = rootView.findViewById(R.id.radioButton_dsp_eq_customer);
      if (radioButtonDspEqCustomer == null) {
        break missingId;
      }

      id = R.id.radioButton_dsp_eq_default;
      RadioButton radioButtonDspEqDefault = rootView.findViewById(R.id.radioButton_dsp_eq_default);
      if (radioButtonDspEqDefault == null) {
        break missingId;
      }

      id = R.id.radioGroup_dsp_eq;
      RadioGroup radioGroupDspEq = rootView.findViewById(R.id.radioGroup_dsp_eq);
      if (radioGroupDspEq == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControl segmentedControl = rootView.findViewById(R.id.segmented_control);
      if (segmentedControl == null) {
        break missingId;
      }

      // The eleven sldier lookups run from 0 to 10 in the same string order as their fields, so a
      // missing sldier10 is reported before a missing sldier2.
      id = R.id.sldier0;
      LinearLayout sldier0 = rootView.findViewById(R.id.sldier0);
      if (sldier0 == null) {
        break missingId;
      }

      id = R.id.sldier1;
      LinearLayout sldier1 = rootView.findViewById(R.id.sldier1);
      if (sldier1 == null) {
        break missingId;
      }

      id = R.id.sldier10;
      LinearLayout sldier10 = rootView.findViewById(R.id.sldier10);
      if (sldier10 == null) {
        break missingId;
      }

      id = R.id.sldier2;
      LinearLayout sldier2 = rootView.findViewById(R.id.sldier2);
      if (sldier2 == null) {
        break missingId;
      }

      id = R.id.sldier3;
      LinearLayout sldier3 = rootView.findViewById(R.id.sldier3);
      if (sldier3 == null) {
        break missingId;
      }

      id = R.id.sldier4;
      LinearLayout sldier4 = rootView.findViewById(R.id.sldier4);
      if (sldier4 == null) {
        break missingId;
      }

      id = R.id.sldier5;
      LinearLayout sldier5 = rootView.findViewById(R.id.sldier5);
      if (sldier5 == null) {
        break missingId;
      }

      id = R.id.sldier6;
      LinearLayout sldier6 = rootView.findViewById(R.id.sldier6);
      if (sldier6 == null) {
        break missingId;
      }

      id = R.id.sldier7;
      LinearLayout sldier7 = rootView.findViewById(R.id.sldier7);
      if (sldier7 == null) {
        break missingId;
      }

      id = R.id.sldier8;
      LinearLayout sldier8 = rootView.findViewById(R.id.sldier8);
      if (sldier8 == null) {
        break missingId;
      }

      id = R.id.sldier9;
      LinearLayout sldier9 = rootView.findViewById(R.id.sldier9);
      if (sldier9 == null) {
        break missingId;
      }

      id = R.id.slider_container;
      LinearLayout sliderContainer = rootView.findViewById(R.id.slider_container);
      if (sliderContainer == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned non-null; the root's cast happens here rather
      // than at the start of bind.
      return new ViewMusicEqBinding((LinearLayout) rootView, customDspEqSwitch,
          customDspEqSwitchLayout, customEqOnOff, customEqOptionLayout, eqBar0, eqBar1, eqBar10,
          eqBar2, eqBar3, eqBar4, eqBar5, eqBar6, eqBar7, eqBar8, eqBar9, eqLowHighGain,
          highGainText, lowGainText, musicEqResetButton, radioButtonDspEqCustomer,
          radioButtonDspEqDefault, radioGroupDspEq, scrollView, segmentedControl, sldier0, sldier1,
          sldier10, sldier2, sldier3, sldier4, sldier5, sldier6, sldier7, sldier8, sldier9,
          sliderContainer);
    }
    // Converts the numeric ID into its full resource name, such as package:id/sldier5 when sldier5
    // is missing, so the error names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown in place of returning a partly filled binding, so any change to the layout that drops
    // one of these IDs fails at bind time instead of at a later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
