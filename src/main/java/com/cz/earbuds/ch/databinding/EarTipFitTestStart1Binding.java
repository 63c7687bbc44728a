/*
 * Binds the ear_tip_fit_test_start1 layout, exposing a cancel button and a play button under a
 * LinearLayout root. inflate creates the views and passes them to bind. bind looks up
 * button_cancel, then button_play, and returns the holder or throws naming the first absent id.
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
import com.cz.earbuds.ch.custom.CustomButtonPlay;
import com.cz.earbuds.ch.custom.CustomButtonRectangle;

public final class EarTipFitTestStart1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonRectangle buttonCancel;

  @NonNull
  public final CustomButtonPlay buttonPlay;

  private EarTipFitTestStart1Binding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonRectangle buttonCancel, @NonNull CustomButtonPlay buttonPlay) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonPlay = buttonPlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarTipFitTestStart1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarTipFitTestStart1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. If attachToParent is true, addView next does, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.ear_tip_fit_test_start1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarTipFitTestStart1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.button_cancel;
      CustomButtonRectangle buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      // The result layout's binding also uses the id button_play; each binding calls findViewById
      // only on its own root.
      id = R.id.button_play;
      CustomButtonPlay buttonPlay = rootView.findViewById(id);
      if (buttonPlay == null) {
        break missingId;
      }

      // The missing-view checks do not cover the root type: a root that is not a LinearLayout
      // throws ClassCastException here.
      return new EarTipFitTestStart1Binding((LinearLayout) rootView, buttonCancel, buttonPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
