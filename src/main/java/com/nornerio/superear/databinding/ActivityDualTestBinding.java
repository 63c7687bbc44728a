/*
 * Binds the activity_dual_test layout, rooted at a RelativeLayout, to 19 public final view fields:
 * two TextInputEditText inputs, seven CustomSlider controls named slider0 through slider6, and
 * assorted layouts, texts and an image. inflate builds the tree and forwards its root to bind.
 * bind resolves each id under that root in alphabetical order of id name and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * absent id. The instance never re-queries views, so the fields stay tied to the tree bind was
 * given.
 */
package com.nornerio.superear.databinding;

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

import com.norratix.earbuds.hearclarity.custom.CustomSlider;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.google.android.material.textfield.TextInputEditText;
import com.nornerio.superear.R;

public final class ActivityDualTestBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout; bind casts to that class only after all 19
   * lookups succeed.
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
   * slider0 to slider6 are seven separate fields of one type rather than an array, each bound to
   * its own id, R.id.slider0 through R.id.slider6.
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
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the root and 19 views in parameter order. The seven sliders, the two
   * TextInputEditTexts, the three TextViews, the three LinearLayouts and the two RelativeLayouts
   * each share a type, so an argument swap in bind's call would compile and bind the wrong view.
   */
  private ActivityDualTestBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText correctionTextEdit, @NonNull TextInputEditText dacGainTextEdit,
      @NonNull LinearLayout hearingTestSettings, @NonNull LinearLayout iconMax,
      @NonNull LinearLayout iconMute, @NonNull ImageView moreInfo,
      @NonNull RelativeLayout nextButton, @NonNull TextView nextButtonText,
      @NonNull RelativeLayout saveButton, @NonNull CustomSlider slider0,
      @NonNull CustomSlider slider1, @NonNull CustomSlider slider2, @NonNull CustomSlider slider3,
      @NonNull CustomSlider slider4, @NonNull CustomSlider slider5, @NonNull CustomSlider slider6,
      @NonNull TextView soundStatusText, @NonNull CustomTitleBar titleBar,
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
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDualTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root is detached and carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDualTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, because inflate with attach true returns the
    // parent, not the layout root that bind must receive. addView attaches it afterwards and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_dual_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDualTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A failed lookup breaks to the throw with id still set. If slider3 is absent, the search
    // stops there, slider4 through slider6 and the later ids are never looked up, and the message
    // names slider3.
    missingId: {
      id = R.id.correction_text_edit;
      // The assignment to a TextInputEditText local casts findViewById's generic result. A
      // different view class under this id therefore raises ClassCastException here instead of
      // reaching the missing-id path.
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

      // title_bar and title_text are the same id names used by the device search binding. The
      // search is confined to rootView, so only this layout's views can match.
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

      // Runs only after all 19 lookups succeed. The RelativeLayout cast is the last check and
      // throws ClassCastException if the root is some other class.
      return new ActivityDualTestBinding((RelativeLayout) rootView, correctionTextEdit,
          dacGainTextEdit, hearingTestSettings, iconMax, iconMute, moreInfo, nextButton,
          nextButtonText, saveButton, slider0, slider1, slider2, slider3, slider4, slider5, slider6,
          soundStatusText, titleBar, titleText);
    }
    // Converts the failing constant into its resource name so the message names the view, for
    // example ending in id/slider3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
