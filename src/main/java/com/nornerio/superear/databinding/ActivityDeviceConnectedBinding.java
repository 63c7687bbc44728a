/*
 * Gives typed access to the seven child views of the activity_device_connected layout, whose root
 * is a LinearLayout rather than the ConstraintLayout of the other layouts. The children are
 * battery image and status, the device name, a start area typed as RelativeLayout, a
 * CustomTitleBar, a title text and an earphones image. inflate creates the layout and delegates to
 * bind. bind resolves each ID and builds the instance, or throws NullPointerException naming the
 * first absent view.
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

import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.nornerio.superear.R;

public final class ActivityDeviceConnectedBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view it receives to LinearLayout before storing it
   * here.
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

  /**
   * Typed as CustomTitleBar, so the view with ID title_bar must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView twsEarphonesImage;

  /**
   * Private, so instances come only from bind, which has already checked all seven children for
   * null.
   */
  private ActivityDeviceConnectedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView batteryImage, @NonNull TextView batteryStatus,
      @NonNull TextView deviceName, @NonNull RelativeLayout startButton,
      @NonNull CustomTitleBar titleBar, @NonNull TextView titleText,
      @NonNull ImageView twsEarphonesImage) {
    this.rootView = rootView;
    this.batteryImage = batteryImage;
    this.batteryStatus = batteryStatus;
    this.deviceName = deviceName;
    this.startButton = startButton;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.twsEarphonesImage = twsEarphonesImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConnectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConnectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so the returned root is this
    // layout; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_device_connected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConnectedBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the first view that was absent.
    int id;
    missingId: {
      id = R.id.battery_image;
      ImageView batteryImage = (ImageView) rootView.findViewById(id);
      if (batteryImage == null) {
        break missingId;
      }

      id = R.id.battery_status;
      TextView batteryStatus = (TextView) rootView.findViewById(id);
      if (batteryStatus == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = (TextView) rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.start_button;
      RelativeLayout startButton = (RelativeLayout) rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // start_button above is cast to RelativeLayout, not a Button, and title_bar here to the
      // custom type; a view of another type under either ID throws ClassCastException.
      CustomTitleBar titleBar = (CustomTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tws_earphones_image;
      ImageView twsEarphonesImage = (ImageView) rootView.findViewById(id);
      if (twsEarphonesImage == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the root must be a LinearLayout for this
      // cast.
      return new ActivityDeviceConnectedBinding((LinearLayout) rootView, batteryImage,
          batteryStatus, deviceName, startButton, titleBar, titleText, twsEarphonesImage);
    }
    // For example, a missing battery_status leaves id at R.id.battery_status, and the message ends
    // with a name of the form package:id/battery_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
