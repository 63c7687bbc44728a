/*
 * Binds the activity_ha_device_settings1 layout, a RelativeLayout root holding 34 required views,
 * to typed final fields. An inflate overload inflates the layout and hands the root to bind, or
 * bind is called on an existing tree. bind looks up every ID in a fixed order and either builds
 * the object or throws, naming the first ID it could not find. The fields include left, right and
 * case battery text and image views, two sliders with text views named after them, switches and
 * Space views, and the layout must contain all of them for binding to succeed.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomModeSelection;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.cz.earbuds.ch.custom.CustomTitleBar;
import com.google.android.material.slider.Slider;

public final class ActivityHaDeviceSettings1Binding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audiogramIcon;

  @NonNull
  public final TextView audiogramText;

  @NonNull
  public final TextView audiogrameDate;

  /**
   * Space views are looked up like any other, so removing one from the layout makes bind throw
   * even though it shows no content.
   */
  @NonNull
  public final Space audiogrameSpace2;

  @NonNull
  public final LinearLayout batteryInfo;

  @NonNull
  public final Space batteryInfoSpace;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final TextView caseBatteryText;

  /**
   * caseBatteryText and caseIvBattery form one of three text-and-image battery pairs, alongside
   * the left and right pairs further down. The binding does not link them, so each one must be set
   * on its own.
   */
  @NonNull
  public final ImageView caseIvBattery;

  @NonNull
  public final LinearLayout changeName;

  @NonNull
  public final RelativeLayout connectingDialog;

  @NonNull
  public final LinearLayout connectionStatus;

  @NonNull
  public final TextView connectionStatusText;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout goToAudiograme;

  @NonNull
  public final LinearLayout goToTuning;

  @NonNull
  public final CustomSwitch haSwitch;

  @NonNull
  public final Space haSwitchSpace;

  @NonNull
  public final TextView leftBatteryText;

  @NonNull
  public final ImageView leftIvBattery;

  /**
   * The slider and leftSliderTextView are distinct views, and nothing here copies the slider's
   * value into the text view, so any such display is up to the caller. rightSlider and
   * rightSliderTextView follow the same pattern.
   */
  @NonNull
  public final Slider leftSlider;

  @NonNull
  public final TextView leftSliderTextView;

  @NonNull
  public final CustomSwitch levelOnOffSwitch;

  @NonNull
  public final LinearLayout loadingDeviceSettings;

  @NonNull
  public final LinearLayout magnification;

  @NonNull
  public final CustomModeSelection modeSelector;

  @NonNull
  public final TextView modeSelectorText;

  @NonNull
  public final LinearLayout reconnectButton;

  @NonNull
  public final TextView rightBatteryText;

  @NonNull
  public final ImageView rightIvBattery;

  @NonNull
  public final Slider rightSlider;

  @NonNull
  public final TextView rightSliderTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTitleBar titleBar1;

  /**
   * Arguments are positional and several share a type, such as leftSlider and rightSlider or the
   * battery TextViews. Swapping two of them still compiles but binds the wrong views, so keep this
   * order matched to the call in bind.
   */
  private ActivityHaDeviceSettings1Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audiogramIcon, @NonNull TextView audiogramText,
      @NonNull TextView audiogrameDate, @NonNull Space audiogrameSpace2,
      @NonNull LinearLayout batteryInfo, @NonNull Space batteryInfoSpace,
      @NonNull LinearLayout btnMore, @NonNull TextView caseBatteryText,
      @NonNull ImageView caseIvBattery, @NonNull LinearLayout changeName,
      @NonNull RelativeLayout connectingDialog, @NonNull LinearLayout connectionStatus,
      @NonNull TextView connectionStatusText, @NonNull TextView deviceName,
      @NonNull LinearLayout goToAudiograme, @NonNull LinearLayout goToTuning,
      @NonNull CustomSwitch haSwitch, @NonNull Space haSwitchSpace,
      @NonNull TextView leftBatteryText, @NonNull ImageView leftIvBattery,
      @NonNull Slider leftSlider, @NonNull TextView leftSliderTextView,
      @NonNull CustomSwitch levelOnOffSwitch, @NonNull LinearLayout loadingDeviceSettings,
      @NonNull LinearLayout magnification, @NonNull CustomModeSelection modeSelector,
      @NonNull TextView modeSelectorText, @NonNull LinearLayout reconnectButton,
      @NonNull TextView rightBatteryText, @NonNull ImageView rightIvBattery,
      @NonNull Slider rightSlider, @NonNull TextView rightSliderTextView,
      @NonNull ScrollView scrollView, @NonNull CustomTitleBar titleBar1) {
    this.rootView = rootView;
    this.audiogramIcon = audiogramIcon;
    this.audiogramText = audiogramText;
    this.audiogrameDate = audiogrameDate;
    this.audiogrameSpace2 = audiogrameSpace2;
    this.batteryInfo = batteryInfo;
    this.batteryInfoSpace = batteryInfoSpace;
    this.btnMore = btnMore;
    this.caseBatteryText = caseBatteryText;
    this.caseIvBattery = caseIvBattery;
    this.changeName = changeName;
    this.connectingDialog = connectingDialog;
    this.connectionStatus = connectionStatus;
    this.connectionStatusText = connectionStatusText;
    this.deviceName = deviceName;
    this.goToAudiograme = goToAudiograme;
    this.goToTuning = goToTuning;
    this.haSwitch = haSwitch;
    this.haSwitchSpace = haSwitchSpace;
    this.leftBatteryText = leftBatteryText;
    this.leftIvBattery = leftIvBattery;
    this.leftSlider = leftSlider;
    this.leftSliderTextView = leftSliderTextView;
    this.levelOnOffSwitch = levelOnOffSwitch;
    this.loadingDeviceSettings = loadingDeviceSettings;
    this.magnification = magnification;
    this.modeSelector = modeSelector;
    this.modeSelectorText = modeSelectorText;
    this.reconnectButton = reconnectButton;
    this.rightBatteryText = rightBatteryText;
    this.rightIvBattery = rightIvBattery;
    this.rightSlider = rightSlider;
    this.rightSliderTextView = rightSliderTextView;
    this.scrollView = scrollView;
    this.titleBar1 = titleBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHaDeviceSettings1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-generated layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHaDeviceSettings1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when attaching: with true, LayoutInflater returns the parent
    // rather than this layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_ha_device_settings1, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHaDeviceSettings1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup leaves the labeled block by break, skipping the return so control falls
    // to the throw while id still holds the ID that failed.
    missingId: {
      id = R.id.audiogram_icon;
      // findViewById searches the root and all of its descendants, so a view nested inside
      // scrollView or another container is still found.
      ImageView audiogramIcon = rootView.findViewById(id);
      if (audiogramIcon == null) {
        break missingId;
      }

      id = R.id.audiogram_text;
      TextView audiogramText = rootView.findViewById(id);
      if (audiogramText == null) {
        break missingId;
      }

      id = R.id.audiograme_date;
      TextView audiogrameDate = rootView.findViewById(id);
      if (audiogrameDate == null) {
        break missingId;
      }

      id = R.id.audiograme_space2;
      Space audiogrameSpace2 = rootView.findViewById(id);
      if (audiogrameSpace2 == null) {
        break missingId;
      }

      id = R.id.battery_info;
      LinearLayout batteryInfo = rootView.findViewById(id);
      if (batteryInfo == null) {
        break missingId;
      }

      id = R.id.battery_info_space;
      Space batteryInfoSpace = rootView.findViewById(id);
      if (batteryInfoSpace == null) {
        break missingId;
      }

      id = R.id.btn_more;
      LinearLayout btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.case_battery_text;
      TextView caseBatteryText = rootView.findViewById(id);
      if (caseBatteryText == null) {
        break missingId;
      }

      // The ID keeps the layout's mixed-case name case_ivBattery while the field is caseIvBattery.
      // The R.id constant must match the layout exactly, whatever the field is called, and the
      // same holds for left_ivBattery and right_ivBattery.
      id = R.id.case_ivBattery;
      ImageView caseIvBattery = rootView.findViewById(id);
      if (caseIvBattery == null) {
        break missingId;
      }

      id = R.id.change_name;
      LinearLayout changeName = rootView.findViewById(id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.connecting_dialog;
      RelativeLayout connectingDialog = rootView.findViewById(id);
      if (connectingDialog == null) {
        break missingId;
      }

      id = R.id.connection_status;
      LinearLayout connectionStatus = rootView.findViewById(id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.connection_status_text;
      TextView connectionStatusText = rootView.findViewById(id);
      if (connectionStatusText == null) {
        break missingId;
      }

      // R.id values are app-wide, so this constant can also name views in other layouts. The
      // lookup here still stays within this root.
      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.go_to_audiograme;
      LinearLayout goToAudiograme = rootView.findViewById(id);
      if (goToAudiograme == null) {
        break missingId;
      }

      id = R.id.go_to_tuning;
      LinearLayout goToTuning = rootView.findViewById(id);
      if (goToTuning == null) {
        break missingId;
      }

      id = R.id.ha_switch;
      CustomSwitch haSwitch = rootView.findViewById(id);
      if (haSwitch == null) {
        break missingId;
      }

      id = R.id.ha_switch_space;
      Space haSwitchSpace = rootView.findViewById(id);
      if (haSwitchSpace == null) {
        break missingId;
      }

      id = R.id.left_battery_text;
      TextView leftBatteryText = rootView.findViewById(id);
      if (leftBatteryText == null) {
        break missingId;
      }

      id = R.id.left_ivBattery;
      ImageView leftIvBattery = rootView.findViewById(id);
      if (leftIvBattery == null) {
        break missingId;
      }

      // findViewById's result is cast to the assigned type, so a view of another class at
      // left_slider throws ClassCastException here rather than yielding null.
      id = R.id.left_slider;
      Slider leftSlider = rootView.findViewById(id);
      if (leftSlider == null) {
        break missingId;
      }

      id = R.id.left_slider_text_view;
      TextView leftSliderTextView = rootView.findViewById(id);
      if (leftSliderTextView == null) {
        break missingId;
      }

      id = R.id.level_on_off_switch;
      CustomSwitch levelOnOffSwitch = rootView.findViewById(id);
      if (levelOnOffSwitch == null) {
        break missingId;
      }

      id = R.id.loading_device_settings;
      LinearLayout loadingDeviceSettings = rootView.findViewById(id);
      if (loadingDeviceSettings == null) {
        break missingId;
      }

      id = R.id.magnification;
      LinearLayout magnification = rootView.findViewById(id);
      if (magnification == null) {
        break missingId;
      }

      id = R.id.mode_selector;
      CustomModeSelection modeSelector = rootView.findViewById(id);
      if (modeSelector == null) {
        break missingId;
      }

      id = R.id.mode_selector_text;
      TextView modeSelectorText = rootView.findViewById(id);
      if (modeSelectorText == null) {
        break missingId;
      }

      id = R.id.reconnect_button;
      LinearLayout reconnectButton = rootView.findViewById(id);
      if (reconnectButton == null) {
        break missingId;
      }

      id = R.id.right_battery_text;
      TextView rightBatteryText = rootView.findViewById(id);
      if (rightBatteryText == null) {
        break missingId;
      }

      id = R.id.right_ivBattery;
      ImageView rightIvBattery = rootView.findViewById(id);
      if (rightIvBattery == null) {
        break missingId;
      }

      id = R.id.right_slider;
      Slider rightSlider = rootView.findViewById(id);
      if (rightSlider == null) {
        break missingId;
      }

      id = R.id.right_slider_text_view;
      TextView rightSliderTextView = rootView.findViewById(id);
      if (rightSliderTextView == null) {
        break missingId;
      }

      // Lookups run in alphabetical ID order, and that order decides the error. If both
      // audiogram_icon and scroll_view are absent, only audiogram_icon is reported, because the
      // first break ends the search.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar1;
      CustomTitleBar titleBar1 = rootView.findViewById(id);
      if (titleBar1 == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a RelativeLayout throws ClassCastException
      // after all 34 lookups have succeeded.
      return new ActivityHaDeviceSettings1Binding((RelativeLayout) rootView, audiogramIcon,
          audiogramText, audiogrameDate, audiogrameSpace2, batteryInfo, batteryInfoSpace, btnMore,
          caseBatteryText, caseIvBattery, changeName, connectingDialog, connectionStatus,
          connectionStatusText, deviceName, goToAudiograme, goToTuning, haSwitch, haSwitchSpace,
          leftBatteryText, leftIvBattery, leftSlider, leftSliderTextView, levelOnOffSwitch,
          loadingDeviceSettings, magnification, modeSelector, modeSelectorText, reconnectButton,
          rightBatteryText, rightIvBattery, rightSlider, rightSliderTextView, scrollView, titleBar1);
    }
    // Only reached by break. getResourceName turns the failed int into a readable name, so a
    // missing right_slider yields a message ending in package:id/right_slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
