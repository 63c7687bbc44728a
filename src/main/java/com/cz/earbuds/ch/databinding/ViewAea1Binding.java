/*
 * Inflates the view_aea1 layout, or wraps a view tree that is already inflated, and exposes its
 * check boxes, spinners, text views, number field and nested constraint layout as final fields.
 * Both inflate overloads end in bind. bind looks up each of the eighteen views by id under the
 * root in a fixed order, and calls the private constructor only once every lookup has succeeded. A
 * missing view stops construction with a NullPointerException that names the first absent id, so
 * any instance has every field set. The root is held privately and returned through getRoot.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

/**
 * Instances come only from bind, because the constructor is private. Each field points at a view
 * inside the tree returned by getRoot.
 */
public final class ViewAea1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxAeaNrSwitch;

  @NonNull
  public final CheckBox checkBoxAeaSwitch;

  @NonNull
  public final CheckBox checkBoxBeamformingSwitch;

  @NonNull
  public final CheckBox checkBoxLowCutSwitchL;

  @NonNull
  public final CheckBox checkBoxLowCutSwitchR;

  @NonNull
  public final CheckBox checkBoxMFASwitchL;

  @NonNull
  public final CheckBox checkBoxMFASwitchR;

  @NonNull
  public final CheckBox checkBoxNRSwitch;

  /**
   * This is a ConstraintLayout found under the root by id, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout clModeTable;

  @NonNull
  public final EditText editTextNumberAeaDetectionPeriod;

  @NonNull
  public final Spinner spinnerAeaNrLevel;

  @NonNull
  public final Spinner spinnerModeIndex;

  @NonNull
  public final Spinner spinnerNRLevel;

  @NonNull
  public final TextView textViewAeaDetectionPeriod;

  @NonNull
  public final TextView textViewAeaDetectionPeriodS;

  @NonNull
  public final TextView textViewAeaNrLevel;

  @NonNull
  public final TextView textViewModeIndex;

  @NonNull
  public final TextView textViewNrLevel;

  /**
   * The constructor stores the views exactly as bind found them and does no null checks of its
   * own; it relies on bind to pass only non-null views.
   */
  private ViewAea1Binding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBoxAeaNrSwitch,
      @NonNull CheckBox checkBoxAeaSwitch, @NonNull CheckBox checkBoxBeamformingSwitch,
      @NonNull CheckBox checkBoxLowCutSwitchL, @NonNull CheckBox checkBoxLowCutSwitchR,
      @NonNull CheckBox checkBoxMFASwitchL, @NonNull CheckBox checkBoxMFASwitchR,
      @NonNull CheckBox checkBoxNRSwitch, @NonNull ConstraintLayout clModeTable,
      @NonNull EditText editTextNumberAeaDetectionPeriod, @NonNull Spinner spinnerAeaNrLevel,
      @NonNull Spinner spinnerModeIndex, @NonNull Spinner spinnerNRLevel,
      @NonNull TextView textViewAeaDetectionPeriod, @NonNull TextView textViewAeaDetectionPeriodS,
      @NonNull TextView textViewAeaNrLevel, @NonNull TextView textViewModeIndex,
      @NonNull TextView textViewNrLevel) {
    this.rootView = rootView;
    this.checkBoxAeaNrSwitch = checkBoxAeaNrSwitch;
    this.checkBoxAeaSwitch = checkBoxAeaSwitch;
    this.checkBoxBeamformingSwitch = checkBoxBeamformingSwitch;
    this.checkBoxLowCutSwitchL = checkBoxLowCutSwitchL;
    this.checkBoxLowCutSwitchR = checkBoxLowCutSwitchR;
    this.checkBoxMFASwitchL = checkBoxMFASwitchL;
    this.checkBoxMFASwitchR = checkBoxMFASwitchR;
    this.checkBoxNRSwitch = checkBoxNRSwitch;
    this.clModeTable = clModeTable;
    this.editTextNumberAeaDetectionPeriod = editTextNumberAeaDetectionPeriod;
    this.spinnerAeaNrLevel = spinnerAeaNrLevel;
    this.spinnerModeIndex = spinnerModeIndex;
    this.spinnerNRLevel = spinnerNRLevel;
    this.textViewAeaDetectionPeriod = textViewAeaDetectionPeriod;
    this.textViewAeaDetectionPeriodS = textViewAeaDetectionPeriodS;
    this.textViewAeaNrLevel = textViewAeaNrLevel;
    this.textViewModeIndex = textViewModeIndex;
    this.textViewNrLevel = textViewNrLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAea1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes get no LayoutParams, and the returned
    // root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAea1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; passing parent only lets the inflater build LayoutParams from
    // the root's layout attributes. Attaching in the next step instead means the inflater returns
    // the layout's own root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.view_aea1, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAea1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // A break out of this labelled block skips the constructor and falls through to the error
    // path, with id still holding the lookup that failed. Because lookups run in a fixed order,
    // only the first absent view is reported: if checkBox_aea_nr_switch is found but
    // checkBox_aea_switch is not, the error names checkBox_aea_switch and the later ids are never
    // searched.
    missingId: {
      id = R.id.checkBox_aea_nr_switch;
      CheckBox checkBoxAeaNrSwitch = rootView.findViewById(id);
      if (checkBoxAeaNrSwitch == null) {
        break missingId;
      }

      id = R.id.checkBox_aea_switch;
      CheckBox checkBoxAeaSwitch = rootView.findViewById(id);
      if (checkBoxAeaSwitch == null) {
        break missingId;
      }

      id = R.id.checkBox_beamforming_switch;
      CheckBox checkBoxBeamformingSwitch = rootView.findViewById(id);
      if (checkBoxBeamformingSwitch == null) {
        break missingId;
      }

      id = R.id.checkBox_LowCut_switch_L;
      CheckBox checkBoxLowCutSwitchL = rootView.findViewById(id);
      if (checkBoxLowCutSwitchL == null) {
        break missingId;
      }

      id = R.id.checkBox_LowCut_switch_R;
      CheckBox checkBoxLowCutSwitchR = rootView.findViewById(id);
      if (checkBoxLowCutSwitchR == null) {
        break missingId;
      }

      id = R.id.checkBox_MFA_switch_L;
      CheckBox checkBoxMFASwitchL = rootView.findViewById(id);
      if (checkBoxMFASwitchL == null) {
        break missingId;
      }

      id = R.id.checkBox_MFA_switch_R;
      CheckBox checkBoxMFASwitchR = rootView.findViewById(id);
      if (checkBoxMFASwitchR == null) {
        break missingId;
      }

      id = R.id.checkBox_NR_switch;
      CheckBox checkBoxNRSwitch = rootView.findViewById(id);
      if (checkBoxNRSwitch == null) {
        break missingId;
      }

      // This lookup works like the others, so a layout with this id anywhere under rootView
      // satisfies it, not only a direct child.
      id = R.id.cl_mode_table;
      ConstraintLayout clModeTable = rootView.findViewById(id);
      if (clModeTable == null) {
        break missingId;
      }

      id = R.id.editTextNumber_aea_detection_period;
      EditText editTextNumberAeaDetectionPeriod = rootView.findViewById(id);
      if (editTextNumberAeaDetectionPeriod == null) {
        break missingId;
      }

      id = R.id.spinner_aea_nr_level;
      Spinner spinnerAeaNrLevel = rootView.findViewById(id);
      if (spinnerAeaNrLevel == null) {
        break missingId;
      }

      id = R.id.spinner_mode_index;
      Spinner spinnerModeIndex = rootView.findViewById(id);
      if (spinnerModeIndex == null) {
        break missingId;
      }

      id = R.id.spinner_NR_Level;
      Spinner spinnerNRLevel = rootView.findViewById(id);
      if (spinnerNRLevel == null) {
        break missingId;
      }

      id = R.id.textView_aea_detection_period;
      TextView textViewAeaDetectionPeriod = rootView.findViewById(id);
      if (textViewAeaDetectionPeriod == null) {
        break missingId;
      }

      id = R.id.textView_aea_detection_period_s;
      TextView textViewAeaDetectionPeriodS = rootView.findViewById(id);
      if (textViewAeaDetectionPeriodS == null) {
        break missingId;
      }

      id = R.id.textView_aea_nr_level;
      TextView textViewAeaNrLevel = rootView.findViewById(id);
      if (textViewAeaNrLevel == null) {
        break missingId;
      }

      id = R.id.textView_mode_index;
      TextView textViewModeIndex = rootView.findViewById(id);
      if (textViewModeIndex == null) {
        break missingId;
      }

      id = R.id.textView_nr_level;
      TextView textViewNrLevel = rootView.findViewById(id);
      if (textViewNrLevel == null) {
        break missingId;
      }

      // This line is reached only when all eighteen lookups returned non-null.
      return new ViewAea1Binding((ConstraintLayout) rootView, checkBoxAeaNrSwitch, checkBoxAeaSwitch,
          checkBoxBeamformingSwitch, checkBoxLowCutSwitchL, checkBoxLowCutSwitchR, checkBoxMFASwitchL,
          checkBoxMFASwitchR, checkBoxNRSwitch, clModeTable, editTextNumberAeaDetectionPeriod,
          spinnerAeaNrLevel, spinnerModeIndex, spinnerNRLevel, textViewAeaDetectionPeriod,
          textViewAeaDetectionPeriodS, textViewAeaNrLevel, textViewModeIndex, textViewNrLevel);
    }
    // getResourceName gives the full package:type/entry form of the failed id, for example a name
    // ending in id/checkBox_aea_switch, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
