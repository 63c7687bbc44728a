/*
 * Binds one row of the device_connect_list_item layout: the device name and its connection status,
 * three battery texts for the case, left and right, and the LinearLayouts that group them.
 * Inflating against a parent gives the row that parent's layout parameters, and bind then resolves
 * eight children by id in a fixed order, stopping at the first one missing. The ninth view,
 * connectListContainer, is the root itself, so a row is valid only when its root is a LinearLayout
 * and all eight ids are present beneath it.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class DeviceConnectListItemBinding implements ViewBinding {
  /**
   * This is the same object as connectListContainer; callers can reach it through that field or
   * through getRoot.
   */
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

  private DeviceConnectListItemBinding(@NonNull LinearLayout rootView,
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
  public static DeviceConnectListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceConnectListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView step, which needs a non-null parent when
    // attachToParent is true. The inflater's return value is therefore always this row's root.
    View root = inflater.inflate(R.layout.device_connect_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceConnectListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order. If several ids are absent, only the first in that order
      // is reported; with everything missing, that is battery_case.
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

      id = R.id.battery_status_container;
      LinearLayout batteryStatusContainer = rootView.findViewById(id);
      if (batteryStatusContainer == null) {
        break missingId;
      }

      // The container is taken by casting the root, with no lookup, so it can never be the view
      // named in the missing-view error. A non-LinearLayout root throws ClassCastException here,
      // after the four battery lookups have passed.
      LinearLayout connectListContainer = (LinearLayout) rootView;

      // device_connect_status and device_name are also looked up by DeviceSearchListItemBinding.
      // Because each lookup is scoped to its own root, each binding finds only the views in its
      // own tree.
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

      // This is the last required lookup. Only after it succeeds does bind reach the constructor;
      // otherwise no binding is returned.
      id = R.id.information_btn_container;
      LinearLayout informationBtnContainer = rootView.findViewById(id);
      if (informationBtnContainer == null) {
        break missingId;
      }

      return new DeviceConnectListItemBinding((LinearLayout) rootView, batteryCase, batteryLeft,
          batteryRight, batteryStatusContainer, connectListContainer, deviceConnectStatus,
          deviceName, deviceNameContainer, informationBtnContainer);
    }
    // For example, with all battery views present but device_name absent, the break after that
    // lookup leaves id at R.id.device_name and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
