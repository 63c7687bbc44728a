/*
 * Holds typed references to the nineteen named views of the activity_dual_test1 layout, among them
 * two text inputs, seven CustomSlider fields numbered 0 to 6, and the next and save buttons. The
 * inflate overloads create the tree and pass it to bind, and bind can also be called on a tree
 * inflated elsewhere. bind finds every view by ID in declaration order and builds the binding only
 * when all are present; otherwise it throws an exception naming the first missing ID.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSlider;
import com.cz.earbuds.ch.custom.CustomTitleBar;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityDualTest1Binding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind casts the supplied view to RelativeLayout, so the
   * layout's root must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText correctionTextEdit;

  @NonNull
  public final TextInputEditText dacGainTextEdit;

  @NonNull
  public final LinearLayout hearingTestSettings;

  @NonNull
  public final LinearLayout iconMax;

  @NonNull
  public final LinearLayout iconMute;

  @NonNull
  public final ImageView moreInfo;

  @NonNull
  public final RelativeLayout nextButton;

  @NonNull
  public final TextView nextButtonText;

  @NonNull
  public final RelativeLayout saveButton;

  /**
   * Each slider field's digit matches the digit in its ID; for example, slider3 comes from
   * R.id.slider3, and the seven are separate views.
   */
  @NonNull
  public final CustomSlider slider0;

  @NonNull
  public final CustomSlider slider1;

  @NonNull
  public final CustomSlider slider2;

  @NonNull
  public final CustomSlider slider3;

  @NonNull
  public final CustomSlider slider4;

  @NonNull
  public final CustomSlider slider5;

  @NonNull
  public final CustomSlider slider6;

  @NonNull
  public final TextView soundStatusText;

  @NonNull
  public final CustomTitleBar titleBar1;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private ActivityDualTest1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText correctionTextEdit, @NonNull TextInputEditText dacGainTextEdit,
      @NonNull LinearLayout hearingTestSettings, @NonNull LinearLayout iconMax,
      @NonNull LinearLayout iconMute, @NonNull ImageView moreInfo,
      @NonNull RelativeLayout nextButton, @NonNull TextView nextButtonText,
      @NonNull RelativeLayout saveButton, @NonNull CustomSlider slider0,
      @NonNull CustomSlider slider1, @NonNull CustomSlider slider2, @NonNull CustomSlider slider3,
      @NonNull CustomSlider slider4, @NonNull CustomSlider slider5, @NonNull CustomSlider slider6,
      @NonNull TextView soundStatusText, @NonNull CustomTitleBar titleBar1,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.correctionTextEdit = correctionTextEdit;
    this.dacGainTextEdit = dacGainTextEdit;
    this.hearingTestSettings = hearingTestSettings;
    this.iconMax = iconMax;
    this.iconMute = iconMute;
    this.moreInfo = moreInfo;
    this.nextButton = nextButton;
    this.nextButtonText = nextButtonText;
    this.saveButton = saveButton;
    this.slider0 = slider0;
    this.slider1 = slider1;
    this.slider2 = slider2;
    this.slider3 = slider3;
    this.slider4 = slider4;
    this.slider5 = slider5;
    this.slider6 = slider6;
    this.soundStatusText = soundStatusText;
    this.titleBar1 = titleBar1;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root, leaving its placement to
   * the caller.
   */
  @NonNull
  public static ActivityDualTest1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so the returned root is the layout's own view; parent only
   * supplies layout params unless attachToParent is true, and in that case it must be non-null for
   * the addView call.
   */
  @NonNull
  public static ActivityDualTest1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dual_test1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDualTest1Binding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the ID of the failed lookup is still known after the
    // break.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss; for example, if title_text were
      // absent, the eighteen earlier lookups would succeed and the exception would name
      // title_text.
      id = R.id.correction_text_edit;
      TextInputEditText correctionTextEdit = rootView.findViewById(id);
      if (correctionTextEdit == null) {
        break missingId;
      }

      id = R.id.dac_gain_text_edit;
      TextInputEditText dacGainTextEdit = rootView.findViewById(id);
      if (dacGainTextEdit == null) {
        break missingId;
      }

      id = R.id.hearing_test_settings;
      LinearLayout hearingTestSettings = rootView.findViewById(id);
      if (hearingTestSettings == null) {
        break missingId;
      }

      id = R.id.icon_max;
      LinearLayout iconMax = rootView.findViewById(id);
      if (iconMax == null) {
        break missingId;
      }

      id = R.id.icon_mute;
      LinearLayout iconMute = rootView.findViewById(id);
      if (iconMute == null) {
        break missingId;
      }

      id = R.id.more_info;
      ImageView moreInfo = rootView.findViewById(id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.next_button;
      RelativeLayout nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.next_button_text;
      TextView nextButtonText = rootView.findViewById(id);
      if (nextButtonText == null) {
        break missingId;
      }

      id = R.id.save_button;
      RelativeLayout saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.slider0;
      CustomSlider slider0 = rootView.findViewById(id);
      if (slider0 == null) {
        break missingId;
      }

      id = R.id.slider1;
      CustomSlider slider1 = rootView.findViewById(id);
      if (slider1 == null) {
        break missingId;
      }

      id = R.id.slider2;
      CustomSlider slider2 = rootView.findViewById(id);
      if (slider2 == null) {
        break missingId;
      }

      id = R.id.slider3;
      CustomSlider slider3 = rootView.findViewById(id);
      if (slider3 == null) {
        break missingId;
      }

      id = R.id.slider4;
      CustomSlider slider4 = rootView.findViewById(id);
      if (slider4 == null) {
        break missingId;
      }

      id = R.id.slider5;
      CustomSlider slider5 = rootView.findViewById(id);
      if (slider5 == null) {
        break missingId;
      }

      id = R.id.slider6;
      CustomSlider slider6 = rootView.findViewById(id);
      if (slider6 == null) {
        break missingId;
      }

      id = R.id.sound_status_text;
      TextView soundStatusText = rootView.findViewById(id);
      if (soundStatusText == null) {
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

      // Reached only when all nineteen lookups succeed; the RelativeLayout cast happens here,
      // after the lookups, so a wrong root type appears as a ClassCastException.
      return new ActivityDualTest1Binding((RelativeLayout) rootView, correctionTextEdit,
          dacGainTextEdit, hearingTestSettings, iconMax, iconMute, moreInfo, nextButton,
          nextButtonText, saveButton, slider0, slider1, slider2, slider3, slider4, slider5, slider6,
          soundStatusText, titleBar1, titleText);
    }
    // Converts the numeric ID into its resource name so the exception states which view is
    // missing; the method throws instead of returning, so no partial binding is ever handed out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
