/*
 * Binds the equalizer layout, a RelativeLayout root that holds ten SeekBar bands with their ten
 * wrapping layouts, gain labels, action buttons, an on/off switch, a segmented control, a progress
 * bar, a scroll view and a title bar. inflate builds the tree and always finishes in bind. bind
 * looks up all 37 views one by one and only then calls the private constructor, so an instance
 * exists only when every view was found. A missing view makes bind throw and name that view's ID.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.nornerio.superear.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Fields are declared in the alphabetical order of their resource IDs, which is why eqBar10 sits
 * between eqBar1 and eqBar2.
 */
public final class EqualizerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton applyAudiogramButton;

  @NonNull
  public final RelativeLayout applyAudiogramContainer;

  @NonNull
  public final CustomSwitch customEqOnOff;

  @NonNull
  public final LinearLayout customEqOptionLayout;

  /**
   * The ten bars are exposed as separate fields and not as an array, so code that treats the bands
   * as a sequence has to list them by name itself.
   */
  @NonNull
  public final SeekBar eqBar1;

  @NonNull
  public final SeekBar eqBar10;

  @NonNull
  public final SeekBar eqBar2;

  @NonNull
  public final SeekBar eqBar3;

  @NonNull
  public final SeekBar eqBar4;

  @NonNull
  public final SeekBar eqBar5;

  @NonNull
  public final SeekBar eqBar6;

  @NonNull
  public final SeekBar eqBar7;

  @NonNull
  public final SeekBar eqBar8;

  @NonNull
  public final SeekBar eqBar9;

  @NonNull
  public final LinearLayout eqContainer;

  @NonNull
  public final RelativeLayout eqLowHighGain;

  @NonNull
  public final TextView highGainText;

  @NonNull
  public final CircularProgressBar loadingBar;

  @NonNull
  public final TextView lowGainText;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton resetButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout seeAudiogramButton;

  @NonNull
  public final SegmentedControl segmentedControl;

  /**
   * The sldier1 to sldier10 layouts follow the same alphabetical order as the bars, with sldier10
   * directly after sldier1.
   */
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

  @NonNull
  public final LinearLayout sliderContainer;

  @NonNull
  public final TextView sliderValueText;

  @NonNull
  public final CustomTitleBar titleBar;

  /**
   * Arguments are positional and several share a type, so a call that swaps two SeekBar or
   * LinearLayout arguments still compiles and silently binds the wrong view to a field; the call
   * in bind must match this order exactly.
   */
  private EqualizerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton applyAudiogramButton,
      @NonNull RelativeLayout applyAudiogramContainer, @NonNull CustomSwitch customEqOnOff,
      @NonNull LinearLayout customEqOptionLayout, @NonNull SeekBar eqBar1, @NonNull SeekBar eqBar10,
      @NonNull SeekBar eqBar2, @NonNull SeekBar eqBar3, @NonNull SeekBar eqBar4,
      @NonNull SeekBar eqBar5, @NonNull SeekBar eqBar6, @NonNull SeekBar eqBar7,
      @NonNull SeekBar eqBar8, @NonNull SeekBar eqBar9, @NonNull LinearLayout eqContainer,
      @NonNull RelativeLayout eqLowHighGain, @NonNull TextView highGainText,
      @NonNull CircularProgressBar loadingBar, @NonNull TextView lowGainText,
      @NonNull ImageButton playButton, @NonNull ImageButton resetButton,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout seeAudiogramButton,
      @NonNull SegmentedControl segmentedControl, @NonNull LinearLayout sldier1,
      @NonNull LinearLayout sldier10, @NonNull LinearLayout sldier2, @NonNull LinearLayout sldier3,
      @NonNull LinearLayout sldier4, @NonNull LinearLayout sldier5, @NonNull LinearLayout sldier6,
      @NonNull LinearLayout sldier7, @NonNull LinearLayout sldier8, @NonNull LinearLayout sldier9,
      @NonNull LinearLayout sliderContainer, @NonNull TextView sliderValueText,
      @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.applyAudiogramButton = applyAudiogramButton;
    this.applyAudiogramContainer = applyAudiogramContainer;
    this.customEqOnOff = customEqOnOff;
    this.customEqOptionLayout = customEqOptionLayout;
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
    this.eqContainer = eqContainer;
    this.eqLowHighGain = eqLowHighGain;
    this.highGainText = highGainText;
    this.loadingBar = loadingBar;
    this.lowGainText = lowGainText;
    this.playButton = playButton;
    this.resetButton = resetButton;
    this.scrollView = scrollView;
    this.seeAudiogramButton = seeAudiogramButton;
    this.segmentedControl = segmentedControl;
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
    this.sliderValueText = sliderValueText;
    this.titleBar = titleBar;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers can use layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EqualizerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; addView below does the attaching, and it needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqualizerBinding bind(@NonNull View rootView) {
    int id;
    // Each check below breaks out of this labeled block when findViewById returns null, skipping
    // every later lookup and the constructor call. id is reassigned before each lookup, so after a
    // break it holds the ID of the first missing view in the order written here, not the full set
    // of missing views.
    missingId: {
      id = R.id.apply_audiogram_button;
      ImageButton applyAudiogramButton = rootView.findViewById(id);
      if (applyAudiogramButton == null) {
        break missingId;
      }

      id = R.id.apply_audiogram_container;
      RelativeLayout applyAudiogramContainer = rootView.findViewById(id);
      if (applyAudiogramContainer == null) {
        break missingId;
      }

      id = R.id.custom_eq_on_off;
      CustomSwitch customEqOnOff = rootView.findViewById(id);
      if (customEqOnOff == null) {
        break missingId;
      }

      id = R.id.custom_eq_option_layout;
      LinearLayout customEqOptionLayout = rootView.findViewById(id);
      if (customEqOptionLayout == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants; for example, if eq_bar_2 is absent but
      // the others exist, eqBar1 and eqBar10 succeed, then the break happens here, id stays
      // R.id.eq_bar_2 and the error names eq_bar_2.
      id = R.id.eq_bar_1;
      SeekBar eqBar1 = rootView.findViewById(id);
      if (eqBar1 == null) {
        break missingId;
      }

      // eq_bar_10 is looked up right after eq_bar_1, which follows the alphabetical order of the
      // IDs and not the band number.
      id = R.id.eq_bar_10;
      SeekBar eqBar10 = rootView.findViewById(id);
      if (eqBar10 == null) {
        break missingId;
      }

      id = R.id.eq_bar_2;
      SeekBar eqBar2 = rootView.findViewById(id);
      if (eqBar2 == null) {
        break missingId;
      }

      id = R.id.eq_bar_3;
      SeekBar eqBar3 = rootView.findViewById(id);
      if (eqBar3 == null) {
        break missingId;
      }

      id = R.id.eq_bar_4;
      SeekBar eqBar4 = rootView.findViewById(id);
      if (eqBar4 == null) {
        break missingId;
      }

      id = R.id.eq_bar_5;
      SeekBar eqBar5 = rootView.findViewById(id);
      if (eqBar5 == null) {
        break missingId;
      }

      id = R.id.eq_bar_6;
      SeekBar eqBar6 = rootView.findViewById(id);
      if (eqBar6 == null) {
        break missingId;
      }

      id = R.id.eq_bar_7;
      SeekBar eqBar7 = rootView.findViewById(id);
      if (eqBar7 == null) {
        break missingId;
      }

      id = R.id.eq_bar_8;
      SeekBar eqBar8 = rootView.findViewById(id);
      if (eqBar8 == null) {
        break missingId;
      }

      id = R.id.eq_bar_9;
      SeekBar eqBar9 = rootView.findViewById(id);
      if (eqBar9 == null) {
        break missingId;
      }

      id = R.id.eq_container;
      LinearLayout eqContainer = rootView.findViewById(id);
      if (eqContainer == null) {
        break missingId;
      }

      id = R.id.eq_low_high_gain;
      RelativeLayout eqLowHighGain = rootView.findViewById(id);
      if (eqLowHighGain == null) {
        break missingId;
      }

      id = R.id.high_gain_text;
      TextView highGainText = rootView.findViewById(id);
      if (highGainText == null) {
        break missingId;
      }

      // The progress bar comes from a library class, and the lookup only yields it if the layout
      // declares that exact type under this ID.
      id = R.id.loading_bar;
      CircularProgressBar loadingBar = rootView.findViewById(id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.low_gain_text;
      TextView lowGainText = rootView.findViewById(id);
      if (lowGainText == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      ImageButton resetButton = rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.see_audiogram_button;
      RelativeLayout seeAudiogramButton = rootView.findViewById(id);
      if (seeAudiogramButton == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControl segmentedControl = rootView.findViewById(id);
      if (segmentedControl == null) {
        break missingId;
      }

      // The slider layouts are checked in the same alphabetical order as the bars, so sldier10 is
      // looked up second.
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

      // The title bar is the last lookup; reaching the return below means every earlier check
      // passed.
      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException; the argument
      // order mirrors the constructor's declaration.
      return new EqualizerBinding((RelativeLayout) rootView, applyAudiogramButton,
          applyAudiogramContainer, customEqOnOff, customEqOptionLayout, eqBar1, eqBar10, eqBar2,
          eqBar3, eqBar4, eqBar5, eqBar6, eqBar7, eqBar8, eqBar9, eqContainer, eqLowHighGain,
          highGainText, loadingBar, lowGainText, playButton, resetButton, scrollView,
          seeAudiogramButton, segmentedControl, sldier1, sldier10, sldier2, sldier3, sldier4,
          sldier5, sldier6, sldier7, sldier8, sldier9, sliderContainer, sliderValueText, titleBar);
    }
    // getResourceName gives the package-qualified name, e.g. ending in id/eq_bar_2, so the message
    // names the missing view more readably than its number would.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
