/*
 * Binds the custom_button_rectangle layout: inflate builds the view tree, optionally adds it to a
 * parent, then bind looks up each required child by ID and returns typed references, or throws
 * NullPointerException naming the first missing ID.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class CustomButtonRectangleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView buttonText;

  private CustomButtonRectangleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull TextView buttonText) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonText = buttonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomButtonRectangleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonRectangleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true it is added just
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_button_rectangle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonRectangleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view; only the
    // success path returns from inside it.
    missingId: {
      LinearLayout buttonContainer = rootView.findViewById(R.id.button_container);
      if (buttonContainer == null) {
        id = R.id.button_container;
        break missingId;
      }

      // id is set before this lookup, so the null check just breaks; a missing button_text yields
      // its resource name in the message.
      id = R.id.button_text;
      TextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      return new CustomButtonRectangleBinding((LinearLayout) rootView, buttonContainer,
          buttonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
