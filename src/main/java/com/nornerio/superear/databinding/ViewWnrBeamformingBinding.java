/*
 * Holds typed references to the three CheckBoxes of layout view_wnr_beamforming under a
 * ConstraintLayout root. Both inflate methods lead to bind, which returns a binding only if all
 * three ids are found and otherwise throws, naming the first missing one.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class ViewWnrBeamformingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxWnrBeamformingModeControlSwitch;

  @NonNull
  public final CheckBox checkBoxWnrBeamformingSwitch;

  @NonNull
  public final CheckBox checkBoxWnrSwitch;

  /**
   * Private and called only by bind, so all three checkboxes are non-null in any instance.
   */
  private ViewWnrBeamformingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxWnrBeamformingModeControlSwitch,
      @NonNull CheckBox checkBoxWnrBeamformingSwitch, @NonNull CheckBox checkBoxWnrSwitch) {
    this.rootView = rootView;
    this.checkBoxWnrBeamformingModeControlSwitch = checkBoxWnrBeamformingModeControlSwitch;
    this.checkBoxWnrBeamformingSwitch = checkBoxWnrBeamformingSwitch;
    this.checkBoxWnrSwitch = checkBoxWnrSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWnrBeamformingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so parent only shapes the root's layout params; attaching
   * requires a non-null parent, or addView throws.
   */
  @NonNull
  public static ViewWnrBeamformingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_wnr_beamforming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is named when more than one is missing. Example: with
   * checkBox_wnr_switch missing, the first two lookups succeed, id becomes that switch's id on the
   * third step, and the exception names it.
   */
  @NonNull
  public static ViewWnrBeamformingBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.checkBox_wnr_beamforming_mode_control_switch;
      CheckBox checkBoxWnrBeamformingModeControlSwitch = rootView.findViewById(id);
      if (checkBoxWnrBeamformingModeControlSwitch == null) {
        break missingId;
      }

      id = R.id.checkBox_wnr_beamforming_switch;
      CheckBox checkBoxWnrBeamformingSwitch = rootView.findViewById(id);
      if (checkBoxWnrBeamformingSwitch == null) {
        break missingId;
      }

      id = R.id.checkBox_wnr_switch;
      CheckBox checkBoxWnrSwitch = rootView.findViewById(id);
      if (checkBoxWnrSwitch == null) {
        break missingId;
      }

      return new ViewWnrBeamformingBinding((ConstraintLayout) rootView,
          checkBoxWnrBeamformingModeControlSwitch, checkBoxWnrBeamformingSwitch, checkBoxWnrSwitch);
    }
    // The int id becomes a readable package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
