/*
 * Gives typed access to the views of the fragment_personal layout. The inflate overloads inflate
 * that layout, optionally attach it to a parent and pass its root to bind, which can also wrap a
 * view tree inflated elsewhere. bind finds each required id in field order and constructs an
 * instance only when all of them are present, so no field of a live instance is null. The first
 * missing id is reported by resource name in a NullPointerException.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornerio.superear.R;

/**
 * Only bind can create instances, since the constructor is private.
 */
public final class FragmentPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutButton;

  @NonNull
  public final LinearLayout accountButton;

  @NonNull
  public final LinearLayout checkButton;

  @NonNull
  public final LinearLayout deviceButton;

  @NonNull
  public final LinearLayout fileButton;

  @NonNull
  public final LinearLayout guideButton;

  /**
   * Typed as RoundedImageView from the makeramen library, so the view with id headImageView must
   * be that class or a subclass, otherwise the lookup throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView headImageView;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout meButton;

  @NonNull
  public final LinearLayout privateButton;

  @NonNull
  public final LinearLayout serviceButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout updateButton;

  /**
   * Stores the references without checks, because bind has already verified each one.
   */
  private FragmentPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout aboutButton, @NonNull LinearLayout accountButton,
      @NonNull LinearLayout checkButton, @NonNull LinearLayout deviceButton,
      @NonNull LinearLayout fileButton, @NonNull LinearLayout guideButton,
      @NonNull RoundedImageView headImageView, @NonNull LinearLayout headLayout,
      @NonNull TextView infoText, @NonNull Button loginButton, @NonNull LinearLayout meButton,
      @NonNull LinearLayout privateButton, @NonNull LinearLayout serviceButton,
      @NonNull TextView textView, @NonNull TextView titleText, @NonNull LinearLayout updateButton) {
    this.rootView = rootView;
    this.aboutButton = aboutButton;
    this.accountButton = accountButton;
    this.checkButton = checkButton;
    this.deviceButton = deviceButton;
    this.fileButton = fileButton;
    this.guideButton = guideButton;
    this.headImageView = headImageView;
    this.headLayout = headLayout;
    this.infoText = infoText;
    this.loginButton = loginButton;
    this.meButton = meButton;
    this.privateButton = privateButton;
    this.serviceButton = serviceButton;
    this.textView = textView;
    this.titleText = titleText;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent to get layout params, but with attachToRoot false, so inflate
    // returns the layout root that bind expects rather than parent. A true flag then adds the root
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains all required ids. The root must be a
   * ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup first stores its id, so a break leaves id naming the view that failed. For
    // example, with infoText and updateButton both absent, only infoText is reported.
    missingId: {
      id = R.id.aboutButton;
      LinearLayout aboutButton = rootView.findViewById(id);
      if (aboutButton == null) {
        break missingId;
      }

      id = R.id.accountButton;
      LinearLayout accountButton = rootView.findViewById(id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.checkButton;
      LinearLayout checkButton = rootView.findViewById(id);
      if (checkButton == null) {
        break missingId;
      }

      id = R.id.deviceButton;
      LinearLayout deviceButton = rootView.findViewById(id);
      if (deviceButton == null) {
        break missingId;
      }

      id = R.id.fileButton;
      LinearLayout fileButton = rootView.findViewById(id);
      if (fileButton == null) {
        break missingId;
      }

      id = R.id.guideButton;
      LinearLayout guideButton = rootView.findViewById(id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.headImageView;
      RoundedImageView headImageView = rootView.findViewById(id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.headLayout;
      LinearLayout headLayout = rootView.findViewById(id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.meButton;
      LinearLayout meButton = rootView.findViewById(id);
      if (meButton == null) {
        break missingId;
      }

      id = R.id.privateButton;
      LinearLayout privateButton = rootView.findViewById(id);
      if (privateButton == null) {
        break missingId;
      }

      id = R.id.serviceButton;
      LinearLayout serviceButton = rootView.findViewById(id);
      if (serviceButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.updateButton;
      LinearLayout updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      // Runs only when all lookups succeed. The argument order must match the constructor, where
      // several LinearLayout parameters sit side by side, so a swap would compile and bind the
      // wrong views.
      return new FragmentPersonalBinding((ConstraintLayout) rootView, aboutButton, accountButton,
          checkButton, deviceButton, fileButton, guideButton, headImageView, headLayout, infoText,
          loginButton, meButton, privateButton, serviceButton, textView, titleText, updateButton);
    }
    // Converts the numeric id to its full resource name so the message shows the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
