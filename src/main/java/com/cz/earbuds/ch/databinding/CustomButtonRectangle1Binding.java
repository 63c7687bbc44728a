/*
 * Binds the custom_button_rectangle1 layout: a LinearLayout root holding a container LinearLayout
 * and a TextView. bind finds both by ID, either after inflate or on a tree the caller supplies.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class CustomButtonRectangle1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by its own ID, separately from the root. Since findViewById also matches the view it is
   * called on, this would be the root only if the root carried the button_container ID.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final TextView buttonText;

  private CustomButtonRectangle1Binding(@NonNull LinearLayout rootView,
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
  public static CustomButtonRectangle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomButtonRectangle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below, and passing attachToParent
    // as true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_button_rectangle1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomButtonRectangle1Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves this block with id still holding the missing ID. For example, a
    // missing button_container means button_text is never looked up.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = rootView.findViewById(id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_text;
      TextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed.
      return new CustomButtonRectangle1Binding((LinearLayout) rootView, buttonContainer,
          buttonText);
    }
    // Turns the ID held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
