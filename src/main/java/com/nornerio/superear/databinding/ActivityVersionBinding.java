/*
 * Wraps the activity_version layout: inflate creates the view tree and hands its root to bind, and
 * bind resolves five required children by id into final fields. Lookups run in a fixed order and
 * stop at the first id that is not found, which is reported by its resource name in a
 * NullPointerException. Nothing is cached or shared between instances; each call to inflate or
 * bind yields a fresh holder over the given views.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class ActivityVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView versionLabel;

  private ActivityVersionBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull LinearLayout linearLayout, @NonNull TextView messageLabel,
      @NonNull FrameLayout titleLayout, @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.linearLayout = linearLayout;
    this.messageLabel = messageLabel;
    this.titleLayout = titleLayout;
    this.versionLabel = versionLabel;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root proper layout params and returns
    // the root itself, not the parent, so bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_version, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error path below, with id left at the
    // value that was not found.
    missingId: {
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.messageLabel;
      TextView messageLabel = rootView.findViewById(id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.versionLabel;
      TextView versionLabel = rootView.findViewById(id);
      if (versionLabel == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // five lookups have passed.
      return new ActivityVersionBinding((ConstraintLayout) rootView, backButton, linearLayout,
          messageLabel, titleLayout, versionLabel);
    }
    // Only an id that was actually missing reaches this line; with titleLayout absent, the message
    // names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
