/*
 * Holds typed references to the views of the view_mp_test_restore layout: a ConstraintLayout root
 * with two buttons, three CustomSwitch controls and six TextViews. Each inflate method turns the
 * layout into views and passes the root to bind. bind looks up all eleven children by ID before
 * the private constructor stores them, and if any child is absent it throws instead of returning a
 * partial binding.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.nornerio.superear.R;

/**
 * Every field is final and set once by the private constructor, so a binding never changes which
 * views it points to.
 */
public final class ViewMpTestRestoreBinding implements ViewBinding {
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
   * These three TextViews keep the plain layout IDs textView, textView2 and textView3, and bind
   * requires them just like the named views.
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
   * Only bind calls this, after it has checked every argument for null; the constructor itself
   * stores the arguments without checks.
   */
  private ViewMpTestRestoreBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewMpTestRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the result is always the layout's own root, then attaches
   * it with addView if asked. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ViewMpTestRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mp_test_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Sets id before each findViewById call, so a null result breaks out of the labeled block with
   * id naming the first missing view in this order. For example, if only textView2 is missing, six
   * lookups succeed and the message names the resource for textView2.
   */
  @NonNull
  public static ViewMpTestRestoreBinding bind(@NonNull View rootView) {
    int id;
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

      // Reached only when all eleven views were found. The cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ViewMpTestRestoreBinding((ConstraintLayout) rootView, buttonRestoreAll,
          buttonRestoreOther, switchCustomHearingTuningL, switchCustomHearingTuningR,
          switchCustomMpTestModeOn, textView, textView2, textView3, textViewHearingTuningL,
          textViewHearingTuningR, textViewMpTestMode);
    }
    // Reached only through a break. The resource name tells the developer which required view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
