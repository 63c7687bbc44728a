/*
 * Holds typed references to the twelve views of layout view_volume under a ConstraintLayout root.
 * They are two RangeSliders, four Buttons, one CheckBox, one inner ConstraintLayout and four
 * TextViews, grouped by the l and r suffixes in their ids. Both inflate methods end in bind, which
 * looks up every id, throws on the first one that is missing, and otherwise passes all twelve
 * views to the private constructor.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.RangeSlider;
import com.nornerio.superear.R;

public final class ViewVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field keeps the leading capital of its id RangeSlider_volume_index_l; despite looking like
   * a type name, it is an ordinary instance field.
   */
  @NonNull
  public final RangeSlider RangeSliderVolumeIndexL;

  @NonNull
  public final RangeSlider RangeSliderVolumeIndexR;

  @NonNull
  public final Button buttonVolumeIndexLMinus;

  @NonNull
  public final Button buttonVolumeIndexLPlus;

  @NonNull
  public final Button buttonVolumeIndexRMinus;

  @NonNull
  public final Button buttonVolumeIndexRPlus;

  @NonNull
  public final CheckBox checkBoxVolumeSyncSwitch;

  /**
   * This is found by id cl_volume. It is a separate object from rootView unless the root itself
   * carries that id, because findViewById also checks the view it is called on.
   */
  @NonNull
  public final ConstraintLayout clVolume;

  @NonNull
  public final TextView textViewVolumeIndexL;

  @NonNull
  public final TextView textViewVolumeIndexLVal;

  @NonNull
  public final TextView textViewVolumeIndexR;

  @NonNull
  public final TextView textViewVolumeIndexRVal;

  /**
   * Reached only from bind, after each of the twelve references has been checked for null.
   */
  private ViewVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RangeSlider RangeSliderVolumeIndexL, @NonNull RangeSlider RangeSliderVolumeIndexR,
      @NonNull Button buttonVolumeIndexLMinus, @NonNull Button buttonVolumeIndexLPlus,
      @NonNull Button buttonVolumeIndexRMinus, @NonNull Button buttonVolumeIndexRPlus,
      @NonNull CheckBox checkBoxVolumeSyncSwitch, @NonNull ConstraintLayout clVolume,
      @NonNull TextView textViewVolumeIndexL, @NonNull TextView textViewVolumeIndexLVal,
      @NonNull TextView textViewVolumeIndexR, @NonNull TextView textViewVolumeIndexRVal) {
    this.rootView = rootView;
    this.RangeSliderVolumeIndexL = RangeSliderVolumeIndexL;
    this.RangeSliderVolumeIndexR = RangeSliderVolumeIndexR;
    this.buttonVolumeIndexLMinus = buttonVolumeIndexLMinus;
    this.buttonVolumeIndexLPlus = buttonVolumeIndexLPlus;
    this.buttonVolumeIndexRMinus = buttonVolumeIndexRMinus;
    this.buttonVolumeIndexRPlus = buttonVolumeIndexRPlus;
    this.checkBoxVolumeSyncSwitch = checkBoxVolumeSyncSwitch;
    this.clVolume = clVolume;
    this.textViewVolumeIndexL = textViewVolumeIndexL;
    this.textViewVolumeIndexLVal = textViewVolumeIndexLVal;
    this.textViewVolumeIndexR = textViewVolumeIndexR;
    this.textViewVolumeIndexRVal = textViewVolumeIndexRVal;
  }

  /**
   * Returns the ConstraintLayout passed to bind, typed as ConstraintLayout rather than View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_* attributes yield no layout params, and the root is not
   * attached anywhere.
   */
  @NonNull
  public static ViewVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only to build layout params, since attachToRoot is always false; attaching
   * happens afterwards and needs parent to be non-null, or addView throws a NullPointerException.
   */
  @NonNull
  public static ViewVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and that order decides which id is reported when several are
   * missing. Example: if checkBox_volume_sync_switch and cl_volume are both absent, the first six
   * lookups succeed, the seventh sets id to the checkbox's id and breaks out, so only the checkbox
   * is named. A root that is not a ConstraintLayout fails the final cast with ClassCastException.
   */
  @NonNull
  public static ViewVolumeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.RangeSlider_volume_index_l;
      RangeSlider RangeSliderVolumeIndexL = rootView.findViewById(id);
      if (RangeSliderVolumeIndexL == null) {
        break missingId;
      }

      id = R.id.RangeSlider_volume_index_r;
      RangeSlider RangeSliderVolumeIndexR = rootView.findViewById(id);
      if (RangeSliderVolumeIndexR == null) {
        break missingId;
      }

      id = R.id.button_volume_index_l_minus;
      Button buttonVolumeIndexLMinus = rootView.findViewById(id);
      if (buttonVolumeIndexLMinus == null) {
        break missingId;
      }

      id = R.id.button_volume_index_l_plus;
      Button buttonVolumeIndexLPlus = rootView.findViewById(id);
      if (buttonVolumeIndexLPlus == null) {
        break missingId;
      }

      id = R.id.button_volume_index_r_minus;
      Button buttonVolumeIndexRMinus = rootView.findViewById(id);
      if (buttonVolumeIndexRMinus == null) {
        break missingId;
      }

      id = R.id.button_volume_index_r_plus;
      Button buttonVolumeIndexRPlus = rootView.findViewById(id);
      if (buttonVolumeIndexRPlus == null) {
        break missingId;
      }

      id = R.id.checkBox_volume_sync_switch;
      CheckBox checkBoxVolumeSyncSwitch = rootView.findViewById(id);
      if (checkBoxVolumeSyncSwitch == null) {
        break missingId;
      }

      id = R.id.cl_volume;
      ConstraintLayout clVolume = rootView.findViewById(id);
      if (clVolume == null) {
        break missingId;
      }

      id = R.id.textView_volume_index_l;
      TextView textViewVolumeIndexL = rootView.findViewById(id);
      if (textViewVolumeIndexL == null) {
        break missingId;
      }

      id = R.id.textView_volume_index_l_val;
      TextView textViewVolumeIndexLVal = rootView.findViewById(id);
      if (textViewVolumeIndexLVal == null) {
        break missingId;
      }

      id = R.id.textView_volume_index_r;
      TextView textViewVolumeIndexR = rootView.findViewById(id);
      if (textViewVolumeIndexR == null) {
        break missingId;
      }

      id = R.id.textView_volume_index_r_val;
      TextView textViewVolumeIndexRVal = rootView.findViewById(id);
      if (textViewVolumeIndexRVal == null) {
        break missingId;
      }

      return new ViewVolumeBinding((ConstraintLayout) rootView, RangeSliderVolumeIndexL,
          RangeSliderVolumeIndexR, buttonVolumeIndexLMinus, buttonVolumeIndexLPlus, buttonVolumeIndexRMinus, buttonVolumeIndexRPlus, checkBoxVolumeSyncSwitch, clVolume, textViewVolumeIndexL, textViewVolumeIndexLVal, textViewVolumeIndexR, textViewVolumeIndexRVal);
    }
    // Turns the failing id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
