/*
 * Gives typed access to the views of the activity_begin layout, whose root is a RelativeLayout.
 * inflate creates the layout and always passes its root to bind. bind finds seven required views
 * in field order and passes them to the private constructor. The first view not found causes a
 * NullPointerException with its resource name.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

/**
 * Unlike the other bindings shown, the root here is a RelativeLayout, and getRoot returns that
 * type.
 */
public final class ActivityBeginBinding implements ViewBinding {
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

  /**
   * Called only from bind, so all seven views have been found before any field is set.
   */
  private ActivityBeginBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityBeginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is asked not to attach the view. With attachToParent true the root is added to
   * parent afterwards, which needs a non-null parent. With false the caller attaches it.
   */
  @NonNull
  public static ActivityBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_begin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before every lookup. Breaking out of this labelled block therefore leaves
    // it naming the view that was not found, and later views are not looked up.
    missingId: {
      id = R.id.email_not_verified_dialog;
      RelativeLayout emailNotVerifiedDialog = rootView.findViewById(id);
      if (emailNotVerifiedDialog == null) {
        break missingId;
      }

      // The view with the login_button ID must be a LinearLayout, while the view with
      // login_button_text must be a TextView, so both IDs need to exist in the layout.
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

      // The cast requires the root element of activity_begin to be a RelativeLayout.
      return new ActivityBeginBinding((RelativeLayout) rootView, emailNotVerifiedDialog,
          loginButton, loginButtonText, resentButton, startButton, textContainer, versionInfo);
    }
    // Looks up the resource name of the missing ID so the exception names the view instead of
    // showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
