/*
 * Inflates or wraps the view_afc layout, a LinearLayout root holding two LinearLayout groups and
 * two CustomSwitch views for the left and right sides, and exposes the four children as fields.
 * Both inflate overloads delegate to bind. bind resolves the children in the order left group,
 * left switch, right group, right switch, and only then calls the private constructor. The first
 * missing one ends binding with a NullPointerException naming its id.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.nornerio.superear.R;

public final class ViewAfcBinding implements ViewBinding {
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

  private ViewAfcBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout leftNoiseReduction,
      @NonNull CustomSwitch leftReductionSwitch, @NonNull LinearLayout rightNoiseReduction,
      @NonNull CustomSwitch rightReductionSwitch) {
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
  public static ViewAfcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAfcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is forced to false so the returned view is this layout's root; the optional attach is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.view_afc, parent, false);
    // parent must be non-null when attachToParent is true; the one-argument inflate always passes
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAfcBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Any null result breaks to the error path with id still naming that lookup, e.g. a missing
    // right_noise_reduction is reported even if right_reduction_switch is missing too.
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

      // The root must itself be a LinearLayout, matching getRoot's return type, or this cast
      // throws ClassCastException.
      return new ViewAfcBinding((LinearLayout) rootView, leftNoiseReduction, leftReductionSwitch,
          rightNoiseReduction, rightReductionSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
