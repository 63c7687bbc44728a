/*
 * Binds the activity_device_connected1 layout, whose root is a LinearLayout, to seven required
 * children: two ImageViews, three TextViews, one RelativeLayout and one CustomTitleBar. bind is
 * the single place where views are located; both inflate overloads build the hierarchy and pass
 * its root to bind, and a binding is returned only once every child has been found.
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
import com.cz.earbuds.ch.custom.CustomTitleBar;

public final class ActivityDeviceConnected1Binding implements ViewBinding {
  /**
   * Declared as LinearLayout, so getRoot gives callers that type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView batteryImage;

  @NonNull
  public final TextView batteryStatus;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final RelativeLayout startButton;

  @NonNull
  public final CustomTitleBar titleBar1;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView twsEarphonesImage;

  private ActivityDeviceConnected1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView batteryImage, @NonNull TextView batteryStatus,
      @NonNull TextView deviceName, @NonNull RelativeLayout startButton,
      @NonNull CustomTitleBar titleBar1, @NonNull TextView titleText,
      @NonNull ImageView twsEarphonesImage) {
    this.rootView = rootView;
    this.batteryImage = batteryImage;
    this.batteryStatus = batteryStatus;
    this.deviceName = deviceName;
    this.startButton = startButton;
    this.titleBar1 = titleBar1;
    this.titleText = titleText;
    this.twsEarphonesImage = twsEarphonesImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConnected1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, leaving the caller to place
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConnected1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, which bind needs as its
    // starting view.
    View root = inflater.inflate(R.layout.activity_device_connected1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants, so the children may sit at any depth below
   * the root.
   */
  @NonNull
  public static ActivityDeviceConnected1Binding bind(@NonNull View rootView) {
    int id;
    // Each check leaves the block with id set to the ID just looked up; for instance, a missing
    // device_name breaks after battery_image and battery_status were found, and the exception
    // reports device_name.
    missingId: {
      id = R.id.battery_image;
      ImageView batteryImage = rootView.findViewById(id);
      if (batteryImage == null) {
        break missingId;
      }

      id = R.id.battery_status;
      TextView batteryStatus = rootView.findViewById(id);
      if (batteryStatus == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.start_button;
      RelativeLayout startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title_bar1;
      CustomTitleBar titleBar1 = rootView.findViewById(id);
      if (titleBar1 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tws_earphones_image;
      ImageView twsEarphonesImage = rootView.findViewById(id);
      if (twsEarphonesImage == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; another type makes this cast throw ClassCastException
      // instead of the NullPointerException used for missing children.
      return new ActivityDeviceConnected1Binding((LinearLayout) rootView, batteryImage,
          batteryStatus, deviceName, startButton, titleBar1, titleText, twsEarphonesImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
