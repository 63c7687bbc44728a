/*
 * Binds the custom_slider layout, a ConstraintLayout holding two Material Slider views, an okay
 * button layout and a text view. inflate creates the tree and hands it to bind, which resolves
 * each child by ID in order and returns the typed references, or throws a NullPointerException
 * naming the first ID not found.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;
import com.nornerio.superear.R;

public final class CustomSliderBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Slider htSlider;

  @NonNull
  public final Slider htSliderOrange;

  @NonNull
  public final RelativeLayout okayButton;

  @NonNull
  public final TextView textViewSliderNo;

  private CustomSliderBinding(@NonNull ConstraintLayout rootView, @NonNull Slider htSlider,
      @NonNull Slider htSliderOrange, @NonNull RelativeLayout okayButton,
      @NonNull TextView textViewSliderNo) {
    this.rootView = rootView;
    this.htSlider = htSlider;
    this.htSliderOrange = htSliderOrange;
    this.okayButton = okayButton;
    this.textViewSliderNo = textViewSliderNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps attachment to the single addView below; with
    // attachToParent true and a null parent that call throws.
    View root = inflater.inflate(R.layout.custom_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSliderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The assignment assumes the view with this ID is a Slider; because findViewById's return
      // type is generic, a view of another type fails with ClassCastException here.
      Slider htSlider = rootView.findViewById(R.id.ht_slider);
      if (htSlider == null) {
        id = R.id.ht_slider;
        break missingId;
      }

      Slider htSliderOrange = rootView.findViewById(R.id.ht_slider_orange);
      if (htSliderOrange == null) {
        id = R.id.ht_slider_orange;
        break missingId;
      }

      RelativeLayout okayButton = rootView.findViewById(R.id.okay_button);
      if (okayButton == null) {
        id = R.id.okay_button;
        break missingId;
      }

      // textView_slider_no is checked last; for example, if okay_button and this view are both
      // absent, the message names okay_button.
      TextView textViewSliderNo = rootView.findViewById(R.id.textView_slider_no);
      if (textViewSliderNo == null) {
        id = R.id.textView_slider_no;
        break missingId;
      }

      return new CustomSliderBinding((ConstraintLayout) rootView, htSlider, htSliderOrange,
          okayButton, textViewSliderNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
