/*
 * Binds the ear_tip_fit_test_result layout, giving callers typed access to a done button, a play
 * button and the left and right result images under a LinearLayout root. inflate creates the view
 * tree and always routes it through bind. bind checks the four IDs in a fixed order and stops at
 * the first one not found, so a returned binding always has all four fields set.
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

import com.norratix.earbuds.hearclarity.custom.CustomButtonPlay;
import com.norratix.earbuds.hearclarity.custom.CustomButtonRectangle;
import com.nornerio.superear.R;

public final class EarTipFitTestResultBinding implements ViewBinding {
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

  private EarTipFitTestResultBinding(@NonNull LinearLayout rootView,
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
  public static EarTipFitTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarTipFitTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached; attaching is done here by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ear_tip_fit_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarTipFitTestResultBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run done, play, left, right; if both images are missing, id is left at
    // R.id.fit_test_result_left, because that check runs first and breaks out of the block.
    missingId: {
      id = R.id.button_done;
      CustomButtonRectangle buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout for this cast to succeed.
      return new EarTipFitTestResultBinding((LinearLayout) rootView, buttonDone, buttonPlay,
          fitTestResultLeft, fitTestResultRight);
    }
    // The message carries the resource name of the ID, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
