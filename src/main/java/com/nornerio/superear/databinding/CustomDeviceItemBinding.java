/*
 * Binds the custom_device_item layout, a LinearLayout row carrying device name, battery, settings
 * and reconnect views. inflate builds the row from the layout resource, adds it to a parent only
 * on request, and delegates to bind. bind resolves twelve child views by ID in declaration order
 * and, if all exist, stores them in public final fields; otherwise it throws a
 * NullPointerException naming the first absent ID. The binding holds no other state.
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

public final class CustomDeviceItemBinding implements ViewBinding {
  /**
   * Private root of the inflated tree, returned by getRoot; every other field is found by ID
   * lookup starting from it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final RelativeLayout batterySection;

  /**
   * Found by ID like the other children rather than taken from the root, so the layout must give
   * some view the container ID.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView deviceBattery;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView deviceNameImage;

  @NonNull
  public final TextView deviceSetting;

  @NonNull
  public final ImageView deviceSettingImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final RelativeLayout reconnectButton;

  @NonNull
  public final TextView reconnectButtonText;

  @NonNull
  public final RelativeLayout settingsButton;

  /**
   * The constructor is private so instances come only from bind, which has already checked every
   * argument for null.
   */
  private CustomDeviceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView batteryImage,
      @NonNull RelativeLayout batterySection, @NonNull LinearLayout container,
      @NonNull TextView deviceBattery, @NonNull TextView deviceName,
      @NonNull ImageView deviceNameImage, @NonNull TextView deviceSetting,
      @NonNull ImageView deviceSettingImage, @NonNull ImageView nextImage,
      @NonNull RelativeLayout reconnectButton, @NonNull TextView reconnectButtonText,
      @NonNull RelativeLayout settingsButton) {
    this.rootView = rootView;
    this.batteryImage = batteryImage;
    this.batterySection = batterySection;
    this.container = container;
    this.deviceBattery = deviceBattery;
    this.deviceName = deviceName;
    this.deviceNameImage = deviceNameImage;
    this.deviceSetting = deviceSetting;
    this.deviceSettingImage = deviceSettingImage;
    this.nextImage = nextImage;
    this.reconnectButton = reconnectButton;
    this.reconnectButtonText = reconnectButtonText;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself; parent, when given, supplies layout parameters,
    // and the addView below does the attaching, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.custom_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDeviceItemBinding bind(@NonNull View rootView) {
    // id records which lookup failed; each branch sets it before breaking out of the labeled block
    // so the message after the block can name that view.
    int id;
    missingId: {
      // Checks run in field order; for example, if both device_battery and settings_button are
      // absent, only device_battery is reported because the fourth check breaks before the twelfth
      // runs.
      ImageView batteryImage = rootView.findViewById(R.id.battery_image);
      if (batteryImage == null) {
        id = R.id.battery_image;
        break missingId;
      }

      RelativeLayout batterySection = rootView.findViewById(R.id.battery_section);
      if (batterySection == null) {
        id = R.id.battery_section;
        break missingId;
      }

      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      TextView deviceBattery = rootView.findViewById(R.id.device_battery);
      if (deviceBattery == null) {
        id = R.id.device_battery;
        break missingId;
      }

      TextView deviceName = rootView.findViewById(R.id.device_name);
      if (deviceName == null) {
        id = R.id.device_name;
        break missingId;
      }

      ImageView deviceNameImage = rootView.findViewById(R.id.device_name_image);
      if (deviceNameImage == null) {
        id = R.id.device_name_image;
        break missingId;
      }

      TextView deviceSetting = rootView.findViewById(R.id.device_setting);
      if (deviceSetting == null) {
        id = R.id.device_setting;
        break missingId;
      }

      ImageView deviceSettingImage = rootView.findViewById(R.id.device_setting_image);
      if (deviceSettingImage == null) {
        id = R.id.device_setting_image;
        break missingId;
      }

      ImageView nextImage = rootView.findViewById(R.id.next_image);
      if (nextImage == null) {
        id = R.id.next_image;
        break missingId;
      }

      RelativeLayout reconnectButton = rootView.findViewById(R.id.reconnect_button);
      if (reconnectButton == null) {
        id = R.id.reconnect_button;
        break missingId;
      }

      TextView reconnectButtonText = rootView.findViewById(R.id.reconnect_button_text);
      if (reconnectButtonText == null) {
        id = R.id.reconnect_button_text;
        break missingId;
      }

      RelativeLayout settingsButton = rootView.findViewById(R.id.settings_button);
      if (settingsButton == null) {
        id = R.id.settings_button;
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new CustomDeviceItemBinding((LinearLayout) rootView, batteryImage, batterySection,
          container, deviceBattery, deviceName, deviceNameImage, deviceSetting, deviceSettingImage,
          nextImage, reconnectButton, reconnectButtonText, settingsButton);
    }
    // getResourceName turns the integer id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is not in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
