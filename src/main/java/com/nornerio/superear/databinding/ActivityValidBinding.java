/*
 * Gathers the seven required child views of the activity_valid layout into one holder, so callers
 * reach each widget through a final field instead of repeated lookups. A caller either inflates
 * the layout through one of the inflate methods, which pass the new root to bind, or hands an
 * already inflated root straight to bind. bind looks up each child by id in a fixed order and
 * builds the holder only when every one is found. The first missing child ends the search with an
 * exception that names its resource. The holder keeps no state beyond these references.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class ActivityValidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button requestButton;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final TextView titleText;

  private ActivityValidBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull Button infoButton, @NonNull LinearLayout linearLayout, @NonNull EditText password,
      @NonNull Button requestButton, @NonNull Button sureButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.infoButton = infoButton;
    this.linearLayout = linearLayout;
    this.password = password;
    this.requestButton = requestButton;
    this.sureButton = sureButton;
    this.titleText = titleText;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while still
    // returning the layout's own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.activity_valid, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValidBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before the null check, so after any break id still holds the one
    // that failed; if both infoButton and password are absent, the error names infoButton because
    // it is checked first.
    missingId: {
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.infoButton;
      Button infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.requestButton;
      Button requestButton = rootView.findViewById(id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.sureButton;
      Button sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast means a layout whose root is not a ConstraintLayout fails here with a
      // ClassCastException, even when every child was found.
      return new ActivityValidBinding((ConstraintLayout) rootView, backButton, infoButton,
          linearLayout, password, requestButton, sureButton, titleText);
    }
    // Reached only through a break; getResourceName expands the failed id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
