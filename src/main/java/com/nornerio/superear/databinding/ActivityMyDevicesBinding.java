/*
 * Gives typed access to the activity_my_devices layout, with a RelativeLayout root, through
 * sixteen child views: seven RelativeLayouts, four TextViews, two LinearLayouts, a RecyclerView, a
 * ScrollView and a CustomTitleBar. The inflate overloads build the tree and defer to bind. bind
 * resolves each ID in a fixed order and stops at the first missing one with a NullPointerException
 * naming it. All sixteen must already be in the tree when bind runs, so the layout has to declare
 * every one of them, including any that are hidden at the time.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.nornerio.superear.R;

/**
 * The constructor is private, so instances come only from bind and their fields are all non-null.
 */
public final class ActivityMyDevicesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Several click targets here, such as addNewDeviceButton, closeBtn and deleteDeviceButton, are
   * typed RelativeLayout. Only View-level APIs are available on them, and the layout element must
   * be a RelativeLayout for the cast in bind to succeed.
   */
  @NonNull
  public final RelativeLayout addNewDeviceButton;

  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final RelativeLayout closeBtn;

  @NonNull
  public final RelativeLayout connectingDialog;

  @NonNull
  public final RelativeLayout deleteDeviceButton;

  @NonNull
  public final RelativeLayout deleteDeviceDialog;

  @NonNull
  public final TextView deleteDeviceNoText;

  @NonNull
  public final TextView deleteDeviceTitleText;

  @NonNull
  public final TextView greetingText;

  /**
   * bind only locates the RecyclerView and sets no adapter or layout manager on it. Without those,
   * the list displays no items.
   */
  @NonNull
  public final RecyclerView myDeviceRecyclerView;

  @NonNull
  public final RelativeLayout notDeleteDeviceButton;

  @NonNull
  public final LinearLayout reconnectingTab;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTitleBar titleBar;

  /**
   * The field name follows the ID waring_title_text. The two are tied only by the lookup in bind,
   * so renaming one does not rename the other.
   */
  @NonNull
  public final TextView waringTitleText;

  @NonNull
  public final RelativeLayout warningDialog;

  private ActivityMyDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addNewDeviceButton, @NonNull LinearLayout btnMore,
      @NonNull RelativeLayout closeBtn, @NonNull RelativeLayout connectingDialog,
      @NonNull RelativeLayout deleteDeviceButton, @NonNull RelativeLayout deleteDeviceDialog,
      @NonNull TextView deleteDeviceNoText, @NonNull TextView deleteDeviceTitleText,
      @NonNull TextView greetingText, @NonNull RecyclerView myDeviceRecyclerView,
      @NonNull RelativeLayout notDeleteDeviceButton, @NonNull LinearLayout reconnectingTab,
      @NonNull ScrollView scrollView, @NonNull CustomTitleBar titleBar,
      @NonNull TextView waringTitleText, @NonNull RelativeLayout warningDialog) {
    this.rootView = rootView;
    this.addNewDeviceButton = addNewDeviceButton;
    this.btnMore = btnMore;
    this.closeBtn = closeBtn;
    this.connectingDialog = connectingDialog;
    this.deleteDeviceButton = deleteDeviceButton;
    this.deleteDeviceDialog = deleteDeviceDialog;
    this.deleteDeviceNoText = deleteDeviceNoText;
    this.deleteDeviceTitleText = deleteDeviceTitleText;
    this.greetingText = greetingText;
    this.myDeviceRecyclerView = myDeviceRecyclerView;
    this.notDeleteDeviceButton = notDeleteDeviceButton;
    this.reconnectingTab = reconnectingTab;
    this.scrollView = scrollView;
    this.titleBar = titleBar;
    this.waringTitleText = waringTitleText;
    this.warningDialog = warningDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to build layout
    // parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides only layout parameters, and attaching is done by hand below. Passing
    // attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDevicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // Lookups follow field order and the block exits at the first failure. If both
    // delete_device_no_text, the seventh lookup, and warning_dialog are absent, the error names
    // delete_device_no_text, and the remaining lookups are skipped.
    missingId: {
      id = R.id.add_new_device_button;
      RelativeLayout addNewDeviceButton = rootView.findViewById(id);
      if (addNewDeviceButton == null) {
        break missingId;
      }

      id = R.id.btn_more;
      LinearLayout btnMore = rootView.findViewById(id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.close_btn;
      RelativeLayout closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.connecting_dialog;
      RelativeLayout connectingDialog = rootView.findViewById(id);
      if (connectingDialog == null) {
        break missingId;
      }

      id = R.id.delete_device_button;
      RelativeLayout deleteDeviceButton = rootView.findViewById(id);
      if (deleteDeviceButton == null) {
        break missingId;
      }

      id = R.id.delete_device_dialog;
      RelativeLayout deleteDeviceDialog = rootView.findViewById(id);
      if (deleteDeviceDialog == null) {
        break missingId;
      }

      id = R.id.delete_device_no_text;
      TextView deleteDeviceNoText = rootView.findViewById(id);
      if (deleteDeviceNoText == null) {
        break missingId;
      }

      id = R.id.delete_device_title_text;
      TextView deleteDeviceTitleText = rootView.findViewById(id);
      if (deleteDeviceTitleText == null) {
        break missingId;
      }

      id = R.id.greeting_text;
      TextView greetingText = rootView.findViewById(id);
      if (greetingText == null) {
        break missingId;
      }

      id = R.id.my_device_recycler_view;
      RecyclerView myDeviceRecyclerView = rootView.findViewById(id);
      if (myDeviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.not_delete_device_button;
      RelativeLayout notDeleteDeviceButton = rootView.findViewById(id);
      if (notDeleteDeviceButton == null) {
        break missingId;
      }

      id = R.id.reconnecting_tab;
      LinearLayout reconnectingTab = rootView.findViewById(id);
      if (reconnectingTab == null) {
        break missingId;
      }

      // R.id.scroll_view and R.id.title_bar are the same constants that ActivityModeDetailBinding
      // uses. Each lookup still only searches this binding's own root.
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

      id = R.id.waring_title_text;
      TextView waringTitleText = rootView.findViewById(id);
      if (waringTitleText == null) {
        break missingId;
      }

      id = R.id.warning_dialog;
      RelativeLayout warningDialog = rootView.findViewById(id);
      if (warningDialog == null) {
        break missingId;
      }

      // The root cast comes after all sixteen lookups. A root that is not a RelativeLayout throws
      // a ClassCastException only once every child has been found.
      return new ActivityMyDevicesBinding((RelativeLayout) rootView, addNewDeviceButton, btnMore,
          closeBtn, connectingDialog, deleteDeviceButton, deleteDeviceDialog, deleteDeviceNoText,
          deleteDeviceTitleText, greetingText, myDeviceRecyclerView, notDeleteDeviceButton,
          reconnectingTab, scrollView, titleBar, waringTitleText, warningDialog);
    }
    // Reached only through a break, so id holds the failing ID. getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
