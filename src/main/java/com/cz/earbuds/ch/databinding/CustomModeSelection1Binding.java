/*
 * Wraps the custom_mode_selection1 layout, whose root LinearLayout is also the only bound view.
 * bind does no child lookups. It checks for null and stores the same root under both rootView and
 * modeContainer.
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

import java.util.Objects;

public final class CustomModeSelection1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout modeContainer;

  private CustomModeSelection1Binding(@NonNull LinearLayout rootView,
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
  public static CustomModeSelection1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomModeSelection1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_mode_selection1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomModeSelection1Binding bind(@NonNull View rootView) {
    // A null argument fails here with a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // modeContainer is the root itself, so getRoot() and modeContainer return one object. A root
    // that is not a LinearLayout throws ClassCastException.
    LinearLayout modeContainer = (LinearLayout) rootView;

    return new CustomModeSelection1Binding((LinearLayout) rootView, modeContainer);
  }
}
