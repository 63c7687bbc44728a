/*
 * Binds the custom_radio_button_gray_with_text layout, a RelativeLayout with a text label and two
 * circle images named for selected and not-selected states. inflate creates the tree from the
 * resource and defers to bind, which looks up the three children by ID, reuses the root as the
 * container field and throws a NullPointerException naming the first missing ID.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class CustomRadioButtonGrayWithTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView circleNotSelected;

  @NonNull
  public final ImageView circleSelected;

  /**
   * Holds the root view under a second name; this field and getRoot give the same object.
   */
  @NonNull
  public final RelativeLayout grayRadioButtonContainer;

  private CustomRadioButtonGrayWithTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonText, @NonNull ImageView circleNotSelected,
      @NonNull ImageView circleSelected, @NonNull RelativeLayout grayRadioButtonContainer) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.circleNotSelected = circleNotSelected;
    this.circleSelected = circleSelected;
    this.grayRadioButtonContainer = grayRadioButtonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRadioButtonGrayWithTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRadioButtonGrayWithTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so a true attachToParent with a null parent fails in
    // addView rather than during inflation.
    View root = inflater.inflate(R.layout.custom_radio_button_gray_with_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRadioButtonGrayWithTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run button_text, circle_not_selected, circle_selected; if the label is absent, the
      // image checks never run.
      TextView buttonText = rootView.findViewById(R.id.button_text);
      if (buttonText == null) {
        id = R.id.button_text;
        break missingId;
      }

      ImageView circleNotSelected = rootView.findViewById(R.id.circle_not_selected);
      if (circleNotSelected == null) {
        id = R.id.circle_not_selected;
        break missingId;
      }

      ImageView circleSelected = rootView.findViewById(R.id.circle_selected);
      if (circleSelected == null) {
        id = R.id.circle_selected;
        break missingId;
      }

      // The container comes from casting the root rather than from a lookup, so it cannot be
      // missing; the cast runs after all three lookups succeed and fails only for a
      // non-RelativeLayout root.
      RelativeLayout grayRadioButtonContainer = (RelativeLayout) rootView;

      return new CustomRadioButtonGrayWithTextBinding((RelativeLayout) rootView, buttonText,
          circleNotSelected, circleSelected, grayRadioButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
