/*
 * Binds one device_connect_list_item1 row: battery texts for case, left and right, the connection
 * status, the device name, and several LinearLayout containers. inflate creates the row, and bind
 * resolves every child by id in a fixed order, building the holder only when all are found. A
 * failure stops at the first absent id and throws with its resource name, so later ids are never
 * checked. The root must be a LinearLayout and also serves as connectListContainer.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class DeviceConnectListItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView batteryCase;

  @NonNull
  public final TextView batteryLeft;

  @NonNull
  public final TextView batteryRight;

  @NonNull
  public final LinearLayout batteryStatusContainer;

  @NonNull
  public final LinearLayout connectListContainer;

  @NonNull
  public final TextView deviceConnectStatus;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final LinearLayout deviceNameContainer;

  @NonNull
  public final LinearLayout informationBtnContainer;

  /**
   * Private, and bind is the only caller; it passes the root twice, as rootView and as
   * connectListContainer.
   */
  private DeviceConnectListItem1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryCase, @NonNull TextView batteryLeft, @NonNull TextView batteryRight,
      @NonNull LinearLayout batteryStatusContainer, @NonNull LinearLayout connectListContainer,
      @NonNull TextView deviceConnectStatus, @NonNull TextView deviceName,
      @NonNull LinearLayout deviceNameContainer, @NonNull LinearLayout informationBtnContainer) {
    this.rootView = rootView;
    this.batteryCase = batteryCase;
    this.batteryLeft = batteryLeft;
    this.batteryRight = batteryRight;
    this.batteryStatusContainer = batteryStatusContainer;
    this.connectListContainer = connectListContainer;
    this.deviceConnectStatus = deviceConnectStatus;
    this.deviceName = deviceName;
    this.deviceNameContainer = deviceNameContainer;
    this.informationBtnContainer = informationBtnContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceConnectListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceConnectListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the row detached. If attachToParent is true, the row is added by addView next,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_connect_list_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceConnectListItem1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookup order decides which error is reported: with battery_case present and
      // battery_left absent, the throw names battery_left even if later ids are also missing.
      id = R.id.battery_case;
      TextView batteryCase = rootView.findViewById(id);
      if (batteryCase == null) {
        break missingId;
      }

      id = R.id.battery_left;
      TextView batteryLeft = rootView.findViewById(id);
      if (batteryLeft == null) {
        break missingId;
      }

      id = R.id.battery_right;
      TextView batteryRight = rootView.findViewById(id);
      if (batteryRight == null) {
        break missingId;
      }

      // Unlike connectListContainer below, this container must exist under its own id.
      id = R.id.battery_status_container;
      LinearLayout batteryStatusContainer = rootView.findViewById(id);
      if (batteryStatusContainer == null) {
        break missingId;
      }

      // Assigned from the root without a lookup, so it can never cause the missing-view error. A
      // root that is not a LinearLayout fails this cast with ClassCastException instead.
      LinearLayout connectListContainer = (LinearLayout) rootView;

      id = R.id.device_connect_status;
      TextView deviceConnectStatus = rootView.findViewById(id);
      if (deviceConnectStatus == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_name_container;
      LinearLayout deviceNameContainer = rootView.findViewById(id);
      if (deviceNameContainer == null) {
        break missingId;
      }

      id = R.id.information_btn_container;
      LinearLayout informationBtnContainer = rootView.findViewById(id);
      if (informationBtnContainer == null) {
        break missingId;
      }

      return new DeviceConnectListItem1Binding((LinearLayout) rootView, batteryCase, batteryLeft,
          batteryRight, batteryStatusContainer, connectListContainer, deviceConnectStatus,
          deviceName, deviceNameContainer, informationBtnContainer);
    }
    // getResourceName turns the int id into its package:type/entry name. An id unknown to these
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
