/*
 * Holds typed references to the views of the activity_firmware_info layout: an update-firmware
 * row, device name texts, left and right firmware version texts, a result text, a custom title bar
 * and its section. Instances come only from bind, reached directly or through the inflate
 * overloads, so every public field is non-null once an object exists. bind walks the ids in a
 * fixed order. At the first lookup that returns null it stops and throws a NullPointerException
 * naming that id, and the root must be a LinearLayout.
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

public final class ActivityFirmwareInfoBinding implements ViewBinding {
  /**
   * The root is kept private and reached only through getRoot, which returns it typed as
   * LinearLayout rather than plain View.
   */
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
  public final CustomTitleBar titleBar;

  @NonNull
  public final LinearLayout titleSection;

  private ActivityFirmwareInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnUpdateFirmware, @NonNull TextView deviceName,
      @NonNull TextView deviceNameText, @NonNull TextView leftFmVersionText,
      @NonNull TextView resultRightText, @NonNull TextView rightFmVersionText,
      @NonNull CustomTitleBar titleBar, @NonNull LinearLayout titleSection) {
    this.rootView = rootView;
    this.btnUpdateFirmware = btnUpdateFirmware;
    this.deviceName = deviceName;
    this.deviceNameText = deviceNameText;
    this.leftFmVersionText = leftFmVersionText;
    this.resultRightText = resultRightText;
    this.rightFmVersionText = rightFmVersionText;
    this.titleBar = titleBar;
    this.titleSection = titleSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from. The root's
    // own layout_ attributes therefore do not take effect until something adds it with its own
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_firmware_info, parent, false);
    // Attaching happens here rather than inside inflate so that bind always receives the inflated
    // root itself. When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id always holds the resource being looked up, so after a break it names exactly the view
    // that was missing. For example, a layout that has btn_update_firmware and device_name but
    // lacks device_name_text breaks on the third lookup, and the message reports device_name_text.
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

      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_section;
      LinearLayout titleSection = rootView.findViewById(id);
      if (titleSection == null) {
        break missingId;
      }

      return new ActivityFirmwareInfoBinding((LinearLayout) rootView, btnUpdateFirmware, deviceName,
          deviceNameText, leftFmVersionText, resultRightText, rightFmVersionText, titleBar,
          titleSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
