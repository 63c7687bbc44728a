/*
 * Binds the activity_launch layout, whose ConstraintLayout root holds one required text view,
 * ipcTv. inflate builds the layout and passes its root to bind. bind returns a binding only if
 * ipcTv is found, and otherwise throws with that view's resource name.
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

import com.nornerio.superear.R;

public final class ActivityLaunchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ipcTv;

  private ActivityLaunchBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ipcTv) {
    this.rootView = rootView;
    this.ipcTv = ipcTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; if attachToParent is true the root is added with addView, which
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_launch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root; the cast in the return throws ClassCastException for any
   * other root type.
   */
  @NonNull
  public static ActivityLaunchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // With a single lookup, the only failure id can hold is ipc_tv.
    missingId: {
      id = R.id.ipc_tv;
      TextView ipcTv = rootView.findViewById(id);
      if (ipcTv == null) {
        break missingId;
      }

      return new ActivityLaunchBinding((ConstraintLayout) rootView, ipcTv);
    }
    // Names the missing view through its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
