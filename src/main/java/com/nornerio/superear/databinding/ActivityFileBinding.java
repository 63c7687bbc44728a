/*
 * Wraps the activity_file layout so callers reach its back button, list view and linear layout as
 * typed fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * it to bind, which checks each required view and throws with the resource name of the first one
 * absent. bind can also be called directly on a tree inflated elsewhere, as long as its root is a
 * ConstraintLayout.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.Framework.view.MyListView;
import com.nornerio.superear.R;

public final class ActivityFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final MyListView fileListView;

  @NonNull
  public final LinearLayout linearLayout;

  private ActivityFileBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull MyListView fileListView, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fileListView = fileListView;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters suited to it, but attaching is left
    // to the addView call below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Lookups follow a fixed order, so only the first missing view is named: if backButton and
    // linearLayout are both absent, the message names backButton. The cast below throws
    // ClassCastException if the root is not a ConstraintLayout.
    missingId: {
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fileListView;
      MyListView fileListView = rootView.findViewById(id);
      if (fileListView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      return new ActivityFileBinding((ConstraintLayout) rootView, backButton, fileListView,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
