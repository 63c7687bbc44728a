/*
 * Gives typed access to the three child views of the custom_check1 layout. Both inflate overloads
 * build the layout and pass its root to bind. bind looks each child up by ID and hands them to the
 * private constructor, and it can also wrap a view inflated elsewhere. If a child is absent, bind
 * throws a NullPointerException naming the first missing ID in lookup order.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class CustomCheck1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final LinearLayout checkSelector;

  @NonNull
  public final TextView checkSelectorTitle;

  private CustomCheck1Binding(@NonNull LinearLayout rootView, @NonNull ImageView checkMark,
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
  public static CustomCheck1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCheck1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching false lets the parent supply the root's layout parameters
    // without adding it. The addView below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_check1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCheck1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves the ID that was not
    // found. For example, a missing check_selector_title leaves id equal to
    // R.id.check_selector_title.
    missingId: {
      id = R.id.check_mark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

      id = R.id.check_selector;
      LinearLayout checkSelector = rootView.findViewById(id);
      if (checkSelector == null) {
        break missingId;
      }

      id = R.id.check_selector_title;
      TextView checkSelectorTitle = rootView.findViewById(id);
      if (checkSelectorTitle == null) {
        break missingId;
      }

      // This cast expects a LinearLayout root and throws ClassCastException for any other type.
      return new CustomCheck1Binding((LinearLayout) rootView, checkMark, checkSelector,
          checkSelectorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
