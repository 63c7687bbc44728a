/*
 * Binds the activity_device_settings layout, whose root is a RelativeLayout, to 33 typed public
 * fields covering sliders, spaces, layouts and the custom controls imported above. inflate
 * produces the view tree and passes its root to bind. bind searches that tree for each id in
 * alphabetical order of id name. It either calls the private constructor with all 33 views or
 * stops at the first absent one and throws a NullPointerException carrying that id's resource
 * name. The fields are final and set once, so an instance is a fixed index into one inflated tree,
 * and a second inflate makes a separate tree and a separate binding.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomAncOptions;
import com.norratix.earbuds.hearclarity.custom.CustomSurroundOptions;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.norratix.earbuds.hearclarity.custom.CustomTransparencyBalanceOptions;
import com.google.android.material.slider.Slider;
import com.nornerio.superear.R;

/**
 * Implements ViewBinding only through getRoot; the rest of its surface is the public fields and
 * the three static factories.
 */
public final class ActivityDeviceSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot returns it as a RelativeLayout, and bind's cast to that
   * class runs only after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Material Slider found under R.id.amplification_slider. Like every field here it is non-null,
   * because bind refuses to construct the binding otherwise.
   */
  @NonNull
  public final Slider amplificationSlider;

  @NonNull
  public final LinearLayout ancOnOff;

  @NonNull
  public final CustomSwitch ancOnOffSwitch;

  @NonNull
  public final CustomAncOptions ancOptions;

  @NonNull
  public final TextView applyAudiogramDescription;

  @NonNull
  public final CustomSwitch applyAudiogramSwitch;

  @NonNull
  public final TextView audiogrameDate;

  @NonNull
  public final LinearLayout audiogrameSection;

  /**
   * audiogrameSpace1 and audiogrameSpace2 share a type, so only their position in the constructor
   * call, not the compiler, keeps them from being swapped.
   */
  @NonNull
  public final Space audiogrameSpace1;

  @NonNull
  public final Space audiogrameSpace2;

  @NonNull
  public final LinearLayout btnMore;

  /**
   * A RelativeLayout like the root, but found by its own id rather than being the root passed to
   * bind.
   */
  @NonNull
  public final RelativeLayout connectingDialog;

  @NonNull
  public final Space customAncSpace;

  @NonNull
  public final Space customFitTestSpace;

  @NonNull
  public final LinearLayout customHearThrough;

  @NonNull
  public final CustomSurroundOptions customSurroundOptions;

  @NonNull
  public final CustomTransparencyBalanceOptions customTransparencyOptions;

  @NonNull
  public final Space customTransparencySpace;

  @NonNull
  public final CustomSwitch customizeTransparencySwitch;

  @NonNull
  public final LinearLayout disconnectDevice;

  @NonNull
  public final LinearLayout earTipFitTest;

  @NonNull
  public final LinearLayout gamingModeSection;

  @NonNull
  public final CustomSwitch gamingModeSwitch;

  @NonNull
  public final LinearLayout goToEq;

  @NonNull
  public final LinearLayout loadingDeviceSettings;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout surroundSound;

  @NonNull
  public final CustomSwitch surroundSoundSwitch;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final LinearLayout transparencyBalanceSection;

  /**
   * One of only two Slider-typed fields with amplificationSlider. Their positions in the
   * constructor call are not checked by type against each other.
   */
  @NonNull
  public final Slider transparencySlider;

  @NonNull
  public final LinearLayout volumeDown;

  @NonNull
  public final LinearLayout volumeUp;

  /**
   * Takes the root followed by 33 child views in the same alphabetical order bind finds them, and
   * stores each unchanged. Thirteen LinearLayouts, five CustomSwitches and five Spaces share
   * types, so a reordering mistake here or in bind's call compiles silently and wires the wrong
   * view.
   */
  private ActivityDeviceSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Slider amplificationSlider, @NonNull LinearLayout ancOnOff,
      @NonNull CustomSwitch ancOnOffSwitch, @NonNull CustomAncOptions ancOptions,
      @NonNull TextView applyAudiogramDescription, @NonNull CustomSwitch applyAudiogramSwitch,
      @NonNull TextView audiogrameDate, @NonNull LinearLayout audiogrameSection,
      @NonNull Space audiogrameSpace1, @NonNull Space audiogrameSpace2,
      @NonNull LinearLayout btnMore, @NonNull RelativeLayout connectingDialog,
      @NonNull Space customAncSpace, @NonNull Space customFitTestSpace,
      @NonNull LinearLayout customHearThrough,
      @NonNull CustomSurroundOptions customSurroundOptions,
      @NonNull CustomTransparencyBalanceOptions customTransparencyOptions,
      @NonNull Space customTransparencySpace,
      @NonNull CustomSwitch customizeTransparencySwitch, @NonNull LinearLayout disconnectDevice,
      @NonNull LinearLayout earTipFitTest, @NonNull LinearLayout gamingModeSection,
      @NonNull CustomSwitch gamingModeSwitch, @NonNull LinearLayout goToEq,
      @NonNull LinearLayout loadingDeviceSettings, @NonNull ScrollView scrollView,
      @NonNull LinearLayout surroundSound, @NonNull CustomSwitch surroundSoundSwitch,
      @NonNull CustomTitleBar titleBar, @NonNull LinearLayout transparencyBalanceSection,
      @NonNull Slider transparencySlider, @NonNull LinearLayout volumeDown,
      @NonNull LinearLayout volumeUp) {
    this.rootView = rootView;
    this.amplificationSlider = amplificationSlider;
    this.ancOnOff = ancOnOff;
    this.ancOnOffSwitch = ancOnOffSwitch;
    this.ancOptions = ancOptions;
    this.applyAudiogramDescription = applyAudiogramDescription;
    this.applyAudiogramSwitch = applyAudiogramSwitch;
    this.audiogrameDate = audiogrameDate;
    this.audiogrameSection = audiogrameSection;
    this.audiogrameSpace1 = audiogrameSpace1;
    this.audiogrameSpace2 = audiogrameSpace2;
    this.btnMore = btnMore;
    this.connectingDialog = connectingDialog;
    this.customAncSpace = customAncSpace;
    this.customFitTestSpace = customFitTestSpace;
    this.customHearThrough = customHearThrough;
    this.customSurroundOptions = customSurroundOptions;
    this.customTransparencyOptions = customTransparencyOptions;
    this.customTransparencySpace = customTransparencySpace;
    this.customizeTransparencySwitch = customizeTransparencySwitch;
    this.disconnectDevice = disconnectDevice;
    this.earTipFitTest = earTipFitTest;
    this.gamingModeSection = gamingModeSection;
    this.gamingModeSwitch = gamingModeSwitch;
    this.goToEq = goToEq;
    this.loadingDeviceSettings = loadingDeviceSettings;
    this.scrollView = scrollView;
    this.surroundSound = surroundSound;
    this.surroundSoundSwitch = surroundSoundSwitch;
    this.titleBar = titleBar;
    this.transparencyBalanceSection = transparencyBalanceSection;
    this.transparencySlider = transparencySlider;
    this.volumeDown = volumeDown;
    this.volumeUp = volumeUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root comes back detached, and its layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because inflate with attach true returns
    // the parent instead of the layout root. That keeps the value bind receives the same in both
    // branches. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_device_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Each failed check breaks out of this labelled block, skipping the constructor call, and id
    // still holds the constant just tried. If anc_options and volume_up were both absent, the
    // break happens at anc_options, fourth in the order, so volume_up is never searched and only
    // anc_options is reported.
    missingId: {
      id = R.id.amplification_slider;
      // findViewById is generic, so assigning its result to a Slider local inserts a cast. If the
      // layout had another view class under this id, a ClassCastException would be thrown here
      // rather than the NullPointerException below.
      Slider amplificationSlider = rootView.findViewById(id);
      if (amplificationSlider == null) {
        break missingId;
      }

      id = R.id.anc_on_off;
      LinearLayout ancOnOff = rootView.findViewById(id);
      if (ancOnOff == null) {
        break missingId;
      }

      id = R.id.anc_on_off_switch;
      CustomSwitch ancOnOffSwitch = rootView.findViewById(id);
      if (ancOnOffSwitch == null) {
        break missingId;
      }

      id = R.id.anc_options;
      CustomAncOptions ancOptions = rootView.findViewById(id);
      if (ancOptions == null) {
        break missingId;
      }

      id = R.id.apply_audiogram_description;
      TextView applyAudiogramDescription = rootView.findViewById(id);
      if (applyAudiogramDescription == null) {
        break missingId;
      }

      id = R.id.apply_audiogram_switch;
      CustomSwitch applyAudiogramSwitch = rootView.findViewById(id);
      if (applyAudiogramSwitch == null) {
        break missingId;
      }

      id = R.id.audiograme_date;
      TextView audiogrameDate = rootView.findViewById(id);
      if (audiogrameDate == null) {
        break missingId;
      }

      id = R.id.audiograme_section;
      LinearLayout audiogrameSection = rootView.findViewById(id);
      if (audiogrameSection == null) {
        break missingId;
      }

      id = R.id.audiograme_space1;
      Space audiogrameSpace1 = rootView.findViewById(id);
      if (audiogrameSpace1 == null) {
        break missingId;
      }

      id = R.id.audiograme_space2;
      Space audiogrameSpace2 = rootView.findViewById(id);
      if (audiogrameSpace2 == null) {
        break missingId;
      }

      id = R.id.btn_more;
      LinearLayout btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.connecting_dialog;
      RelativeLayout connectingDialog = rootView.findViewById(id);
      if (connectingDialog == null) {
        break missingId;
      }

      id = R.id.custom_anc_space;
      Space customAncSpace = rootView.findViewById(id);
      if (customAncSpace == null) {
        break missingId;
      }

      id = R.id.custom_fit_test_space;
      Space customFitTestSpace = rootView.findViewById(id);
      if (customFitTestSpace == null) {
        break missingId;
      }

      id = R.id.custom_hear_through;
      LinearLayout customHearThrough = rootView.findViewById(id);
      if (customHearThrough == null) {
        break missingId;
      }

      id = R.id.custom_surround_options;
      CustomSurroundOptions customSurroundOptions = rootView.findViewById(id);
      if (customSurroundOptions == null) {
        break missingId;
      }

      id = R.id.custom_transparency_options;
      CustomTransparencyBalanceOptions customTransparencyOptions = rootView.findViewById(id);
      if (customTransparencyOptions == null) {
        break missingId;
      }

      id = R.id.custom_transparency_space;
      Space customTransparencySpace = rootView.findViewById(id);
      if (customTransparencySpace == null) {
        break missingId;
      }

      id = R.id.customize_transparency_switch;
      CustomSwitch customizeTransparencySwitch = rootView.findViewById(id);
      if (customizeTransparencySwitch == null) {
        break missingId;
      }

      id = R.id.disconnect_device;
      LinearLayout disconnectDevice = rootView.findViewById(id);
      if (disconnectDevice == null) {
        break missingId;
      }

      id = R.id.ear_tip_fit_test;
      LinearLayout earTipFitTest = rootView.findViewById(id);
      if (earTipFitTest == null) {
        break missingId;
      }

      id = R.id.gaming_mode_section;
      LinearLayout gamingModeSection = rootView.findViewById(id);
      if (gamingModeSection == null) {
        break missingId;
      }

      id = R.id.gaming_mode_switch;
      CustomSwitch gamingModeSwitch = rootView.findViewById(id);
      if (gamingModeSwitch == null) {
        break missingId;
      }

      id = R.id.go_to_eq;
      LinearLayout goToEq = rootView.findViewById(id);
      if (goToEq == null) {
        break missingId;
      }

      id = R.id.loading_device_settings;
      LinearLayout loadingDeviceSettings = rootView.findViewById(id);
      if (loadingDeviceSettings == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.surround_sound;
      LinearLayout surroundSound = rootView.findViewById(id);
      if (surroundSound == null) {
        break missingId;
      }

      id = R.id.surround_sound_switch;
      CustomSwitch surroundSoundSwitch = rootView.findViewById(id);
      if (surroundSoundSwitch == null) {
        break missingId;
      }

      // title_bar is also an id name in the other two bindings. The search is confined to
      // rootView, so only this layout's views can match.
      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.transparency_balance_section;
      LinearLayout transparencyBalanceSection = rootView.findViewById(id);
      if (transparencyBalanceSection == null) {
        break missingId;
      }

      id = R.id.transparency_slider;
      Slider transparencySlider = rootView.findViewById(id);
      if (transparencySlider == null) {
        break missingId;
      }

      id = R.id.volume_down;
      LinearLayout volumeDown = rootView.findViewById(id);
      if (volumeDown == null) {
        break missingId;
      }

      id = R.id.volume_up;
      LinearLayout volumeUp = rootView.findViewById(id);
      if (volumeUp == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null. The RelativeLayout cast assumes the
      // view passed to bind is the layout's root class.
      return new ActivityDeviceSettingsBinding((RelativeLayout) rootView, amplificationSlider,
          ancOnOff, ancOnOffSwitch, ancOptions, applyAudiogramDescription, applyAudiogramSwitch,
          audiogrameDate, audiogrameSection, audiogrameSpace1, audiogrameSpace2, btnMore,
          connectingDialog, customAncSpace, customFitTestSpace, customHearThrough,
          customSurroundOptions, customTransparencyOptions, customTransparencySpace,
          customizeTransparencySwitch, disconnectDevice, earTipFitTest, gamingModeSection,
          gamingModeSwitch, goToEq, loadingDeviceSettings, scrollView, surroundSound,
          surroundSoundSwitch, titleBar, transparencyBalanceSection, transparencySlider, volumeDown,
          volumeUp);
    }
    // getResourceName turns the failing int constant into its package:type/entry form, so a
    // missing volume_up yields a message ending in id/volume_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
