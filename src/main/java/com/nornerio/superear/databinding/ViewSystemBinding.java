/*
 * Holds typed references to the views of the view_system layout: a FrameLayout root holding a
 * Button, eleven EditTexts, a ProgressBar, a Spinner, three CustomSwitch views, twenty-two
 * TextViews and two nested ViewSystemInfoImageVersionBinding objects for included sub-layouts.
 * Both inflate methods create the view tree and hand it to bind, which is also the entry point for
 * a tree built elsewhere. bind checks each required ID in turn, delegating the two included
 * sub-layouts to the nested binding's own bind, and calls the private constructor only after every
 * lookup succeeded. If any ID is absent it throws with that ID's resource name, so a half-filled
 * binding is never returned.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.nornerio.superear.R;

/**
 * Implements ViewBinding, so getRoot hands back the FrameLayout that bind received.
 */
public final class ViewSystemBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the given root to that class; a root of any other type
   * throws ClassCastException, but only after all lookups pass.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonImageVersion;

  /**
   * The EditText fields mostly come as Left/Right pairs sharing a stem, while
   * editTextAutoPowerTime, editTextChannelSetting and editTextConnStatus each have a single
   * instance.
   */
  @NonNull
  public final EditText editTextAutoPowerTime;

  @NonNull
  public final EditText editTextBatteryLevelLeft;

  @NonNull
  public final EditText editTextBatteryLevelRight;

  @NonNull
  public final EditText editTextChannelSetting;

  @NonNull
  public final EditText editTextConnStatus;

  @NonNull
  public final EditText editTextCustomerInfoLeft;

  @NonNull
  public final EditText editTextCustomerInfoRight;

  @NonNull
  public final EditText editTextFkeyLeft;

  @NonNull
  public final EditText editTextFkeyRight;

  @NonNull
  public final EditText editTextFwVersionLeft;

  @NonNull
  public final EditText editTextFwVersionRight;

  /**
   * Not views but nested bindings; each wraps the root of an included sub-layout, and the views
   * inside it are reached through its own fields rather than through this class.
   */
  @NonNull
  public final ViewSystemInfoImageVersionBinding includeImageVersionL;

  @NonNull
  public final ViewSystemInfoImageVersionBinding includeImageVersionR;

  @NonNull
  public final ProgressBar progressBarGetHv;

  @NonNull
  public final Spinner spinnerHaMicChannel;

  /**
   * CustomSwitch is a project view class; bind fills these three fields only from views whose
   * runtime class is CustomSwitch or a subclass of it.
   */
  @NonNull
  public final CustomSwitch switchCustomGamingMode;

  @NonNull
  public final CustomSwitch switchCustomHaSwitchOn2;

  @NonNull
  public final CustomSwitch switchCustomInEarDetection;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewAutoPowerTime1;

  @NonNull
  public final TextView textViewAutoPowerTime2;

  @NonNull
  public final TextView textViewBatteryLevel;

  @NonNull
  public final TextView textViewChannelSetting;

  @NonNull
  public final TextView textViewConnStatus;

  @NonNull
  public final TextView textViewCustomerInfo;

  @NonNull
  public final TextView textViewFwVersion;

  @NonNull
  public final TextView textViewGamingMode;

  @NonNull
  public final TextView textViewHaMicChannel;

  @NonNull
  public final TextView textViewHeaderVersionL;

  @NonNull
  public final TextView textViewHeaderVersionR;

  @NonNull
  public final TextView textViewInEarDetection;

  /**
   * The L and R TextViews are numbered 1 to 4 on each side and are looked up after all other
   * views, so they are the last IDs checked.
   */
  @NonNull
  public final TextView textViewL1;

  @NonNull
  public final TextView textViewL2;

  @NonNull
  public final TextView textViewL3;

  @NonNull
  public final TextView textViewL4;

  @NonNull
  public final TextView textViewR1;

  @NonNull
  public final TextView textViewR2;

  @NonNull
  public final TextView textViewR3;

  @NonNull
  public final TextView textViewR4;

  /**
   * Reachable only through bind, so every argument has passed a null check; the forty-one
   * arguments after rootView must come in exactly this order, since many share a type and a swap
   * would compile but wire the wrong view.
   */
  private ViewSystemBinding(@NonNull FrameLayout rootView, @NonNull Button buttonImageVersion,
      @NonNull EditText editTextAutoPowerTime, @NonNull EditText editTextBatteryLevelLeft,
      @NonNull EditText editTextBatteryLevelRight, @NonNull EditText editTextChannelSetting,
      @NonNull EditText editTextConnStatus, @NonNull EditText editTextCustomerInfoLeft,
      @NonNull EditText editTextCustomerInfoRight, @NonNull EditText editTextFkeyLeft,
      @NonNull EditText editTextFkeyRight, @NonNull EditText editTextFwVersionLeft,
      @NonNull EditText editTextFwVersionRight,
      @NonNull ViewSystemInfoImageVersionBinding includeImageVersionL,
      @NonNull ViewSystemInfoImageVersionBinding includeImageVersionR,
      @NonNull ProgressBar progressBarGetHv, @NonNull Spinner spinnerHaMicChannel,
      @NonNull CustomSwitch switchCustomGamingMode, @NonNull CustomSwitch switchCustomHaSwitchOn2,
      @NonNull CustomSwitch switchCustomInEarDetection, @NonNull TextView textView4,
      @NonNull TextView textView5, @NonNull TextView textViewAutoPowerTime1,
      @NonNull TextView textViewAutoPowerTime2, @NonNull TextView textViewBatteryLevel,
      @NonNull TextView textViewChannelSetting, @NonNull TextView textViewConnStatus,
      @NonNull TextView textViewCustomerInfo, @NonNull TextView textViewFwVersion,
      @NonNull TextView textViewGamingMode, @NonNull TextView textViewHaMicChannel,
      @NonNull TextView textViewHeaderVersionL, @NonNull TextView textViewHeaderVersionR,
      @NonNull TextView textViewInEarDetection, @NonNull TextView textViewL1,
      @NonNull TextView textViewL2, @NonNull TextView textViewL3, @NonNull TextView textViewL4,
      @NonNull TextView textViewR1, @NonNull TextView textViewR2, @NonNull TextView textViewR3,
      @NonNull TextView textViewR4) {
    this.rootView = rootView;
    this.buttonImageVersion = buttonImageVersion;
    this.editTextAutoPowerTime = editTextAutoPowerTime;
    this.editTextBatteryLevelLeft = editTextBatteryLevelLeft;
    this.editTextBatteryLevelRight = editTextBatteryLevelRight;
    this.editTextChannelSetting = editTextChannelSetting;
    this.editTextConnStatus = editTextConnStatus;
    this.editTextCustomerInfoLeft = editTextCustomerInfoLeft;
    this.editTextCustomerInfoRight = editTextCustomerInfoRight;
    this.editTextFkeyLeft = editTextFkeyLeft;
    this.editTextFkeyRight = editTextFkeyRight;
    this.editTextFwVersionLeft = editTextFwVersionLeft;
    this.editTextFwVersionRight = editTextFwVersionRight;
    this.includeImageVersionL = includeImageVersionL;
    this.includeImageVersionR = includeImageVersionR;
    this.progressBarGetHv = progressBarGetHv;
    this.spinnerHaMicChannel = spinnerHaMicChannel;
    this.switchCustomGamingMode = switchCustomGamingMode;
    this.switchCustomHaSwitchOn2 = switchCustomHaSwitchOn2;
    this.switchCustomInEarDetection = switchCustomInEarDetection;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textViewAutoPowerTime1 = textViewAutoPowerTime1;
    this.textViewAutoPowerTime2 = textViewAutoPowerTime2;
    this.textViewBatteryLevel = textViewBatteryLevel;
    this.textViewChannelSetting = textViewChannelSetting;
    this.textViewConnStatus = textViewConnStatus;
    this.textViewCustomerInfo = textViewCustomerInfo;
    this.textViewFwVersion = textViewFwVersion;
    this.textViewGamingMode = textViewGamingMode;
    this.textViewHaMicChannel = textViewHaMicChannel;
    this.textViewHeaderVersionL = textViewHeaderVersionL;
    this.textViewHeaderVersionR = textViewHeaderVersionR;
    this.textViewInEarDetection = textViewInEarDetection;
    this.textViewL1 = textViewL1;
    this.textViewL2 = textViewL2;
    this.textViewL3 = textViewL3;
    this.textViewL4 = textViewL4;
    this.textViewR1 = textViewR1;
    this.textViewR2 = textViewR2;
    this.textViewR3 = textViewR3;
    this.textViewR4 = textViewR4;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored root as a FrameLayout, narrower than the View that ViewBinding requires,
    // so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ViewSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent, no attaching and no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps attaching under this method's control while a
    // non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.view_system, parent, false);
    // Needs a non-null parent when attachToParent is true; the root is added before bind runs, so
    // if bind throws, the view is already in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fills the binding from an existing tree; findViewById searches rootView and all its
   * descendants, so each ID may sit at any depth but must occur somewhere in the tree.
   */
  @NonNull
  public static ViewSystemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Checks follow the field order: the Button, the EditTexts, the two includes, the
      // ProgressBar, the Spinner, the switches, then the TextViews. With both editText_conn_status
      // and textView_r4 absent, the block stops at editText_conn_status and only that ID is
      // reported.
      id = R.id.button_image_version;
      Button buttonImageVersion = rootView.findViewById(id);
      if (buttonImageVersion == null) {
        break missingId;
      }

      id = R.id.editText_auto_power_time;
      // findViewById is generic, so the cast to EditText happens at this assignment; a view with
      // this ID but another class throws ClassCastException rather than the missing-ID message.
      EditText editTextAutoPowerTime = rootView.findViewById(id);
      if (editTextAutoPowerTime == null) {
        break missingId;
      }

      id = R.id.editText_battery_level_left;
      EditText editTextBatteryLevelLeft = rootView.findViewById(id);
      if (editTextBatteryLevelLeft == null) {
        break missingId;
      }

      id = R.id.editText_battery_level_right;
      EditText editTextBatteryLevelRight = rootView.findViewById(id);
      if (editTextBatteryLevelRight == null) {
        break missingId;
      }

      id = R.id.editText_channel_setting;
      EditText editTextChannelSetting = rootView.findViewById(id);
      if (editTextChannelSetting == null) {
        break missingId;
      }

      id = R.id.editText_conn_status;
      EditText editTextConnStatus = rootView.findViewById(id);
      if (editTextConnStatus == null) {
        break missingId;
      }

      id = R.id.editText_customer_info_left;
      EditText editTextCustomerInfoLeft = rootView.findViewById(id);
      if (editTextCustomerInfoLeft == null) {
        break missingId;
      }

      id = R.id.editText_customer_info_right;
      EditText editTextCustomerInfoRight = rootView.findViewById(id);
      if (editTextCustomerInfoRight == null) {
        break missingId;
      }

      id = R.id.editText_fkey_left;
      EditText editTextFkeyLeft = rootView.findViewById(id);
      if (editTextFkeyLeft == null) {
        break missingId;
      }

      id = R.id.editText_fkey_right;
      EditText editTextFkeyRight = rootView.findViewById(id);
      if (editTextFkeyRight == null) {
        break missingId;
      }

      id = R.id.editText_fw_version_left;
      EditText editTextFwVersionLeft = rootView.findViewById(id);
      if (editTextFwVersionLeft == null) {
        break missingId;
      }

      id = R.id.editText_fw_version_right;
      EditText editTextFwVersionRight = rootView.findViewById(id);
      if (editTextFwVersionRight == null) {
        break missingId;
      }

      id = R.id.include_image_version_l;
      // Kept as a plain View, with no cast, because the type of the included layout's root is left
      // to the nested binding.
      View includeImageVersionL = rootView.findViewById(id);
      if (includeImageVersionL == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind on the found root; anything that call throws passes
      // straight out of this method, before include_image_version_r and every later ID are
      // checked.
      ViewSystemInfoImageVersionBinding binding_includeImageVersionL = ViewSystemInfoImageVersionBinding.bind(includeImageVersionL);

      id = R.id.include_image_version_r;
      View includeImageVersionR = rootView.findViewById(id);
      if (includeImageVersionR == null) {
        break missingId;
      }
      // The right-side include goes through the same two steps; both includes must be present, and
      // a failure here stops the chain before progressBar_get_hv.
      ViewSystemInfoImageVersionBinding binding_includeImageVersionR = ViewSystemInfoImageVersionBinding.bind(includeImageVersionR);

      id = R.id.progressBar_get_hv;
      ProgressBar progressBarGetHv = rootView.findViewById(id);
      if (progressBarGetHv == null) {
        break missingId;
      }

      id = R.id.spinner_ha_mic_channel;
      Spinner spinnerHaMicChannel = rootView.findViewById(id);
      if (spinnerHaMicChannel == null) {
        break missingId;
      }

      id = R.id.switch_custom_gaming_mode;
      // These three lookups are typed as CustomSwitch, so each ID must belong to a CustomSwitch or
      // a subclass or the assignment throws ClassCastException.
      CustomSwitch switchCustomGamingMode = rootView.findViewById(id);
      if (switchCustomGamingMode == null) {
        break missingId;
      }

      id = R.id.switch_custom_ha_switch_on2;
      CustomSwitch switchCustomHaSwitchOn2 = rootView.findViewById(id);
      if (switchCustomHaSwitchOn2 == null) {
        break missingId;
      }

      id = R.id.switch_custom_in_ear_detection;
      CustomSwitch switchCustomInEarDetection = rootView.findViewById(id);
      if (switchCustomInEarDetection == null) {
        break missingId;
      }

      // The TextView checks start here and run through textView_r4, twenty-two lookups in all.
      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView_auto_power_time1;
      TextView textViewAutoPowerTime1 = rootView.findViewById(id);
      if (textViewAutoPowerTime1 == null) {
        break missingId;
      }

      id = R.id.textView_auto_power_time2;
      TextView textViewAutoPowerTime2 = rootView.findViewById(id);
      if (textViewAutoPowerTime2 == null) {
        break missingId;
      }

      id = R.id.textView_battery_level;
      TextView textViewBatteryLevel = rootView.findViewById(id);
      if (textViewBatteryLevel == null) {
        break missingId;
      }

      id = R.id.textView_channel_setting;
      TextView textViewChannelSetting = rootView.findViewById(id);
      if (textViewChannelSetting == null) {
        break missingId;
      }

      id = R.id.textView_conn_status;
      TextView textViewConnStatus = rootView.findViewById(id);
      if (textViewConnStatus == null) {
        break missingId;
      }

      id = R.id.textView_customer_info;
      TextView textViewCustomerInfo = rootView.findViewById(id);
      if (textViewCustomerInfo == null) {
        break missingId;
      }

      id = R.id.textView_fw_version;
      TextView textViewFwVersion = rootView.findViewById(id);
      if (textViewFwVersion == null) {
        break missingId;
      }

      id = R.id.textView_gaming_mode;
      TextView textViewGamingMode = rootView.findViewById(id);
      if (textViewGamingMode == null) {
        break missingId;
      }

      id = R.id.textView_ha_mic_channel;
      TextView textViewHaMicChannel = rootView.findViewById(id);
      if (textViewHaMicChannel == null) {
        break missingId;
      }

      id = R.id.textView_header_version_l;
      TextView textViewHeaderVersionL = rootView.findViewById(id);
      if (textViewHeaderVersionL == null) {
        break missingId;
      }

      id = R.id.textView_header_version_r;
      TextView textViewHeaderVersionR = rootView.findViewById(id);
      if (textViewHeaderVersionR == null) {
        break missingId;
      }

      id = R.id.textView_in_ear_detection;
      TextView textViewInEarDetection = rootView.findViewById(id);
      if (textViewInEarDetection == null) {
        break missingId;
      }

      id = R.id.textView_l1;
      TextView textViewL1 = rootView.findViewById(id);
      if (textViewL1 == null) {
        break missingId;
      }

      id = R.id.textView_l2;
      TextView textViewL2 = rootView.findViewById(id);
      if (textViewL2 == null) {
        break missingId;
      }

      id = R.id.textView_l3;
      TextView textViewL3 = rootView.findViewById(id);
      if (textViewL3 == null) {
        break missingId;
      }

      id = R.id.textView_l4;
      TextView textViewL4 = rootView.findViewById(id);
      if (textViewL4 == null) {
        break missingId;
      }

      id = R.id.textView_r1;
      TextView textViewR1 = rootView.findViewById(id);
      if (textViewR1 == null) {
        break missingId;
      }

      id = R.id.textView_r2;
      TextView textViewR2 = rootView.findViewById(id);
      if (textViewR2 == null) {
        break missingId;
      }

      id = R.id.textView_r3;
      TextView textViewR3 = rootView.findViewById(id);
      if (textViewR3 == null) {
        break missingId;
      }

      // The final check; passing it means all forty-one lookups and both nested binds succeeded.
      id = R.id.textView_r4;
      TextView textViewR4 = rootView.findViewById(id);
      if (textViewR4 == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only now, so a wrong root type is reported only once every
      // ID has been found.
      return new ViewSystemBinding((FrameLayout) rootView, buttonImageVersion,
          editTextAutoPowerTime, editTextBatteryLevelLeft, editTextBatteryLevelRight,
          editTextChannelSetting, editTextConnStatus, editTextCustomerInfoLeft,
          editTextCustomerInfoRight, editTextFkeyLeft, editTextFkeyRight, editTextFwVersionLeft,
          editTextFwVersionRight, binding_includeImageVersionL, binding_includeImageVersionR,
          progressBarGetHv, spinnerHaMicChannel, switchCustomGamingMode, switchCustomHaSwitchOn2,
          switchCustomInEarDetection, textView4, textView5, textViewAutoPowerTime1,
          textViewAutoPowerTime2, textViewBatteryLevel, textViewChannelSetting, textViewConnStatus,
          textViewCustomerInfo, textViewFwVersion, textViewGamingMode, textViewHaMicChannel,
          textViewHeaderVersionL, textViewHeaderVersionR, textViewInEarDetection, textViewL1,
          textViewL2, textViewL3, textViewL4, textViewR1, textViewR2, textViewR3, textViewR4);
    }
    // id holds the last ID tried, which is the one that failed; getResourceName yields its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces as a NullPointerException carrying the full resource name, so a caller must catch
    // that type to handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
