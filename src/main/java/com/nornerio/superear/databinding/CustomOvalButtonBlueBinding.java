/*
 * Binds the custom_oval_button_blue layout, a RelativeLayout holding a text label and two
 * rectangle images named for selected and unselected states. inflate builds and optionally
 * attaches the tree, then bind resolves the children and wraps them; the first missing child ID is
 * reported in a NullPointerException.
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

public final class CustomOvalButtonBlueBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnText;

  /**
   * Refers to the same RelativeLayout as the root, not to a separate child.
   */
  @NonNull
  public final RelativeLayout grayRadioButtonContainer;

  @NonNull
  public final ImageView rectangleNotSelected;

  @NonNull
  public final ImageView rectangleSelected;

  private CustomOvalButtonBlueBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnText,
      @NonNull RelativeLayout grayRadioButtonContainer,
      @NonNull ImageView rectangleNotSelected, @NonNull ImageView rectangleSelected) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.grayRadioButtonContainer = grayRadioButtonContainer;
    this.rectangleNotSelected = rectangleNotSelected;
    this.rectangleSelected = rectangleSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomOvalButtonBlueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOvalButtonBlueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the explicit addView handles attachment and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_oval_button_blue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOvalButtonBlueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      TextView btnText = rootView.findViewById(R.id.btn_text);
      if (btnText == null) {
        id = R.id.btn_text;
        break missingId;
      }

      // The container is the root itself, so no lookup or null check is done for it; this cast
      // throws ClassCastException if the root is not a RelativeLayout, before the remaining image
      // lookups run.
      RelativeLayout grayRadioButtonContainer = (RelativeLayout) rootView;

      ImageView rectangleNotSelected = rootView.findViewById(R.id.rectangle_not_selected);
      if (rectangleNotSelected == null) {
        id = R.id.rectangle_not_selected;
        break missingId;
      }

      // Lookup order is btn_text, then rectangle_not_selected, then rectangle_selected; a layout
      // missing both images reports only rectangle_not_selected.
      ImageView rectangleSelected = rootView.findViewById(R.id.rectangle_selected);
      if (rectangleSelected == null) {
        id = R.id.rectangle_selected;
        break missingId;
      }

      return new CustomOvalButtonBlueBinding((RelativeLayout) rootView, btnText,
          grayRadioButtonContainer, rectangleNotSelected, rectangleSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
