/*
 * Binds the custom_button_play1 layout, exposing its LinearLayout root and the single
 * RelativeLayout button_background inside it, through inflate or bind.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class CustomButtonPlay1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonBackground;

  private CustomButtonPlay1Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonBackground) {
    this.rootView = rootView;
    this.buttonBackground = buttonBackground;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonPlay1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonPlay1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind sees the layout root; passing attachToParent as true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.custom_button_play1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonPlay1Binding bind(@NonNull View rootView) {
    // With only one view to find, the check throws on the spot instead of using a labeled block.
    // The result is the same NullPointerException naming the resource.
    int id = R.id.button_background;
    RelativeLayout buttonBackground = rootView.findViewById(id);
    if (buttonBackground == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs only after the lookup succeeds, so a root that is not a LinearLayout fails
    // here with a ClassCastException.
    return new CustomButtonPlay1Binding((LinearLayout) rootView, buttonBackground);
  }
}
