/*
 * Holds typed references to the views of the activity_begin_ha layout, so callers reach them
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds each required child by ID, and the private constructor stores the results in
 * final fields. bind can also be called directly on a view already inflated from this layout. The
 * root must be a RelativeLayout and every listed ID must be found, or bind throws.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class ActivityBeginHaBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind casts the view it is given to
   * RelativeLayout before it is stored here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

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
  public final TextView tvAlreadyWithUs;

  @NonNull
  public final TextView versionInfo;

  /**
   * Private, so instances come only from bind, after each reference has been checked to be
   * non-null.
   */
  private ActivityBeginHaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull RelativeLayout emailNotVerifiedDialog,
      @NonNull LinearLayout loginButton, @NonNull TextView loginButtonText,
      @NonNull RelativeLayout resentButton, @NonNull RelativeLayout startButton,
      @NonNull LinearLayout textContainer, @NonNull TextView tvAlreadyWithUs,
      @NonNull TextView versionInfo) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.emailNotVerifiedDialog = emailNotVerifiedDialog;
    this.loginButton = loginButton;
    this.loginButtonText = loginButtonText;
    this.resentButton = resentButton;
    this.startButton = startButton;
    this.textContainer = textContainer;
    this.tvAlreadyWithUs = tvAlreadyWithUs;
    this.versionInfo = versionInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeginHaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeginHaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and attaches afterwards with addView, so the returned root is the layout
    // itself, not the parent; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_begin_ha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeginHaBinding bind(@NonNull View rootView) {
    // id keeps the last ID looked up, so when the labeled block is left early it still names the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.background_image;
      // Lookups run alphabetically by ID and stop at the first absent view; a view found under the
      // ID but of another type fails its cast with ClassCastException instead.
      ImageView backgroundImage = (ImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.email_not_verified_dialog;
      RelativeLayout emailNotVerifiedDialog = (RelativeLayout) rootView.findViewById(id);
      if (emailNotVerifiedDialog == null) {
        break missingId;
      }

      id = R.id.login_button;
      LinearLayout loginButton = (LinearLayout) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_button_text;
      TextView loginButtonText = (TextView) rootView.findViewById(id);
      if (loginButtonText == null) {
        break missingId;
      }

      id = R.id.resent_button;
      RelativeLayout resentButton = (RelativeLayout) rootView.findViewById(id);
      if (resentButton == null) {
        break missingId;
      }

      id = R.id.start_button;
      RelativeLayout startButton = (RelativeLayout) rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = (LinearLayout) rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.tv_already_with_us;
      TextView tvAlreadyWithUs = (TextView) rootView.findViewById(id);
      if (tvAlreadyWithUs == null) {
        break missingId;
      }

      id = R.id.versionInfo;
      TextView versionInfo = (TextView) rootView.findViewById(id);
      if (versionInfo == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; this cast requires the root passed in to be a
      // RelativeLayout.
      return new ActivityBeginHaBinding((RelativeLayout) rootView, backgroundImage,
          emailNotVerifiedDialog, loginButton, loginButtonText, resentButton, startButton,
          textContainer, tvAlreadyWithUs, versionInfo);
    }
    // For example, if login_button is absent, id still holds R.id.login_button and the message
    // ends with its full resource name, of the form package:id/login_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
