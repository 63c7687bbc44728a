/*
 * Gives typed access to the custom_title_bar layout: a ConstraintLayout root holding a
 * CustomBackButton and a title TextView. The inflate overloads create the tree and pass it to
 * bind, which finds each child once and stores it in a final field, so callers reuse these fields
 * rather than searching the tree again.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomBackButton;
import com.nornerio.superear.R;

public final class CustomTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBackButton customBackButton;

  @NonNull
  public final TextView customTitle;

  private CustomTitleBarBinding(@NonNull ConstraintLayout rootView,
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
  public static CustomTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only provides layout parameters. The explicit addView then
    // attaches the root when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTitleBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.custom_back_button;
      // findViewById searches the root and all of its descendants. Its result is assigned to a
      // CustomBackButton, so a view of another type under this id fails with ClassCastException
      // instead of the missing-view error.
      CustomBackButton customBackButton = rootView.findViewById(id);
      if (customBackButton == null) {
        break missingId;
      }

      id = R.id.custom_title;
      TextView customTitle = rootView.findViewById(id);
      if (customTitle == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // root of the wrong type is detected.
      return new CustomTitleBarBinding((ConstraintLayout) rootView, customBackButton, customTitle);
    }
    // With both children missing, the message names custom_back_button, because that id is checked
    // first and the block is left at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
