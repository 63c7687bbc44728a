/*
 * Gives typed access to the custom_oval_button_blue1 layout: a text view, two image views and the
 * RelativeLayout root. The inflate overloads build the layout and pass its root to bind. bind
 * finds the three children by ID, and the root doubles as grayRadioButtonContainer. A missing
 * child raises a NullPointerException naming its ID.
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

public final class CustomOvalButtonBlue1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnText;

  /**
   * Holds the same object as rootView. bind takes it from the root rather than finding it by ID.
   */
  @NonNull
  public final RelativeLayout grayRadioButtonContainer;

  @NonNull
  public final ImageView rectangleNotSelected;

  @NonNull
  public final ImageView rectangleSelected;

  private CustomOvalButtonBlue1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnText, @NonNull RelativeLayout grayRadioButtonContainer,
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
  public static CustomOvalButtonBlue1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomOvalButtonBlue1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. addView below attaches when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.custom_oval_button_blue1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomOvalButtonBlue1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing ID in it for the error message.
    missingId: {
      id = R.id.btn_text;
      TextView btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.btn_text. A root that is not a
      // RelativeLayout throws ClassCastException here, before the image lookups run.
      RelativeLayout grayRadioButtonContainer = (RelativeLayout) rootView;

      id = R.id.rectangle_not_selected;
      ImageView rectangleNotSelected = rootView.findViewById(id);
      if (rectangleNotSelected == null) {
        break missingId;
      }

      id = R.id.rectangle_selected;
      ImageView rectangleSelected = rootView.findViewById(id);
      if (rectangleSelected == null) {
        break missingId;
      }

      return new CustomOvalButtonBlue1Binding((RelativeLayout) rootView, btnText,
          grayRadioButtonContainer, rectangleNotSelected, rectangleSelected);
    }
    // getResourceName maps the numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
