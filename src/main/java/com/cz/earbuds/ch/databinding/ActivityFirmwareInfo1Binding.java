/*
 * Gives an activity typed, non-null references to the views of the activity_firmware_info1 layout
 * so it need not look them up one by one. Callers use an inflate overload, which inflates the
 * layout and passes the root to bind, or they call bind on a view tree they already have. bind
 * finds each required ID under the root and builds the object only when all of them are present.
 * Instances hold only final view references, so they stay tied to the tree they were bound to.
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

public final class ActivityFirmwareInfo1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnUpdateFirmware;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final TextView leftFmVersionText;

  @NonNull
  public final TextView resultRightText;

  @NonNull
  public final TextView rightFmVersionText;

  @NonNull
  public final CustomTitleBar titleBar1;

  @NonNull
  public final LinearLayout titleSection;

  /**
   * Private, so bind is the only way to get an instance, and every field is known to be non-null
   * once one exists.
   */
  private ActivityFirmwareInfo1Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnUpdateFirmware, @NonNull TextView deviceName,
      @NonNull TextView deviceNameText, @NonNull TextView leftFmVersionText,
      @NonNull TextView resultRightText, @NonNull TextView rightFmVersionText,
      @NonNull CustomTitleBar titleBar1, @NonNull LinearLayout titleSection) {
    this.rootView = rootView;
    this.btnUpdateFirmware = btnUpdateFirmware;
    this.deviceName = deviceName;
    this.deviceNameText = deviceNameText;
    this.leftFmVersionText = leftFmVersionText;
    this.resultRightText = resultRightText;
    this.rightFmVersionText = rightFmVersionText;
    this.titleBar1 = titleBar1;
    this.titleSection = titleSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareInfo1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareInfo1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching: with true, LayoutInflater returns the
    // parent instead of the layout root, and bind would search the wrong tree. The parent is still
    // passed so it supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_firmware_info1, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareInfo1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_update_firmware;
      RelativeLayout btnUpdateFirmware = rootView.findViewById(id);
      if (btnUpdateFirmware == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_text;
      TextView deviceNameText = rootView.findViewById(id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = R.id.left_fm_version_text;
      TextView leftFmVersionText = rootView.findViewById(id);
      if (leftFmVersionText == null) {
        break missingId;
      }

      id = R.id.result_right_text;
      TextView resultRightText = rootView.findViewById(id);
      if (resultRightText == null) {
        break missingId;
      }

      id = R.id.right_fm_version_text;
      TextView rightFmVersionText = rootView.findViewById(id);
      if (rightFmVersionText == null) {
        break missingId;
      }

      id = R.id.title_bar1;
      CustomTitleBar titleBar1 = rootView.findViewById(id);
      if (titleBar1 == null) {
        break missingId;
      }

      id = R.id.title_section;
      LinearLayout titleSection = rootView.findViewById(id);
      if (titleSection == null) {
        break missingId;
      }

      // The root itself is cast, so a root whose type is not LinearLayout throws
      // ClassCastException even when every child is found.
      return new ActivityFirmwareInfo1Binding((LinearLayout) rootView, btnUpdateFirmware,
          deviceName, deviceNameText, leftFmVersionText, resultRightText, rightFmVersionText,
          titleBar1, titleSection);
    }
    // Reached only by break, with id left at the lookup that failed. If device_name is absent, the
    // message ends with that ID's full name in package:id/device_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
