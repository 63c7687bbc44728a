/*
 * Binds the activity_hear_test_description layout to typed fields: a device name and title text,
 * quick and in-depth test rows, an input-audiogram row with its container and text, and a custom
 * title bar. The inflate overloads inflate the layout and call bind, which looks up the eight ids
 * under the given root in order. It then either builds the object with a RelativeLayout root or
 * throws a NullPointerException naming the first missing id.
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

import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.nornerio.superear.R;

public final class ActivityHearTestDescriptionBinding implements ViewBinding {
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
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after checking each argument, so no field can be null; getRoot hands
   * back the rootView argument unchanged.
   */
  private ActivityHearTestDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deviceName, @NonNull RelativeLayout inDepthTestButton,
      @NonNull LinearLayout inputAudiogramBtn, @NonNull LinearLayout inputAudiogramContainer,
      @NonNull TextView inputAudiogramText, @NonNull RelativeLayout quickTestButton,
      @NonNull CustomTitleBar titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.inDepthTestButton = inDepthTestButton;
    this.inputAudiogramBtn = inputAudiogramBtn;
    this.inputAudiogramContainer = inputAudiogramContainer;
    this.inputAudiogramText = inputAudiogramText;
    this.quickTestButton = quickTestButton;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHearTestDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is a detached tree. The
    // caller must add it to a window or container, for instance by passing getRoot to an
    // activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHearTestDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching on its own, which would make it return
    // parent instead of the inflated root. Attachment is done by addView just below when
    // requested.
    View root = inflater.inflate(R.layout.activity_hear_test_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHearTestDescriptionBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A layout that has every id except title_text passes seven lookups and breaks on the eighth
    // with id set to R.id.title_text. The thrown message then ends with that name.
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

      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The RelativeLayout cast is checked only here, after all lookups. A tree with the right ids
      // under another root type passes every findViewById and then fails with ClassCastException.
      return new ActivityHearTestDescriptionBinding((RelativeLayout) rootView, deviceName,
          inDepthTestButton, inputAudiogramBtn, inputAudiogramContainer, inputAudiogramText,
          quickTestButton, titleBar, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
