/*
 * Binds the activity_privacy_policy1 layout to its two required views, a TextView and a
 * CustomTitleBar, under a RelativeLayout root. inflate creates the tree and calls bind, which
 * throws a NullPointerException naming the first id it cannot find.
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

public final class ActivityPrivacyPolicy1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final CustomTitleBar titleBar1;

  private ActivityPrivacyPolicy1Binding(@NonNull RelativeLayout rootView,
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
  public static ActivityPrivacyPolicy1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, since the root is attached by an
   * explicit addView rather than by the inflater.
   */
  @NonNull
  public static ActivityPrivacyPolicy1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_policy1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicy1Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id" for the error message.
    int id;
    // privacy_policy is checked before title_bar1, so if both are absent the error names
    // privacy_policy.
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

      // The cast holds only when the inflated root is a RelativeLayout, as the return type of
      // getRoot assumes.
      return new ActivityPrivacyPolicy1Binding((RelativeLayout) rootView, privacyPolicy,
          titleBar1);
    }
    // getResourceName yields the full resource name of the failed id, which becomes the suffix of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
