/*
 * Gives typed access to the custom_radio_button_gray_with_text1 layout: a text view, two circle
 * images and the RelativeLayout root, which is also exposed as grayRadioButtonContainer. inflate
 * builds the layout and passes the root to bind. bind looks up the three children by ID in order,
 * then builds the holder. The first absent child produces a NullPointerException naming its ID.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class CustomRadioButtonGrayWithText1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final ImageView circleNotSelected;

  @NonNull
  public final ImageView circleSelected;

  /**
   * The same object as rootView. bind takes it from the root, not from an ID lookup.
   */
  @NonNull
  public final RelativeLayout grayRadioButtonContainer;

  private CustomRadioButtonGrayWithText1Binding(@NonNull RelativeLayout rootView,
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
  public static CustomRadioButtonGrayWithText1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRadioButtonGrayWithText1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters. With
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.custom_radio_button_gray_with_text1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRadioButtonGrayWithText1Binding bind(@NonNull View rootView) {
    int id;
    // Lookup order is button_text, circle_not_selected, circle_selected. If both circles are
    // missing, only circle_not_selected is reported, because the first failed lookup breaks out.
    missingId: {
      id = R.id.button_text;
      TextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.circle_not_selected;
      ImageView circleNotSelected = rootView.findViewById(id);
      if (circleNotSelected == null) {
        break missingId;
      }

      id = R.id.circle_selected;
      ImageView circleSelected = rootView.findViewById(id);
      if (circleSelected == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed. A non-RelativeLayout root therefore
      // throws ClassCastException rather than the missing-ID error.
      RelativeLayout grayRadioButtonContainer = (RelativeLayout) rootView;

      return new CustomRadioButtonGrayWithText1Binding((RelativeLayout) rootView, buttonText,
          circleNotSelected, circleSelected, grayRadioButtonContainer);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
