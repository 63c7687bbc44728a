/*
 * Inflates the view_afc1 layout, or wraps an existing tree, and holds two LinearLayout containers
 * and two CustomSwitch views as final fields. Both inflate overloads end in bind, which checks the
 * four ids in order and builds the instance only when all four are present. Otherwise bind throws
 * a NullPointerException that names the first missing id. The root view must itself be a
 * LinearLayout.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;

/**
 * A view binding for the view_afc1.xml layout file
 */
public final class ViewAfc1Binding implements ViewBinding {
  /** The root view of the binding */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout leftNoiseReduction;

  @NonNull
  public final CustomSwitch leftReductionSwitch;

  @NonNull
  public final LinearLayout rightNoiseReduction;

  @NonNull
  public final CustomSwitch rightReductionSwitch;

  private ViewAfc1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout leftNoiseReduction, @NonNull CustomSwitch leftReductionSwitch,
      @NonNull LinearLayout rightNoiseReduction, @NonNull CustomSwitch rightReductionSwitch) {
    this.rootView = rootView;
    this.leftNoiseReduction = leftNoiseReduction;
    this.leftReductionSwitch = leftReductionSwitch;
    this.rightNoiseReduction = rightNoiseReduction;
    this.rightReductionSwitch = rightReductionSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAfc1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAfc1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below, so bind receives the layout's root rather than the
    // parent; the cast in bind requires that root to be a LinearLayout.
    View root = inflater.inflate(R.layout.view_afc1, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAfc1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // The first null lookup breaks out with id already set. For example, a missing
    // left_reduction_switch is reported, and right_noise_reduction is then never searched.
    missingId: {
      id = R.id.left_noise_reduction;
      LinearLayout leftNoiseReduction = rootView.findViewById(id);
      if (leftNoiseReduction == null) {
        break missingId;
      }

      id = R.id.left_reduction_switch;
      CustomSwitch leftReductionSwitch = rootView.findViewById(id);
      if (leftReductionSwitch == null) {
        break missingId;
      }

      id = R.id.right_noise_reduction;
      LinearLayout rightNoiseReduction = rootView.findViewById(id);
      if (rightNoiseReduction == null) {
        break missingId;
      }

      id = R.id.right_reduction_switch;
      CustomSwitch rightReductionSwitch = rootView.findViewById(id);
      if (rightReductionSwitch == null) {
        break missingId;
      }

      return new ViewAfc1Binding((LinearLayout) rootView, leftNoiseReduction, leftReductionSwitch,
          rightNoiseReduction, rightReductionSwitch);
    }
    // This line is reached only through a break, so id is the first of the four ids that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
