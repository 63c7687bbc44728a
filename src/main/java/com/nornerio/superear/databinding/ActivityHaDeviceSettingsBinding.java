/*
 * Collects the thirty views of the activity_ha_device_settings layout into one object so screen
 * code can read and update them without repeated lookups. These include battery texts for left,
 * right and case, left and right Material sliders, two custom switches and a custom mode selector.
 * There are also rows named for audiogram, hearing test and tuning, connection status and
 * reconnect views, a loading panel, a scroll view and a custom title bar. inflate creates the tree
 * and calls bind, which finds each id in turn and throws a NullPointerException naming the first
 * id that comes back null. Otherwise it passes all thirty views and the root, which must be a
 * RelativeLayout, to the private constructor.
 */
package com.nornerio.superear.databinding;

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

import com.norratix.earbuds.hearclarity.custom.CustomModeSelection;
import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.google.android.material.slider.Slider;
import com.nornerio.superear.R;

public final class ActivityHaDeviceSettingsBinding implements ViewBinding {
  /**
   * Unlike the other views, the root is not looked up by id: it is the very view handed to bind,
   * returned by getRoot as a RelativeLayout.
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
   * Space views are bound like any other, so a layout without audiograme_space2 fails bind just as
   * one missing a button would.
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

  @NonNull
  public final LinearLayout changeName;

  /**
   * connectingDialog and loadingDeviceSettings are ordinary views inside this tree, resolved by id
   * like the rest; nothing here shows or hides them.
   */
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
  public final RelativeLayout goToHearingTest;

  @NonNull
  public final LinearLayout goToTuning;

  /**
   * haSwitch and levelOnOffSwitch share the CustomSwitch type, so the compiler cannot tell them
   * apart in the constructor's argument list. bind keeps them apart by their distinct ids.
   */
  @NonNull
  public final CustomSwitch haSwitch;

  @NonNull
  public final Space haSwitchSpace;

  @NonNull
  public final TextView leftBatteryText;

  /**
   * The left and right sliders are separate fields resolved from separate ids; nothing here links
   * their values.
   */
  @NonNull
  public final Slider leftSlider;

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
  public final Slider rightSlider;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTitleBar titleBar;

  /**
   * Takes thirty-one parameters: the root, then the views in the same order as bind's lookups.
   * Because the parameters are positional, swapping two of the same type, such as leftSlider and
   * rightSlider, would still compile and cross the fields.
   */
  private ActivityHaDeviceSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audiogramIcon, @NonNull TextView audiogramText,
      @NonNull TextView audiogrameDate, @NonNull Space audiogrameSpace2,
      @NonNull LinearLayout batteryInfo, @NonNull Space batteryInfoSpace,
      @NonNull LinearLayout btnMore, @NonNull TextView caseBatteryText,
      @NonNull LinearLayout changeName, @NonNull RelativeLayout connectingDialog,
      @NonNull LinearLayout connectionStatus, @NonNull TextView connectionStatusText,
      @NonNull TextView deviceName, @NonNull LinearLayout goToAudiograme,
      @NonNull RelativeLayout goToHearingTest, @NonNull LinearLayout goToTuning,
      @NonNull CustomSwitch haSwitch, @NonNull Space haSwitchSpace,
      @NonNull TextView leftBatteryText, @NonNull Slider leftSlider,
      @NonNull CustomSwitch levelOnOffSwitch, @NonNull LinearLayout loadingDeviceSettings,
      @NonNull LinearLayout magnification, @NonNull CustomModeSelection modeSelector,
      @NonNull TextView modeSelectorText, @NonNull LinearLayout reconnectButton,
      @NonNull TextView rightBatteryText, @NonNull Slider rightSlider,
      @NonNull ScrollView scrollView, @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.audiogramIcon = audiogramIcon;
    this.audiogramText = audiogramText;
    this.audiogrameDate = audiogrameDate;
    this.audiogrameSpace2 = audiogrameSpace2;
    this.batteryInfo = batteryInfo;
    this.batteryInfoSpace = batteryInfoSpace;
    this.btnMore = btnMore;
    this.caseBatteryText = caseBatteryText;
    this.changeName = changeName;
    this.connectingDialog = connectingDialog;
    this.connectionStatus = connectionStatus;
    this.connectionStatusText = connectionStatusText;
    this.deviceName = deviceName;
    this.goToAudiograme = goToAudiograme;
    this.goToHearingTest = goToHearingTest;
    this.goToTuning = goToTuning;
    this.haSwitch = haSwitch;
    this.haSwitchSpace = haSwitchSpace;
    this.leftBatteryText = leftBatteryText;
    this.leftSlider = leftSlider;
    this.levelOnOffSwitch = levelOnOffSwitch;
    this.loadingDeviceSettings = loadingDeviceSettings;
    this.magnification = magnification;
    this.modeSelector = modeSelector;
    this.modeSelectorText = modeSelectorText;
    this.reconnectButton = reconnectButton;
    this.rightBatteryText = rightBatteryText;
    this.rightSlider = rightSlider;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHaDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form uses no parent and no attachment, so the caller is responsible for
    // placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHaDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters for the root. Passing true here instead would make inflate
    // return parent rather than the layout's root, and bind would then search from the wrong view.
    View root = inflater.inflate(R.layout.activity_ha_device_settings, parent, false);
    // Adding to parent happens after inflation but before bind, so if bind then throws, the root
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHaDeviceSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // The ids are checked in alphabetical order of their names, which decides which one is
    // reported when several are missing. The labeled block lets every failing check jump to the
    // single error path below with id still set.
    missingId: {
      id = R.id.audiogram_icon;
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

      // Ids such as device_name and title_bar are also used by other layouts. The lookup stays
      // correct because it only searches the subtree under rootView.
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

      id = R.id.go_to_hearing_test;
      RelativeLayout goToHearingTest = rootView.findViewById(id);
      if (goToHearingTest == null) {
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

      // The Slider type comes from the Material Components library. If the view with this id in
      // the layout is of a different class, this assignment throws ClassCastException.
      id = R.id.left_slider;
      Slider leftSlider = rootView.findViewById(id);
      if (leftSlider == null) {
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

      id = R.id.right_slider;
      Slider rightSlider = rootView.findViewById(id);
      if (rightSlider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reaching this point means all thirty lookups returned a view. The root is then cast to
      // RelativeLayout, which throws ClassCastException if the layout's root is another ViewGroup.
      return new ActivityHaDeviceSettingsBinding((RelativeLayout) rootView, audiogramIcon,
          audiogramText, audiogrameDate, audiogrameSpace2, batteryInfo, batteryInfoSpace, btnMore,
          caseBatteryText, changeName, connectingDialog, connectionStatus, connectionStatusText,
          deviceName, goToAudiograme, goToHearingTest, goToTuning, haSwitch, haSwitchSpace,
          leftBatteryText, leftSlider, levelOnOffSwitch, loadingDeviceSettings, magnification,
          modeSelector, modeSelectorText, reconnectButton, rightBatteryText, rightSlider,
          scrollView, titleBar);
    }
    // getResourceName turns the numeric id into a package:type/entry string so the message names
    // the missing view readably. For example, when only scroll_view is absent, the message ends in
    // id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
