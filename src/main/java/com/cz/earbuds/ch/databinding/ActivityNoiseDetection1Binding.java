/*
 * Binds the activity_noise_detection1 layout, whose root is a LinearLayout, to six typed view
 * fields. inflate builds the tree and forwards its root to bind, which looks up each required id,
 * throws on the first one missing and otherwise constructs the binding.
 */
package com.cz.earbuds.ch.databinding;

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

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomTitleBar;

/**
 * The LinearLayout root type decides both the cast in bind and the return type of getRoot, so
 * changing the layout's root element means changing both.
 */
public final class ActivityNoiseDetection1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout continueBtn;

  @NonNull
  public final TextView soundDb;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CustomTitleBar titleBar1;

  @NonNull
  public final TextView titleText;

  private ActivityNoiseDetection1Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout continueBtn, @NonNull TextView soundDb,
      @NonNull ImageView statusIcon, @NonNull TextView statusText,
      @NonNull CustomTitleBar titleBar1, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.soundDb = soundDb;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.titleBar1 = titleBar1;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoiseDetection1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added by addView after inflation and keeps the layout
   * params LayoutInflater built from parent, which must then be non-null.
   */
  @NonNull
  public static ActivityNoiseDetection1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_noise_detection1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoiseDetection1Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id" for the error message.
    int id;
    // Checks run from continue_btn to title_text, and the first null exits with id naming that
    // view, so at most one missing view is reported per call.
    missingId: {
      id = R.id.continue_btn;
      RelativeLayout continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.sound_db;
      TextView soundDb = rootView.findViewById(id);
      if (soundDb == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title_bar1;
      CustomTitleBar titleBar1 = rootView.findViewById(id);
      if (titleBar1 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root element is one; any other root type
      // throws ClassCastException.
      return new ActivityNoiseDetection1Binding((LinearLayout) rootView, continueBtn, soundDb,
          statusIcon, statusText, titleBar1, titleText);
    }
    // Reached only by a break, with id holding the single id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
