/*
 * Gives typed handles to the device_search_list_item row: a check mark image, the device name and
 * its connection status. inflate builds the row and defers to bind, which either returns a fully
 * populated holder or throws naming the first absent view. Nothing is looked up again afterwards,
 * so each field keeps pointing at the same view for the life of the binding.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class DeviceSearchListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView deviceConnectStatus;

  @NonNull
  public final TextView deviceName;

  private DeviceSearchListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView checkMark, @NonNull TextView deviceConnectStatus,
      @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.checkMark = checkMark;
    this.deviceConnectStatus = deviceConnectStatus;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSearchListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's root layout parameters from the layout file are not applied until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSearchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attach set to false, so it returns the row root, which
    // bind expects. addView below attaches the row only on request and requires a parent.
    View root = inflater.inflate(R.layout.device_search_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSearchListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The check mark is mandatory. A tree without check_mark makes bind throw rather than return
      // a binding with a null field.
      id = R.id.check_mark;
      ImageView checkMark = rootView.findViewById(id);
      if (checkMark == null) {
        break missingId;
      }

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

      // The root is cast to LinearLayout only after all three lookups succeed.
      return new DeviceSearchListItemBinding((LinearLayout) rootView, checkMark,
          deviceConnectStatus, deviceName);
    }
    // The message carries the full resource name of id, for example the device_name entry when
    // only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
