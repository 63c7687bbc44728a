/*
 * Binds the six child views of the activity_device layout to typed final fields on a
 * ConstraintLayout root. The children are back and reset buttons, name and version labels, a
 * FrameLayout title area and a LinearLayout. inflate creates the layout and passes it to bind.
 * bind looks each child up by ID and throws NullPointerException naming the first one it cannot
 * find.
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

public final class ActivityDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView versionLabel;

  /**
   * Private, so instances come only from bind with every child reference already checked for null.
   */
  private ActivityDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull LinearLayout linearLayout, @NonNull TextView nameLabel, @NonNull Button resetButton,
      @NonNull FrameLayout titleLayout, @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.linearLayout = linearLayout;
    this.nameLabel = nameLabel;
    this.resetButton = resetButton;
    this.titleLayout = titleLayout;
    this.versionLabel = versionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; addView does so when attachToParent is true, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceBinding bind(@NonNull View rootView) {
    // id records the ID being looked up, so the error path can name the missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      Button backButton = (Button) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = (TextView) rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = (Button) rootView.findViewById(id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      // titleLayout is typed FrameLayout, so the view with this ID must be a FrameLayout or a
      // subclass of it, or the cast throws ClassCastException.
      FrameLayout titleLayout = (FrameLayout) rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.versionLabel;
      TextView versionLabel = (TextView) rootView.findViewById(id);
      if (versionLabel == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new ActivityDeviceBinding((ConstraintLayout) rootView, backButton, linearLayout,
          nameLabel, resetButton, titleLayout, versionLabel);
    }
    // If versionLabel is absent, id holds R.id.versionLabel and the message ends with a name of
    // the form package:id/versionLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
