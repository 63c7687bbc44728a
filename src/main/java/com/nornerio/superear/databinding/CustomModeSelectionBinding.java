/*
 * Binds the custom_mode_selection layout, whose only bound view is the root LinearLayout itself;
 * inflate creates it and bind wraps it without any child lookups.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class CustomModeSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * modeContainer is the same object as the root, so changes made through either reference affect
   * one view.
   */
  @NonNull
  public final LinearLayout modeContainer;

  private CustomModeSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout modeContainer) {
    this.rootView = rootView;
    this.modeContainer = modeContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomModeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomModeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_mode_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomModeSelectionBinding bind(@NonNull View rootView) {
    // An explicit null check replaces the missing-ID path, since no child is looked up; a null
    // root gets a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomModeSelectionBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
