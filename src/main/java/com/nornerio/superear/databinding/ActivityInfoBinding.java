/*
 * Gives typed access to the activity_info layout, whose ConstraintLayout root holds a back button,
 * a list view and a linear layout. inflate builds the tree and passes its root to bind, which
 * requires all three views and throws naming the first one it cannot find. The resulting object
 * only holds the references; it adds no listeners or state.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ListView infoListView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Private, so bind is the only path to an instance and every argument has been checked.
   */
  private ActivityInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull ListView infoListView, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.infoListView = infoListView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent, when given, only shapes the root's layout params during inflation; attaching happens
   * separately through addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, because it is cast to that type once all three lookups
   * succeed.
   */
  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any null lookup jumps past the return with id naming that view; for example, if infoListView
    // is absent, backButton has already been found and the message names the infoListView id.
    missingId: {
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.infoListView;
      ListView infoListView = rootView.findViewById(id);
      if (infoListView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      return new ActivityInfoBinding((ConstraintLayout) rootView, backButton, infoListView,
          linearLayout);
    }
    // Resolves the failing id to its full resource name so the message names the view rather than
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
