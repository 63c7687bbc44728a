/*
 * Binds the custom_check layout, whose root is a LinearLayout holding a check mark image, a
 * selector layout and a title text. inflate creates the tree and passes it to bind, which resolves
 * the three children in a fixed order and stops at the first one absent, reporting its resource
 * name in a NullPointerException.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class CustomCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final LinearLayout checkSelector;

  @NonNull
  public final TextView checkSelectorTitle;

  private CustomCheckBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkMark,
      @NonNull LinearLayout checkSelector, @NonNull TextView checkSelectorTitle) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.checkSelector = checkSelector;
    this.checkSelectorTitle = checkSelectorTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately means the root is added to the parent only
    // when asked; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.custom_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCheckBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order check_mark, check_selector, check_selector_title, so if both of the
    // first two are missing only check_mark is reported.
    missingId: {
      ImageView checkMark = rootView.findViewById(R.id.check_mark);
      if (checkMark == null) {
        id = R.id.check_mark;
        break missingId;
      }

      LinearLayout checkSelector = rootView.findViewById(R.id.check_selector);
      if (checkSelector == null) {
        id = R.id.check_selector;
        break missingId;
      }

      id = R.id.check_selector_title;
      TextView checkSelectorTitle = rootView.findViewById(id);
      if (checkSelectorTitle == null) {
        break missingId;
      }

      // The cast assumes the passed root is a LinearLayout; another root type throws
      // ClassCastException here after all lookups succeed.
      return new CustomCheckBinding((LinearLayout) rootView, checkMark, checkSelector,
          checkSelectorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
