/*
 * Holds typed references to the views of the ota_layout1 layout, whose root is a LinearLayout. The
 * views are a CustomButtonRectangle cancel button, a RelativeLayout firmwareUpdateButton, a
 * Material Slider and several TextViews. Either inflate overload inflates the layout and hands its
 * root to bind. bind finds each of the eight views by id in a fixed order and throws a
 * NullPointerException naming the first missing one, so a returned binding always has every field
 * set. The class keeps no state beyond these final references.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomButtonRectangle;
import com.google.android.material.slider.Slider;

public final class OtaLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonRectangle buttonCancel;

  @NonNull
  public final RelativeLayout firmwareUpdateButton;

  @NonNull
  public final TextView leftImageText;

  @NonNull
  public final TextView otaButtonText;

  @NonNull
  public final TextView pageDescription;

  @NonNull
  public final TextView pageTitle;

  /**
   * progressSlider is the Material Components Slider, not a SeekBar, so its value is read and set
   * as a float through that library's API.
   */
  @NonNull
  public final Slider progressSlider;

  @NonNull
  public final TextView rightImageText;

  private OtaLayout1Binding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonRectangle buttonCancel,
      @NonNull RelativeLayout firmwareUpdateButton, @NonNull TextView leftImageText,
      @NonNull TextView otaButtonText, @NonNull TextView pageDescription,
      @NonNull TextView pageTitle, @NonNull Slider progressSlider,
      @NonNull TextView rightImageText) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.firmwareUpdateButton = firmwareUpdateButton;
    this.leftImageText = leftImageText;
    this.otaButtonText = otaButtonText;
    this.pageDescription = pageDescription;
    this.pageTitle = pageTitle;
    this.progressSlider = progressSlider;
    this.rightImageText = rightImageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching, if asked for, happens on the next
    // lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.ota_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaLayout1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.button_cancel;
      CustomButtonRectangle buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.firmware_update_button;
      RelativeLayout firmwareUpdateButton = rootView.findViewById(id);
      if (firmwareUpdateButton == null) {
        break missingId;
      }

      id = R.id.left_image_text;
      TextView leftImageText = rootView.findViewById(id);
      if (leftImageText == null) {
        break missingId;
      }

      id = R.id.ota_button_text;
      TextView otaButtonText = rootView.findViewById(id);
      if (otaButtonText == null) {
        break missingId;
      }

      // pageDescription and pageTitle use camel-case resource ids, unlike the underscore ids
      // around them, so the layout must keep these exact names for the lookups to succeed.
      id = R.id.pageDescription;
      TextView pageDescription = rootView.findViewById(id);
      if (pageDescription == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.progress_slider;
      Slider progressSlider = rootView.findViewById(id);
      if (progressSlider == null) {
        break missingId;
      }

      id = R.id.right_image_text;
      TextView rightImageText = rootView.findViewById(id);
      if (rightImageText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws
      // ClassCastException here even though all eight lookups passed.
      return new OtaLayout1Binding((LinearLayout) rootView, buttonCancel, firmwareUpdateButton,
          leftImageText, otaButtonText, pageDescription, pageTitle, progressSlider,
          rightImageText);
    }
    // Example: if progress_slider is absent, six lookups succeed, id holds R.id.progress_slider at
    // the seventh, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
