/*
 * Holds typed references to the views of the view_mp_test_restore1 layout: two Buttons, three
 * CustomSwitch toggles and six TextViews under a ConstraintLayout root. inflate builds the layout
 * and hands its root to bind. bind looks up the eleven children by id in a fixed order and throws
 * a NullPointerException naming the first one that is missing. Otherwise it calls the private
 * constructor, and the stored references never change after that.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;

public final class ViewMpTestRestore1Binding implements ViewBinding {
  /**
   * The root of the layout, exposed only through getRoot. bind casts the given view to
   * ConstraintLayout, so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRestoreAll;

  @NonNull
  public final Button buttonRestoreOther;

  @NonNull
  public final CustomSwitch switchCustomHearingTuningL;

  @NonNull
  public final CustomSwitch switchCustomHearingTuningR;

  @NonNull
  public final CustomSwitch switchCustomMpTestModeOn;

  /**
   * The three TextViews with numbered names are required like every other view here. Removing any
   * of them from the layout makes bind throw.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textViewHearingTuningL;

  @NonNull
  public final TextView textViewHearingTuningR;

  @NonNull
  public final TextView textViewMpTestMode;

  /**
   * Private so that only bind builds instances, after checking every reference. The parameter
   * order must match bind's argument list, because several parameters share a type and a swap
   * would still compile.
   */
  private ViewMpTestRestore1Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRestoreAll, @NonNull Button buttonRestoreOther,
      @NonNull CustomSwitch switchCustomHearingTuningL,
      @NonNull CustomSwitch switchCustomHearingTuningR,
      @NonNull CustomSwitch switchCustomMpTestModeOn, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textViewHearingTuningL, @NonNull TextView textViewHearingTuningR,
      @NonNull TextView textViewMpTestMode) {
    this.rootView = rootView;
    this.buttonRestoreAll = buttonRestoreAll;
    this.buttonRestoreOther = buttonRestoreOther;
    this.switchCustomHearingTuningL = switchCustomHearingTuningL;
    this.switchCustomHearingTuningR = switchCustomHearingTuningR;
    this.switchCustomMpTestModeOn = switchCustomMpTestModeOn;
    this.textView = textView;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textViewHearingTuningL = textViewHearingTuningL;
    this.textViewHearingTuningR = textViewHearingTuningR;
    this.textViewMpTestMode = textViewMpTestMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMpTestRestore1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then called directly.
   */
  @NonNull
  public static ViewMpTestRestore1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent. That way bind
    // receives the ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.view_mp_test_restore1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMpTestRestore1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // break jumps to the throw with id still set to the lookup that failed. The return inside the
    // block is reached only if all eleven lookups succeed.
    missingId: {
      id = R.id.button_restore_all;
      Button buttonRestoreAll = rootView.findViewById(id);
      if (buttonRestoreAll == null) {
        break missingId;
      }

      id = R.id.button_restore_other;
      Button buttonRestoreOther = rootView.findViewById(id);
      if (buttonRestoreOther == null) {
        break missingId;
      }

      id = R.id.switch_custom_hearing_tuning_l;
      CustomSwitch switchCustomHearingTuningL = rootView.findViewById(id);
      if (switchCustomHearingTuningL == null) {
        break missingId;
      }

      id = R.id.switch_custom_hearing_tuning_r;
      CustomSwitch switchCustomHearingTuningR = rootView.findViewById(id);
      if (switchCustomHearingTuningR == null) {
        break missingId;
      }

      id = R.id.switch_custom_mp_test_mode_on;
      CustomSwitch switchCustomMpTestModeOn = rootView.findViewById(id);
      if (switchCustomMpTestModeOn == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView_hearing_tuning_l;
      TextView textViewHearingTuningL = rootView.findViewById(id);
      if (textViewHearingTuningL == null) {
        break missingId;
      }

      id = R.id.textView_hearing_tuning_r;
      TextView textViewHearingTuningR = rootView.findViewById(id);
      if (textViewHearingTuningR == null) {
        break missingId;
      }

      id = R.id.textView_mp_test_mode;
      TextView textViewMpTestMode = rootView.findViewById(id);
      if (textViewMpTestMode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even though
      // every child was found.
      return new ViewMpTestRestore1Binding((ConstraintLayout) rootView, buttonRestoreAll,
          buttonRestoreOther, switchCustomHearingTuningL, switchCustomHearingTuningR,
          switchCustomMpTestModeOn, textView, textView2, textView3, textViewHearingTuningL,
          textViewHearingTuningR, textViewMpTestMode);
    }
    // Converts the failed id into its resource name for the message. For example, the name ends in
    // id/textView2 when that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
