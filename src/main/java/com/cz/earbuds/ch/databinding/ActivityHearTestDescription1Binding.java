/*
 * Binds the activity_hear_test_description1 layout, whose root is a RelativeLayout, to eight typed
 * final view fields. The inflate overloads inflate the layout and pass the root to bind, and bind
 * can also be called on an existing tree. bind checks each ID in turn, builds the object only when
 * all are present, and otherwise throws with the first missing ID's name. Nothing is kept beyond
 * the view references taken at bind time.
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
import com.cz.earbuds.ch.custom.CustomTitleBar;

public final class ActivityHearTestDescription1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RelativeLayout inDepthTestButton;

  @NonNull
  public final LinearLayout inputAudiogramBtn;

  @NonNull
  public final LinearLayout inputAudiogramContainer;

  @NonNull
  public final TextView inputAudiogramText;

  @NonNull
  public final RelativeLayout quickTestButton;

  @NonNull
  public final CustomTitleBar titleBar1;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so only bind creates instances. inDepthTestButton and quickTestButton share a type,
   * as do the TextViews, so argument order matters.
   */
  private ActivityHearTestDescription1Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceName, @NonNull RelativeLayout inDepthTestButton,
      @NonNull LinearLayout inputAudiogramBtn, @NonNull LinearLayout inputAudiogramContainer,
      @NonNull TextView inputAudiogramText, @NonNull RelativeLayout quickTestButton,
      @NonNull CustomTitleBar titleBar1, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.inDepthTestButton = inDepthTestButton;
    this.inputAudiogramBtn = inputAudiogramBtn;
    this.inputAudiogramContainer = inputAudiogramContainer;
    this.inputAudiogramText = inputAudiogramText;
    this.quickTestButton = quickTestButton;
    this.titleBar1 = titleBar1;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHearTestDescription1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHearTestDescription1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is this layout's root, not the parent.
    // The parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_hear_test_description1, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearTestDescription1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.in_depth_test_button;
      RelativeLayout inDepthTestButton = rootView.findViewById(id);
      if (inDepthTestButton == null) {
        break missingId;
      }

      // inputAudiogramBtn and inputAudiogramContainer are checked separately, so both IDs must
      // exist in the layout.
      id = R.id.input_audiogram_btn;
      LinearLayout inputAudiogramBtn = rootView.findViewById(id);
      if (inputAudiogramBtn == null) {
        break missingId;
      }

      id = R.id.input_audiogram_container;
      LinearLayout inputAudiogramContainer = rootView.findViewById(id);
      if (inputAudiogramContainer == null) {
        break missingId;
      }

      id = R.id.input_audiogram_text;
      TextView inputAudiogramText = rootView.findViewById(id);
      if (inputAudiogramText == null) {
        break missingId;
      }

      id = R.id.quick_test_button;
      RelativeLayout quickTestButton = rootView.findViewById(id);
      if (quickTestButton == null) {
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

      // The root itself is cast, so a root that is not a RelativeLayout throws ClassCastException
      // here.
      return new ActivityHearTestDescription1Binding((RelativeLayout) rootView, deviceName,
          inDepthTestButton, inputAudiogramBtn, inputAudiogramContainer, inputAudiogramText,
          quickTestButton, titleBar1, titleText);
    }
    // Reached only by break, with id at the failed lookup. A missing title_text, the last one
    // checked, gives a message ending in package:id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
