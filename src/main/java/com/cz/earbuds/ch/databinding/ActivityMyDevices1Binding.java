/*
 * Gives typed access to the sixteen child views of the activity_my_devices1 layout, resolved once
 * at bind time instead of by scattered findViewById calls. Both inflate overloads create the view
 * tree and pass its root to bind, and a caller that already holds an inflated root may call bind
 * directly. bind resolves each id in turn and either builds an unchanging binding through the
 * private constructor or throws, naming the first id it could not find. The held views include
 * RelativeLayouts, LinearLayouts, TextViews, a RecyclerView, a ScrollView and a CustomTitleBar.
 */
package com.cz.earbuds.ch.databinding;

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

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomTitleBar;

/**
 * Every public field is final and set once, so a binding always refers to the views of the single
 * tree it was bound from; inflating again yields a new binding with new views.
 */
public final class ActivityMyDevices1Binding implements ViewBinding {
  /**
   * Its static type RelativeLayout matches the cast in bind, and it is returned by getRoot rather
   * than exposed as a field.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final RecyclerView myDeviceRecyclerView;

  @NonNull
  public final RelativeLayout notDeleteDeviceButton;

  @NonNull
  public final LinearLayout reconnectingTab;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTitleBar titleBar1;

  @NonNull
  public final TextView waringTitleText;

  @NonNull
  public final RelativeLayout warningDialog;

  /**
   * Only bind calls this, after every lookup returned a non-null view, so no field here can be
   * null.
   */
  private ActivityMyDevices1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addNewDeviceButton, @NonNull LinearLayout btnMore,
      @NonNull RelativeLayout closeBtn, @NonNull RelativeLayout connectingDialog,
      @NonNull RelativeLayout deleteDeviceButton, @NonNull RelativeLayout deleteDeviceDialog,
      @NonNull TextView deleteDeviceNoText, @NonNull TextView deleteDeviceTitleText,
      @NonNull TextView greetingText, @NonNull RecyclerView myDeviceRecyclerView,
      @NonNull RelativeLayout notDeleteDeviceButton, @NonNull LinearLayout reconnectingTab,
      @NonNull ScrollView scrollView, @NonNull CustomTitleBar titleBar1,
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
    this.titleBar1 = titleBar1;
    this.waringTitleText = waringTitleText;
    this.warningDialog = warningDialog;
  }

  /**
   * Returns the instance captured at construction, which is the view bind was called with.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For callers that place the root themselves: no parent is supplied, so nothing is attached and
   * the root gets no parent layout params.
   */
  @NonNull
  public static ActivityMyDevices1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent serves two roles: LayoutInflater uses it to create matching layout params, and only
   * when attachToParent is true it receives the root through addView, which fails on a null
   * parent.
   */
  @NonNull
  public static ActivityMyDevices1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_devices1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // An id missing from the inflated layout surfaces from bind as a NullPointerException, never
    // as a null field.
    return bind(root);
  }

  @NonNull
  public static ActivityMyDevices1Binding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id in "id" for the error message.
    int id;
    // The label gives every missing view one shared exit: a failed check breaks out with id set to
    // the view just searched, and later ids are never looked up. If both btn_more and close_btn
    // were absent, only btn_more would be reported, because it is checked first.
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

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMyDevices1Binding((RelativeLayout) rootView, addNewDeviceButton, btnMore,
          closeBtn, connectingDialog, deleteDeviceButton, deleteDeviceDialog, deleteDeviceNoText,
          deleteDeviceTitleText, greetingText, myDeviceRecyclerView, notDeleteDeviceButton,
          reconnectingTab, scrollView, titleBar1, waringTitleText, warningDialog);
    }
    // Runs only after a break, since the success path returns inside the block, and turns the
    // failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
