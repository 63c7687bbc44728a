/*
 * Binds the ear_tip_fit_test_result1 layout: a done button, a play button, and left and right
 * result images under a LinearLayout root. inflate builds the tree and calls bind, which resolves
 * the four ids in the order button_done, button_play, fit_test_result_left, fit_test_result_right.
 * Any id not found stops binding and raises an error naming it, so the holder is built only when
 * all four exist.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomButtonPlay;
import com.cz.earbuds.ch.custom.CustomButtonRectangle;

public final class EarTipFitTestResult1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonRectangle buttonDone;

  @NonNull
  public final CustomButtonPlay buttonPlay;

  @NonNull
  public final ImageView fitTestResultLeft;

  @NonNull
  public final ImageView fitTestResultRight;

  /**
   * Private; only bind constructs instances, after its null checks.
   */
  private EarTipFitTestResult1Binding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonRectangle buttonDone, @NonNull CustomButtonPlay buttonPlay,
      @NonNull ImageView fitTestResultLeft, @NonNull ImageView fitTestResultRight) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonPlay = buttonPlay;
    this.fitTestResultLeft = fitTestResultLeft;
    this.fitTestResultRight = fitTestResultRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarTipFitTestResult1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarTipFitTestResult1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent supplying layout params. addView below attaches only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.ear_tip_fit_test_result1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarTipFitTestResult1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_done;
      CustomButtonRectangle buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      // When button_play is absent, binding stops here and the result images are never looked up,
      // so the error names only this id.
      id = R.id.button_play;
      CustomButtonPlay buttonPlay = rootView.findViewById(id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.fit_test_result_left;
      ImageView fitTestResultLeft = rootView.findViewById(id);
      if (fitTestResultLeft == null) {
        break missingId;
      }

      id = R.id.fit_test_result_right;
      ImageView fitTestResultRight = rootView.findViewById(id);
      if (fitTestResultRight == null) {
        break missingId;
      }

      return new EarTipFitTestResult1Binding((LinearLayout) rootView, buttonDone, buttonPlay,
          fitTestResultLeft, fitTestResultRight);
    }
    // id holds whichever lookup broke out, and getResourceName renders it in package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
