/*
 * Inflates or wraps the activity_agreement1 layout and exposes typed references to its root and
 * two required child views. Both inflate overloads end in bind, which finds each child by ID and
 * either builds the binding or throws, so any instance holds only non-null views.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomTitleBar;

public final class ActivityAgreement1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final CustomTitleBar titleBar1;

  private ActivityAgreement1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView privacyPolicy, @NonNull CustomTitleBar titleBar1) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
    this.titleBar1 = titleBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreement1Binding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreement1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while a non-null parent
    // still supplies its layout parameters; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_agreement1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreement1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the first view, in this order,
    // that was not found.
    missingId: {
      id = R.id.privacy_policy;
      TextView privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.title_bar1;
      CustomTitleBar titleBar1 = rootView.findViewById(id);
      if (titleBar1 == null) {
        break missingId;
      }

      // Requires rootView to be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new ActivityAgreement1Binding((RelativeLayout) rootView, privacyPolicy, titleBar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
