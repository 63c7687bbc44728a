/*
 * Gives typed access to the twelve child views of the custom_device_item1 layout. Both inflate
 * overloads build the layout and pass its root to bind. bind looks every child up by ID in a fixed
 * order, then passes all twelve to the private constructor, and it can also wrap a view inflated
 * elsewhere. The first child that cannot be found stops the lookups and is named in a
 * NullPointerException.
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

public final class CustomDeviceItem1Binding implements ViewBinding {
  /**
   * The root is private and reached only through getRoot. It is taken from the argument to bind,
   * not found by ID.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final RelativeLayout batterySection;

  /**
   * Found through findViewById with R.id.container, which matches the root itself or any
   * descendant carrying that ID.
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
   * Only stores references. Every null check happens in bind, its only caller.
   */
  private CustomDeviceItem1Binding(@NonNull LinearLayout rootView, @NonNull ImageView batteryImage,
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
  public static CustomDeviceItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no parent to apply to, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDeviceItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is left to the explicit
    // addView. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.custom_device_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDeviceItem1Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step writes its ID into id before calling findViewById, so a break
    // carries the missing ID out to the throw. If only settings_button is absent, the first eleven
    // lookups succeed and id holds R.id.settings_button when the exception is built.
    missingId: {
      id = R.id.battery_image;
      ImageView batteryImage = rootView.findViewById(id);
      if (batteryImage == null) {
        break missingId;
      }

      id = R.id.battery_section;
      RelativeLayout batterySection = rootView.findViewById(id);
      if (batterySection == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.device_battery;
      TextView deviceBattery = rootView.findViewById(id);
      if (deviceBattery == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_image;
      ImageView deviceNameImage = rootView.findViewById(id);
      if (deviceNameImage == null) {
        break missingId;
      }

      id = R.id.device_setting;
      TextView deviceSetting = rootView.findViewById(id);
      if (deviceSetting == null) {
        break missingId;
      }

      id = R.id.device_setting_image;
      ImageView deviceSettingImage = rootView.findViewById(id);
      if (deviceSettingImage == null) {
        break missingId;
      }

      id = R.id.next_image;
      ImageView nextImage = rootView.findViewById(id);
      if (nextImage == null) {
        break missingId;
      }

      id = R.id.reconnect_button;
      RelativeLayout reconnectButton = rootView.findViewById(id);
      if (reconnectButton == null) {
        break missingId;
      }

      id = R.id.reconnect_button_text;
      TextView reconnectButtonText = rootView.findViewById(id);
      if (reconnectButtonText == null) {
        break missingId;
      }

      id = R.id.settings_button;
      RelativeLayout settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new CustomDeviceItem1Binding((LinearLayout) rootView, batteryImage, batterySection,
          container, deviceBattery, deviceName, deviceNameImage, deviceSetting, deviceSettingImage,
          nextImage, reconnectButton, reconnectButtonText, settingsButton);
    }
    // Converts the numeric ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
