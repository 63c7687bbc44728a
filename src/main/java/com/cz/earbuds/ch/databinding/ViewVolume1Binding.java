/*
 * Gives direct access to the view_volume1 layout's controls: for each of L and R a RangeSlider, a
 * minus and a plus Button and two TextViews, plus a sync CheckBox and a nested ConstraintLayout.
 * inflate builds the tree from the layout and passes its root to bind, and bind can also be called
 * on a root that already exists. bind returns a binding only if all twelve views are found by id,
 * otherwise it throws naming the first one missing. The binding only holds references; it sets no
 * values or listeners and nothing here links the L side to the R side.
 */
package com.cz.earbuds.ch.databinding;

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

import com.cz.earbuds.ch.R;
import com.google.android.material.slider.RangeSlider;

public final class ViewVolume1Binding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts its argument to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names mirror their layout ids, including the capital R of RangeSlider_volume_index_l,
   * which is why these two fields start with an uppercase letter.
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

  /**
   * Held like any other view; the binding reads no checked state and ties it to neither slider.
   */
  @NonNull
  public final CheckBox checkBoxVolumeSyncSwitch;

  /**
   * Found with findViewById, which searches the root and all of its descendants, so this is
   * whichever view in the tree carries the cl_volume id.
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
   * Private, so instances come only from bind after every argument has passed its null check.
   */
  private ViewVolume1Binding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the object bind received, the view to display or add to a container.
    return rootView;
  }

  @NonNull
  public static ViewVolume1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater drops the root's layout_ attributes, so the returned root
    // has no container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVolume1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so a non-null parent still supplies
    // layout params while addView does the attaching and bind receives the layout's own root.
    View root = inflater.inflate(R.layout.view_volume1, parent, false);
    // Attaching needs a non-null parent; the one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVolume1Binding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that after a break it holds the id that failed, which the
    // message names.
    int id;
    // The twelve lookups run in this order and the first null breaks out past the return; with
    // several views absent, only the earliest in this order is reported.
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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if bind was
      // given a root that is not a ConstraintLayout.
      return new ViewVolume1Binding((ConstraintLayout) rootView, RangeSliderVolumeIndexL,
          RangeSliderVolumeIndexR, buttonVolumeIndexLMinus, buttonVolumeIndexLPlus,
          buttonVolumeIndexRMinus, buttonVolumeIndexRPlus, checkBoxVolumeSyncSwitch, clVolume,
          textViewVolumeIndexL, textViewVolumeIndexLVal, textViewVolumeIndexR,
          textViewVolumeIndexRVal);
    }
    // Converts the failed numeric id into a name such as com.cz.earbuds.ch:id/cl_volume for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
