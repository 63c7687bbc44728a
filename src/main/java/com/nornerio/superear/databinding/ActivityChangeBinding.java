/*
 * Binds the views of the activity_change layout, whose root is a ConstraintLayout, to typed final
 * fields. The inflate overloads create the layout and pass its root to bind. bind looks up the
 * back and sure buttons, the password EditText, the title text and a LinearLayout by ID. If one of
 * them is absent, it throws NullPointerException naming the first absent view.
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

public final class ActivityChangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText password;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance is built by bind with all five child references already checked for
   * null.
   */
  private ActivityChangeBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull LinearLayout linearLayout, @NonNull EditText password, @NonNull Button sureButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.linearLayout = linearLayout;
    this.password = password;
    this.sureButton = sureButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it when asked, which makes a null parent with
    // attachToParent true fail with NullPointerException.
    View root = inflater.inflate(R.layout.activity_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id on the view
    // that could not be found.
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

      id = R.id.password;
      EditText password = (EditText) rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.sureButton;
      Button sureButton = (Button) rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The children were all found, but this cast still throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityChangeBinding((ConstraintLayout) rootView, backButton, linearLayout,
          password, sureButton, titleText);
    }
    // If password is absent, the loop stops there with id equal to R.id.password, and the message
    // ends with that resource name, such as package:id/password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
