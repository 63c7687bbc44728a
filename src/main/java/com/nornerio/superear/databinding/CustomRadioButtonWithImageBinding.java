/*
 * Binds the custom_radio_button_with_image layout: a RelativeLayout holding two circle images
 * named for selected and not-selected states plus a display image. inflate builds the tree and
 * calls bind, which resolves the three images by ID in order and reuses the root as the container;
 * any absent image ends in a NullPointerException naming that ID.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class CustomRadioButtonWithImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circleNotSelected;

  @NonNull
  public final ImageView circleSelected;

  @NonNull
  public final ImageView displayImage;

  /**
   * Same object as the private root, exposed publicly under the container name.
   */
  @NonNull
  public final RelativeLayout grayRadioButtonContainer;

  private CustomRadioButtonWithImageBinding(@NonNull RelativeLayout rootView,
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
  public static CustomRadioButtonWithImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRadioButtonWithImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; the addView below attaches it only when asked,
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_radio_button_with_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRadioButtonWithImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // display_image is checked last, so a layout missing both it and a circle image reports the
      // circle ID instead.
      ImageView displayImage = rootView.findViewById(R.id.display_image);
      if (displayImage == null) {
        id = R.id.display_image;
        break missingId;
      }

      // No lookup is needed because the container is the root; the cast, reached after all image
      // checks pass, throws ClassCastException if the root is another view type.
      RelativeLayout grayRadioButtonContainer = (RelativeLayout) rootView;

      return new CustomRadioButtonWithImageBinding((RelativeLayout) rootView, circleNotSelected,
          circleSelected, displayImage, grayRadioButtonContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
