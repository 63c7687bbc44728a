/*
 * Holds a typed reference to the ListView of layout vw_scroll_view_content under a RelativeLayout
 * root. Both inflate methods end in bind, which finds content_list in the tree, throws with its
 * resource name if it is missing, and otherwise wraps the root and the list.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class VwScrollViewContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView contentList;

  private VwScrollViewContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView contentList) {
    this.rootView = rootView;
    this.contentList = contentList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwScrollViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params, because attachToRoot is always false; attachToParent true
   * with a null parent throws at addView.
   */
  @NonNull
  public static VwScrollViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vw_scroll_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One lookup decides the outcome: if content_list is found, the binding is returned, and if it
   * is missing, the block is left and the exception below runs. A root that is not a
   * RelativeLayout throws ClassCastException at the cast.
   */
  @NonNull
  public static VwScrollViewContentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.content_list;
      ListView contentList = rootView.findViewById(id);
      if (contentList == null) {
        break missingId;
      }

      return new VwScrollViewContentBinding((RelativeLayout) rootView, contentList);
    }
    // The id is resolved to its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
