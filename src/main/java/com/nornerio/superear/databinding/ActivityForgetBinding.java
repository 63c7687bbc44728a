/*
 * Exposes the eight views of the activity_forget layout as public final fields of one object: back
 * and confirm buttons, a mobile EditText, region label, title and text with their container, and a
 * linear layout. The two inflate methods create the tree from that layout and pass it to bind, and
 * bind may instead be given a tree inflated elsewhere. bind resolves every id under the given root
 * before construction. Either all fields are set, or nothing is built and a NullPointerException
 * names the missing id.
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

public final class ActivityForgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final TextView regionsLabel;

  @NonNull
  public final LinearLayout regionsLayout;

  @NonNull
  public final TextView regionsText;

  @NonNull
  public final TextView regionsTitle;

  @NonNull
  public final Button sureButton;

  private ActivityForgetBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull LinearLayout linearLayout, @NonNull EditText mobile,
      @NonNull TextView regionsLabel, @NonNull LinearLayout regionsLayout,
      @NonNull TextView regionsText, @NonNull TextView regionsTitle, @NonNull Button sureButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.linearLayout = linearLayout;
    this.mobile = mobile;
    this.regionsLabel = regionsLabel;
    this.regionsLayout = regionsLayout;
    this.regionsText = regionsText;
    this.regionsTitle = regionsTitle;
    this.sureButton = sureButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.backButton;
      // findViewById searches rootView and all of its descendants, and its generic result is cast
      // to Button at this assignment. A view with this id of an incompatible class therefore
      // throws ClassCastException rather than returning null.
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.regionsLabel;
      TextView regionsLabel = rootView.findViewById(id);
      if (regionsLabel == null) {
        break missingId;
      }

      id = R.id.regionsLayout;
      LinearLayout regionsLayout = rootView.findViewById(id);
      if (regionsLayout == null) {
        break missingId;
      }

      id = R.id.regionsText;
      TextView regionsText = rootView.findViewById(id);
      if (regionsText == null) {
        break missingId;
      }

      id = R.id.regionsTitle;
      TextView regionsTitle = rootView.findViewById(id);
      if (regionsTitle == null) {
        break missingId;
      }

      id = R.id.sureButton;
      Button sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Binding any other root that
      // happens to contain all eight ids throws ClassCastException here.
      return new ActivityForgetBinding((ConstraintLayout) rootView, backButton, linearLayout,
          mobile, regionsLabel, regionsLayout, regionsText, regionsTitle, sureButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
