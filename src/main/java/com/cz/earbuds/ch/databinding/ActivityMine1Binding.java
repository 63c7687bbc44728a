/*
 * Wraps the activity_mine1 layout so its ten child views and RelativeLayout root can be used
 * through typed fields. inflate inflates the layout without attaching, optionally adds it to a
 * parent and passes it to bind. bind looks up each id in turn and builds the object only if every
 * view is present; otherwise it throws NullPointerException with the first missing id.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomTitleBar;

/**
 * A view binding for view of R.layout.activity_mine1
 */
public final class ActivityMine1Binding implements ViewBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout appVersion;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final TextView deviceModelText;

  @NonNull
  public final LinearLayout deviceVersion;

  @NonNull
  public final TextView deviceVersionText;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout restoreInitial;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTitleBar titleBar1;

  @NonNull
  public final LinearLayout userAgreement;

  /**
   * Private constructor; bind is its only caller, so fields are set only from lookups already
   * checked for null.
   */
  private ActivityMine1Binding(@NonNull RelativeLayout rootView, @NonNull LinearLayout appVersion,
      @NonNull TextView appVersionText, @NonNull TextView deviceModelText,
      @NonNull LinearLayout deviceVersion, @NonNull TextView deviceVersionText,
      @NonNull LinearLayout privacyPolicy, @NonNull LinearLayout restoreInitial,
      @NonNull ScrollView scrollView, @NonNull CustomTitleBar titleBar1,
      @NonNull LinearLayout userAgreement) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.appVersionText = appVersionText;
    this.deviceModelText = deviceModelText;
    this.deviceVersion = deviceVersion;
    this.deviceVersionText = deviceVersionText;
    this.privacyPolicy = privacyPolicy;
    this.restoreInitial = restoreInitial;
    this.scrollView = scrollView;
    this.titleBar1 = titleBar1;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMine1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMine1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so a given parent only supplies layout parameters; attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mine1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMine1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow the constructor's parameter order; the first null stops the search, so only
    // one missing id is reported.
    missingId: {
      id = R.id.app_version;
      LinearLayout appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_text;
      TextView appVersionText = rootView.findViewById(id);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.device_model_text;
      TextView deviceModelText = rootView.findViewById(id);
      if (deviceModelText == null) {
        break missingId;
      }

      id = R.id.device_version;
      LinearLayout deviceVersion = rootView.findViewById(id);
      if (deviceVersion == null) {
        break missingId;
      }

      id = R.id.device_version_text;
      TextView deviceVersionText = rootView.findViewById(id);
      if (deviceVersionText == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      LinearLayout privacyPolicy = rootView.findViewById(id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.restore_initial;
      LinearLayout restoreInitial = rootView.findViewById(id);
      if (restoreInitial == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The ScrollView is found the same way as the other views; a view with this id of another
      // class fails the assignment with ClassCastException.
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar1;
      CustomTitleBar titleBar1 = rootView.findViewById(id);
      if (titleBar1 == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      LinearLayout userAgreement = rootView.findViewById(id);
      if (userAgreement == null) {
        break missingId;
      }

      // The root cast is done last, after all ten lookups have succeeded; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ActivityMine1Binding((RelativeLayout) rootView, appVersion, appVersionText,
          deviceModelText, deviceVersion, deviceVersionText, privacyPolicy, restoreInitial,
          scrollView, titleBar1, userAgreement);
    }
    // Example: a layout without scroll_view passes the first seven lookups and stops at the
    // eighth, so the message carries the resource name of scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
