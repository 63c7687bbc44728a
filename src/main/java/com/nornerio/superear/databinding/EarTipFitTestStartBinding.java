/*
 * Binds the ear_tip_fit_test_start layout, which has a cancel button and a play button inside a
 * LinearLayout root. Both inflate overloads pass the new tree to bind. bind returns only once both
 * buttons are found, and otherwise throws a NullPointerException naming the missing ID.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomButtonPlay;
import com.norratix.earbuds.hearclarity.custom.CustomButtonRectangle;
import com.nornerio.superear.R;

public final class EarTipFitTestStartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonRectangle buttonCancel;

  @NonNull
  public final CustomButtonPlay buttonPlay;

  private EarTipFitTestStartBinding(@NonNull LinearLayout rootView,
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
  public static EarTipFitTestStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarTipFitTestStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here; attaching happens by addView, so a null parent with
    // attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.ear_tip_fit_test_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarTipFitTestStartBinding bind(@NonNull View rootView) {
    int id;
    // Cancel is checked before play, so when both are absent the error names button_cancel.
    missingId: {
      id = R.id.button_cancel;
      CustomButtonRectangle buttonCancel = rootView.findViewById(id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_play;
      CustomButtonPlay buttonPlay = rootView.findViewById(id);
      if (buttonPlay == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw.
      return new EarTipFitTestStartBinding((LinearLayout) rootView, buttonCancel, buttonPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
