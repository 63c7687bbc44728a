/*
 * Binds the view_inr layout to 14 typed child references: eight ImageView buttons, two
 * CustomSwitch toggles and four Slider controls. Both inflate overloads build the view tree and
 * then pass its root to bind. bind looks up each child by id and either returns a binding with
 * every field set or throws a NullPointerException naming the first missing id. The root is cast
 * to LinearLayout, and the fields are final once the private constructor has run.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.google.android.material.slider.Slider;
import com.nornerio.superear.R;

public final class ViewInrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of eight ImageView fields covering every combination of minus or plus, left or right,
   * and sensitivity or strength.
   */
  @NonNull
  public final ImageView btnMinusLeftSensitivity;

  @NonNull
  public final ImageView btnMinusLeftStrength;

  @NonNull
  public final ImageView btnMinusRightSensitivity;

  @NonNull
  public final ImageView btnMinusRightStrength;

  @NonNull
  public final ImageView btnPlusLeftSensitivity;

  @NonNull
  public final ImageView btnPlusLeftStrength;

  @NonNull
  public final ImageView btnPlusRightSensitivity;

  @NonNull
  public final ImageView btnPlusRightStrength;

  @NonNull
  public final CustomSwitch leftEarSwitch;

  @NonNull
  public final CustomSwitch rightEarSwitch;

  /**
   * First of four Slider fields, one for each of the same four left/right and sensitivity/strength
   * pairs.
   */
  @NonNull
  public final Slider sliderLeftSensitivity;

  @NonNull
  public final Slider sliderLeftStrength;

  @NonNull
  public final Slider sliderRightSensitivity;

  @NonNull
  public final Slider sliderRightStrength;

  /**
   * Reached only from bind after all 14 lookups succeed, so no field is null. Arguments are
   * positional, so swapping two ImageView or two Slider arguments would compile and store the
   * wrong view.
   */
  private ViewInrBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnMinusLeftSensitivity, @NonNull ImageView btnMinusLeftStrength,
      @NonNull ImageView btnMinusRightSensitivity, @NonNull ImageView btnMinusRightStrength,
      @NonNull ImageView btnPlusLeftSensitivity, @NonNull ImageView btnPlusLeftStrength,
      @NonNull ImageView btnPlusRightSensitivity, @NonNull ImageView btnPlusRightStrength,
      @NonNull CustomSwitch leftEarSwitch, @NonNull CustomSwitch rightEarSwitch,
      @NonNull Slider sliderLeftSensitivity, @NonNull Slider sliderLeftStrength,
      @NonNull Slider sliderRightSensitivity, @NonNull Slider sliderRightStrength) {
    this.rootView = rootView;
    this.btnMinusLeftSensitivity = btnMinusLeftSensitivity;
    this.btnMinusLeftStrength = btnMinusLeftStrength;
    this.btnMinusRightSensitivity = btnMinusRightSensitivity;
    this.btnMinusRightStrength = btnMinusRightStrength;
    this.btnPlusLeftSensitivity = btnPlusLeftSensitivity;
    this.btnPlusLeftStrength = btnPlusLeftStrength;
    this.btnPlusRightSensitivity = btnPlusRightSensitivity;
    this.btnPlusRightStrength = btnPlusRightStrength;
    this.leftEarSwitch = leftEarSwitch;
    this.rightEarSwitch = rightEarSwitch;
    this.sliderLeftSensitivity = sliderLeftSensitivity;
    this.sliderLeftStrength = sliderLeftStrength;
    this.sliderRightSensitivity = sliderRightSensitivity;
    this.sliderRightStrength = sliderRightStrength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither given parent-based layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root itself, which bind needs;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.view_inr, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInrBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Lookups follow text order of the id names. If btn_plus_right_strength and
      // slider_left_strength are both missing, the message names btn_plus_right_strength.
      id = R.id.btn_minus_left_sensitivity;
      ImageView btnMinusLeftSensitivity = rootView.findViewById(id);
      if (btnMinusLeftSensitivity == null) {
        break missingId;
      }

      id = R.id.btn_minus_left_strength;
      ImageView btnMinusLeftStrength = rootView.findViewById(id);
      if (btnMinusLeftStrength == null) {
        break missingId;
      }

      id = R.id.btn_minus_right_sensitivity;
      ImageView btnMinusRightSensitivity = rootView.findViewById(id);
      if (btnMinusRightSensitivity == null) {
        break missingId;
      }

      id = R.id.btn_minus_right_strength;
      ImageView btnMinusRightStrength = rootView.findViewById(id);
      if (btnMinusRightStrength == null) {
        break missingId;
      }

      id = R.id.btn_plus_left_sensitivity;
      ImageView btnPlusLeftSensitivity = rootView.findViewById(id);
      if (btnPlusLeftSensitivity == null) {
        break missingId;
      }

      id = R.id.btn_plus_left_strength;
      ImageView btnPlusLeftStrength = rootView.findViewById(id);
      if (btnPlusLeftStrength == null) {
        break missingId;
      }

      id = R.id.btn_plus_right_sensitivity;
      ImageView btnPlusRightSensitivity = rootView.findViewById(id);
      if (btnPlusRightSensitivity == null) {
        break missingId;
      }

      id = R.id.btn_plus_right_strength;
      ImageView btnPlusRightStrength = rootView.findViewById(id);
      if (btnPlusRightStrength == null) {
        break missingId;
      }

      id = R.id.left_ear_switch;
      CustomSwitch leftEarSwitch = rootView.findViewById(id);
      if (leftEarSwitch == null) {
        break missingId;
      }

      id = R.id.right_ear_switch;
      CustomSwitch rightEarSwitch = rootView.findViewById(id);
      if (rightEarSwitch == null) {
        break missingId;
      }

      id = R.id.slider_left_sensitivity;
      Slider sliderLeftSensitivity = rootView.findViewById(id);
      if (sliderLeftSensitivity == null) {
        break missingId;
      }

      id = R.id.slider_left_strength;
      Slider sliderLeftStrength = rootView.findViewById(id);
      if (sliderLeftStrength == null) {
        break missingId;
      }

      id = R.id.slider_right_sensitivity;
      Slider sliderRightSensitivity = rootView.findViewById(id);
      if (sliderRightSensitivity == null) {
        break missingId;
      }

      id = R.id.slider_right_strength;
      Slider sliderRightStrength = rootView.findViewById(id);
      if (sliderRightStrength == null) {
        break missingId;
      }

      // Argument order must mirror the constructor's parameters.
      return new ViewInrBinding((LinearLayout) rootView, btnMinusLeftSensitivity,
          btnMinusLeftStrength, btnMinusRightSensitivity, btnMinusRightStrength,
          btnPlusLeftSensitivity, btnPlusLeftStrength, btnPlusRightSensitivity, btnPlusRightStrength,
          leftEarSwitch, rightEarSwitch, sliderLeftSensitivity, sliderLeftStrength,
          sliderRightSensitivity, sliderRightStrength);
    }
    // Reached only through a break; the message carries the id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
