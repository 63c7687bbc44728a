/*
 * Holds typed references to three LinearLayouts of layout vw_xscrollview_layout, named content,
 * footer and header, under a LinearLayout root. Both inflate methods lead to bind, which looks up
 * the three ids in that order and throws on the first that is absent. Every returned binding has
 * all four references set.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class VwXscrollviewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the three inner layouts is found by id anywhere in the tree, including the root
   * itself, so it can only be the same object as rootView if the root carries that id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout headerLayout;

  private VwXscrollviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout footerLayout,
      @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwXscrollviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, so parent affects only the root's layout params; attaching
   * needs a non-null parent, or addView throws.
   */
  @NonNull
  public static VwXscrollviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vw_xscrollview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if footer_layout is missing, content_layout is found, id is then set to
   * footer_layout's id, the null check breaks out, and header_layout is never searched. The final
   * cast requires a LinearLayout root.
   */
  @NonNull
  public static VwXscrollviewLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      return new VwXscrollviewLayoutBinding((LinearLayout) rootView, contentLayout, footerLayout,
          headerLayout);
    }
    // getResourceName gives the failing id as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
