/*
 * Binds the activity_begin1 layout: a RelativeLayout root holding seven required children, namely
 * two LinearLayouts, two TextViews and three RelativeLayouts. inflate creates the views and defers
 * to bind, which looks the children up by ID in a fixed order and stops at the first one absent,
 * throwing with that view's resource name. Fields are final and set once in the private
 * constructor, so callers can read them without null checks.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class ActivityBegin1Binding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot, typed as RelativeLayout because bind casts the
   * view it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emailNotVerifiedDialog;

  @NonNull
  public final LinearLayout loginButton;

  @NonNull
  public final TextView loginButtonText;

  @NonNull
  public final RelativeLayout resentButton;

  @NonNull
  public final RelativeLayout startButton;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView versionInfo;

  private ActivityBegin1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emailNotVerifiedDialog, @NonNull LinearLayout loginButton,
      @NonNull TextView loginButtonText, @NonNull RelativeLayout resentButton,
      @NonNull RelativeLayout startButton, @NonNull LinearLayout textContainer,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.emailNotVerifiedDialog = emailNotVerifiedDialog;
    this.loginButton = loginButton;
    this.loginButtonText = loginButtonText;
    this.resentButton = resentButton;
    this.startButton = startButton;
    this.textContainer = textContainer;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBegin1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBegin1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters here; attachment happens in the
    // next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_begin1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBegin1Binding bind(@NonNull View rootView) {
    int id;
    // Example: if login_button_text is absent, the first two lookups succeed, the third breaks
    // with id still equal to R.id.login_button_text, and the message ends with a name of the form
    // package:id/login_button_text.
    missingId: {
      id = R.id.email_not_verified_dialog;
      RelativeLayout emailNotVerifiedDialog = rootView.findViewById(id);
      if (emailNotVerifiedDialog == null) {
        break missingId;
      }

      id = R.id.login_button;
      LinearLayout loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_button_text;
      TextView loginButtonText = rootView.findViewById(id);
      if (loginButtonText == null) {
        break missingId;
      }

      id = R.id.resent_button;
      RelativeLayout resentButton = rootView.findViewById(id);
      if (resentButton == null) {
        break missingId;
      }

      id = R.id.start_button;
      RelativeLayout startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.versionInfo;
      TextView versionInfo = rootView.findViewById(id);
      if (versionInfo == null) {
        break missingId;
      }

      return new ActivityBegin1Binding((RelativeLayout) rootView, emailNotVerifiedDialog,
          loginButton, loginButtonText, resentButton, startButton, textContainer, versionInfo);
    }
    // Reached only through a break, so id is always the ID of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
