/*
 * Gives typed access to the custom_slider1 layout: a ConstraintLayout root holding two Material
 * Slider views, a RelativeLayout and a text view. Both inflate overloads build the layout and pass
 * its root to bind. bind looks up the four children by ID in order and passes them to the private
 * constructor. A missing child stops the lookups and raises a NullPointerException naming its ID.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.google.android.material.slider.Slider;

public final class CustomSlider1Binding implements ViewBinding {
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

  private CustomSlider1Binding(@NonNull ConstraintLayout rootView, @NonNull Slider htSlider,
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
  public static CustomSlider1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSlider1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters only. addView below
    // attaches when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_slider1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSlider1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break leaves the ID that failed. If okay_button
    // is absent, both sliders are found and id is R.id.okay_button at the throw.
    missingId: {
      id = R.id.ht_slider;
      Slider htSlider = rootView.findViewById(id);
      if (htSlider == null) {
        break missingId;
      }

      id = R.id.ht_slider_orange;
      Slider htSliderOrange = rootView.findViewById(id);
      if (htSliderOrange == null) {
        break missingId;
      }

      id = R.id.okay_button;
      RelativeLayout okayButton = rootView.findViewById(id);
      if (okayButton == null) {
        break missingId;
      }

      id = R.id.textView_slider_no;
      TextView textViewSliderNo = rootView.findViewById(id);
      if (textViewSliderNo == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new CustomSlider1Binding((ConstraintLayout) rootView, htSlider, htSliderOrange,
          okayButton, textViewSliderNo);
    }
    // getResourceName turns the numeric ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
