/*
 * Exposes three CheckBoxes of the view_wnr_beamforming1 layout as fields on one object. inflate
 * creates the tree and passes its root to bind; bind looks up each CheckBox by id and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class ViewWnrBeamforming1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three CheckBoxes are only held; nothing here reads their checked state or links one to
   * another.
   */
  @NonNull
  public final CheckBox checkBoxWnrBeamformingModeControlSwitch;

  @NonNull
  public final CheckBox checkBoxWnrBeamformingSwitch;

  @NonNull
  public final CheckBox checkBoxWnrSwitch;

  private ViewWnrBeamforming1Binding(@NonNull ConstraintLayout rootView,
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
  public static ViewWnrBeamforming1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWnrBeamforming1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so a non-null parent only supplies layout params; addView below
    // attaches, and bind still gets the layout's own root.
    View root = inflater.inflate(R.layout.view_wnr_beamforming1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWnrBeamforming1Binding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out past the return, and id then names that view in the
    // exception.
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

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new ViewWnrBeamforming1Binding((ConstraintLayout) rootView,
          checkBoxWnrBeamformingModeControlSwitch, checkBoxWnrBeamformingSwitch,
          checkBoxWnrSwitch);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
