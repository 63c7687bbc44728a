/*
 * Maps the sixteen child views of the activity_code layout to typed final fields on a
 * ConstraintLayout root. They include two EditText fields, mobile and password, several buttons,
 * region labels and containing LinearLayouts. inflate creates the view tree and passes its root to
 * bind. bind finds each child by ID and passes the results to the private constructor. A lookup
 * that returns null ends bind with a NullPointerException naming the resource, so no instance ever
 * holds a null field.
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

public final class ActivityCodeBinding implements ViewBinding {
  /**
   * Root of the layout, handed back by getRoot and cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button apple;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button loginButton;

  /**
   * The field holds the EditText itself, not its text, so reading it always gives the view's
   * current content.
   */
  @NonNull
  public final EditText mobile;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView regionsLabel;

  @NonNull
  public final LinearLayout regionsLayout;

  @NonNull
  public final TextView regionsText;

  @NonNull
  public final TextView regionsTitle;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final Button requestButton;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final Button weixin;

  /**
   * Private; bind is the only caller and passes sixteen children already checked for null, in the
   * same order as the fields.
   */
  private ActivityCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Button apple,
      @NonNull Button backButton, @NonNull Button infoButton, @NonNull LinearLayout linearLayout,
      @NonNull Button loginButton, @NonNull EditText mobile, @NonNull LinearLayout otherLayout,
      @NonNull EditText password, @NonNull TextView regionsLabel,
      @NonNull LinearLayout regionsLayout, @NonNull TextView regionsText,
      @NonNull TextView regionsTitle, @NonNull Button registerButton, @NonNull Button requestButton,
      @NonNull TextView textView3, @NonNull Button weixin) {
    this.rootView = rootView;
    this.apple = apple;
    this.backButton = backButton;
    this.infoButton = infoButton;
    this.linearLayout = linearLayout;
    this.loginButton = loginButton;
    this.mobile = mobile;
    this.otherLayout = otherLayout;
    this.password = password;
    this.regionsLabel = regionsLabel;
    this.regionsLayout = regionsLayout;
    this.regionsText = regionsText;
    this.regionsTitle = regionsTitle;
    this.registerButton = registerButton;
    this.requestButton = requestButton;
    this.textView3 = textView3;
    this.weixin = weixin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView runs only when attachToParent is true, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCodeBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it identifies the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.apple;
      // The sixteen lookups go alphabetically by ID, from apple to weixin, so when several views
      // are absent the message names the one that comes first alphabetically.
      Button apple = (Button) rootView.findViewById(id);
      if (apple == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = (Button) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.infoButton;
      Button infoButton = (Button) rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = (Button) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      // mobile and password are cast to EditText; a view with these IDs that is only a TextView
      // fails here with ClassCastException.
      id = R.id.mobile;
      EditText mobile = (EditText) rootView.findViewById(id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.otherLayout;
      LinearLayout otherLayout = (LinearLayout) rootView.findViewById(id);
      if (otherLayout == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = (EditText) rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.regionsLabel;
      TextView regionsLabel = (TextView) rootView.findViewById(id);
      if (regionsLabel == null) {
        break missingId;
      }

      id = R.id.regionsLayout;
      LinearLayout regionsLayout = (LinearLayout) rootView.findViewById(id);
      if (regionsLayout == null) {
        break missingId;
      }

      id = R.id.regionsText;
      TextView regionsText = (TextView) rootView.findViewById(id);
      if (regionsText == null) {
        break missingId;
      }

      id = R.id.regionsTitle;
      TextView regionsTitle = (TextView) rootView.findViewById(id);
      if (regionsTitle == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = (Button) rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.requestButton;
      Button requestButton = (Button) rootView.findViewById(id);
      if (requestButton == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.weixin;
      Button weixin = (Button) rootView.findViewById(id);
      if (weixin == null) {
        break missingId;
      }

      // All sixteen children were found; the root must still be a ConstraintLayout or this cast
      // throws.
      return new ActivityCodeBinding((ConstraintLayout) rootView, apple, backButton, infoButton,
          linearLayout, loginButton, mobile, otherLayout, password, regionsLabel, regionsLayout,
          regionsText, regionsTitle, registerButton, requestButton, textView3, weixin);
    }
    // If regionsText is absent, id stays R.id.regionsText and the message ends with a name of the
    // form package:id/regionsText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
