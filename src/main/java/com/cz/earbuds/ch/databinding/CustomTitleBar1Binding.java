/*
 * Holds typed references to the back button and title text of the custom_title_bar1 layout, whose
 * root must be a ConstraintLayout. inflate builds the tree, and bind looks up both children by id,
 * then either returns the holder or throws naming the absent id.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomBackButton;

public final class CustomTitleBar1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBackButton customBackButton;

  @NonNull
  public final TextView customTitle;

  private CustomTitleBar1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBackButton customBackButton, @NonNull TextView customTitle) {
    this.rootView = rootView;
    this.customBackButton = customBackButton;
    this.customTitle = customTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTitleBar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTitleBar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent is used only for layout
    // params. addView below attaches when requested, and then the parent must not be null.
    View root = inflater.inflate(R.layout.custom_title_bar1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTitleBar1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in field order, so when both children are absent the error names
      // custom_back_button.
      id = R.id.custom_back_button;
      CustomBackButton customBackButton = rootView.findViewById(id);
      if (customBackButton == null) {
        break missingId;
      }

      id = R.id.custom_title;
      TextView customTitle = rootView.findViewById(id);
      if (customTitle == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      return new CustomTitleBar1Binding((ConstraintLayout) rootView, customBackButton, customTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
