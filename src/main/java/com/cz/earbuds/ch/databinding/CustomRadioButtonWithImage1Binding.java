/*
 * Gives typed access to the custom_radio_button_with_image1 layout: two circle images, a display
 * image and the RelativeLayout root, which is also exposed as grayRadioButtonContainer. inflate
 * builds the layout and hands the root to bind. bind finds the three images by ID in order, then
 * builds the holder. The first image not found is named in a NullPointerException.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class CustomRadioButtonWithImage1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circleNotSelected;

  @NonNull
  public final ImageView circleSelected;

  @NonNull
  public final ImageView displayImage;

  /**
   * The same object as rootView. bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout grayRadioButtonContainer;

  private CustomRadioButtonWithImage1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView circleNotSelected, @NonNull ImageView circleSelected,
      @NonNull ImageView displayImage, @NonNull RelativeLayout grayRadioButtonContainer) {
    this.rootView = rootView;
    this.circleNotSelected = circleNotSelected;
    this.circleSelected = circleSelected;
    this.displayImage = displayImage;
    this.grayRadioButtonContainer = grayRadioButtonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRadioButtonWithImage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRadioButtonWithImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent. addView below attaches when requested and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.custom_radio_button_with_image1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRadioButtonWithImage1Binding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break keeps the failing ID. For example, with both
    // circles present but display_image absent, id is R.id.display_image at the throw.
    missingId: {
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

      id = R.id.display_image;
      ImageView displayImage = rootView.findViewById(id);
      if (displayImage == null) {
        break missingId;
      }

      // Runs only after every lookup succeeds. It throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout grayRadioButtonContainer = (RelativeLayout) rootView;

      return new CustomRadioButtonWithImage1Binding((RelativeLayout) rootView, circleNotSelected,
          circleSelected, displayImage, grayRadioButtonContainer);
    }
    // Resolves the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
