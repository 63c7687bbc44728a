/*
 * Gives typed access to the activity_login layout: two text fields, several buttons, three region
 * texts and the linear layouts that group them. inflate inflates the layout and passes its root to
 * bind. bind finds all fifteen views in a fixed order, throws naming the first one that is
 * missing, and otherwise builds the binding through the private constructor. The binding stores
 * only view references; it does not read the fields or attach any click handling.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button apple;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button forgetButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button loginButton;

  /**
   * Both input fields are typed as plain EditText; any input type or masking comes from the
   * layout, not from this class.
   */
  @NonNull
  public final EditText mobile;

  @NonNull
  public final Button mobileButton;

  @NonNull
  public final LinearLayout otherLogin;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView regionsLabel;

  /**
   * regionsLayout and its three text views are each required on their own; a layout that drops the
   * label but keeps the text still fails in bind.
   */
  @NonNull
  public final LinearLayout regionsLayout;

  @NonNull
  public final TextView regionsText;

  @NonNull
  public final TextView regionsTitle;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button weixin;

  /**
   * Private, so only bind creates instances; its fifteen parameters must stay in the same order as
   * the arguments bind passes.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button apple,
      @NonNull Button backButton, @NonNull Button forgetButton,
      @NonNull LinearLayout linearLayout, @NonNull Button loginButton, @NonNull EditText mobile,
      @NonNull Button mobileButton, @NonNull LinearLayout otherLogin, @NonNull EditText password,
      @NonNull TextView regionsLabel, @NonNull LinearLayout regionsLayout,
      @NonNull TextView regionsText, @NonNull TextView regionsTitle, @NonNull Button registerButton,
      @NonNull Button weixin) {
    this.rootView = rootView;
    this.apple = apple;
    this.backButton = backButton;
    this.forgetButton = forgetButton;
    this.linearLayout = linearLayout;
    this.loginButton = loginButton;
    this.mobile = mobile;
    this.mobileButton = mobileButton;
    this.otherLogin = otherLogin;
    this.password = password;
    this.regionsLabel = regionsLabel;
    this.regionsLayout = regionsLayout;
    this.regionsText = regionsText;
    this.regionsTitle = regionsTitle;
    this.registerButton = registerButton;
    this.weixin = weixin;
  }

  /**
   * Exposes the ConstraintLayout root, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached during inflation; parent only lends layout params, and attaching is
   * a later addView that needs parent to be non-null.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all fifteen ids, or the lookups or the final cast
   * throw.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The fifteen checks run in declaration order, so the exception names the first missing view
    // even when several are absent.
    missingId: {
      id = R.id.apple;
      Button apple = rootView.findViewById(id);
      if (apple == null) {
        break missingId;
      }

      // backButton and linearLayout reuse id names also used by the info and leftear layouts; each
      // binding searches only its own tree, so the shared ids do not mix views between screens.
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.forgetButton;
      Button forgetButton = rootView.findViewById(id);
      if (forgetButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.mobile;
      EditText mobile = rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.mobileButton;
      Button mobileButton = rootView.findViewById(id);
      if (mobileButton == null) {
        break missingId;
      }

      id = R.id.otherLogin;
      LinearLayout otherLogin = rootView.findViewById(id);
      if (otherLogin == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = rootView.findViewById(id);
      if (password == null) {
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

      id = R.id.registerButton;
      Button registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.weixin;
      Button weixin = rootView.findViewById(id);
      if (weixin == null) {
        break missingId;
      }

      // Reached only once all fifteen lookups are non-null; the cast assumes the root is a
      // ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, apple, backButton, forgetButton,
          linearLayout, loginButton, mobile, mobileButton, otherLogin, password, regionsLabel,
          regionsLayout, regionsText, regionsTitle, registerButton, weixin);
    }
    // Turns the failing id into its resource name so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
