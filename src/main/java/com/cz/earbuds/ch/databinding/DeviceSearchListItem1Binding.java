/*
 * Holds the check mark, connection status and device name of a device_search_list_item1 row whose
 * root is a LinearLayout. inflate turns the layout into views and passes them to bind. bind finds
 * the three children in order and returns the holder, or throws naming the first id not found.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class DeviceSearchListItem1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkMark;

  @NonNull
  public final TextView deviceConnectStatus;

  @NonNull
  public final TextView deviceName;

  private DeviceSearchListItem1Binding(@NonNull LinearLayout rootView,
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
  public static DeviceSearchListItem1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSearchListItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag defers attachment: parent only informs layout params, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.device_search_list_item1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSearchListItem1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // check_mark is looked up first, so a row lacking both it and device_name reports
      // check_mark; the later lookups never run after a break.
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

      // Reached only when all three lookups succeeded. The root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DeviceSearchListItem1Binding((LinearLayout) rootView, checkMark,
          deviceConnectStatus, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
