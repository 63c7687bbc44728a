/*
 * Binds the custom_button_play layout, a LinearLayout root holding one required RelativeLayout,
 * and throws if that child is not found.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class CustomButtonPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonBackground;

  private CustomButtonPlayBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonBackground) {
    this.rootView = rootView;
    this.buttonBackground = buttonBackground;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root rather than parent, so bind searches
    // the new tree.
    View root = inflater.inflate(R.layout.custom_button_play, parent, false);
    // attachToParent true requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonPlayBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the error path can read the id that was not found.
    int id;
    missingId: {
      id = R.id.button_background;
      RelativeLayout buttonBackground = rootView.findViewById(id);
      if (buttonBackground == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new CustomButtonPlayBinding((LinearLayout) rootView, buttonBackground);
    }
    // getResourceName expands R.id.button_background into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
