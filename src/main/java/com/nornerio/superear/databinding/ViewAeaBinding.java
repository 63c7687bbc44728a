/*
 * Inflates or wraps the view_aea layout and exposes its children as public final fields: eight
 * check boxes, three spinners, one numeric EditText, five labels and a nested ConstraintLayout.
 * The inflate overloads inflate the layout and pass its root to bind. bind looks up all eighteen
 * children in a fixed order and is the only place the private constructor is called, so a returned
 * binding never has a null field. If any lookup fails, binding stops at that view and throws a
 * NullPointerException carrying the resource name of its id.
 */
package com.nornerio.superear.databinding;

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

import com.nornerio.superear.R;

public final class ViewAeaBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; it is the same object passed into bind, cast
   * to ConstraintLayout.
   */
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
   * Typed as ConstraintLayout like the root, but looked up by the id cl_mode_table rather than
   * taken from the argument of bind.
   */
  @NonNull
  public final ConstraintLayout clModeTable;

  /**
   * Holds the widget only; this class never reads or parses its text.
   */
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
   * Arguments arrive from bind in the same order as the fields are declared, and each one has
   * already been checked non-null there.
   */
  private ViewAeaBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxAeaNrSwitch, @NonNull CheckBox checkBoxAeaSwitch,
      @NonNull CheckBox checkBoxBeamformingSwitch, @NonNull CheckBox checkBoxLowCutSwitchL,
      @NonNull CheckBox checkBoxLowCutSwitchR, @NonNull CheckBox checkBoxMFASwitchL,
      @NonNull CheckBox checkBoxMFASwitchR, @NonNull CheckBox checkBoxNRSwitch,
      @NonNull ConstraintLayout clModeTable, @NonNull EditText editTextNumberAeaDetectionPeriod,
      @NonNull Spinner spinnerAeaNrLevel, @NonNull Spinner spinnerModeIndex,
      @NonNull Spinner spinnerNRLevel, @NonNull TextView textViewAeaDetectionPeriod,
      @NonNull TextView textViewAeaDetectionPeriodS, @NonNull TextView textViewAeaNrLevel,
      @NonNull TextView textViewModeIndex, @NonNull TextView textViewNrLevel) {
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
  public static ViewAeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for the
    // parent's type but still return the layout root itself.
    View root = inflater.inflate(R.layout.view_aea, parent, false);
    // When attachToParent is true, parent must be non-null; addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAeaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // The labeled block replaces a chain of nested ifs: each failed lookup breaks out to the error
    // path below, and falling through to the return means all eighteen lookups succeeded.
    missingId: {
      // Field names follow these ids with underscores dropped and each following part capitalised,
      // e.g. checkBox_LowCut_switch_L becomes checkBoxLowCutSwitchL and spinner_NR_Level becomes
      // spinnerNRLevel.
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

      id = R.id.cl_mode_table;
      ConstraintLayout clModeTable = rootView.findViewById(id);
      if (clModeTable == null) {
        break missingId;
      }

      // findViewById is generic, so the result is assigned straight to EditText; a view with this
      // id but another type would fail with ClassCastException here, not with the missing-view
      // error.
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

      // If textView_aea_detection_period and this view were both absent, the error names the
      // former, since the break already happened at that lookup.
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

      // The cast assumes the layout's root is a ConstraintLayout, as getRoot promises; binding
      // some other view would throw ClassCastException even when all children are found.
      return new ViewAeaBinding((ConstraintLayout) rootView, checkBoxAeaNrSwitch, checkBoxAeaSwitch,
          checkBoxBeamformingSwitch, checkBoxLowCutSwitchL, checkBoxLowCutSwitchR,
          checkBoxMFASwitchL, checkBoxMFASwitchR, checkBoxNRSwitch, clModeTable,
          editTextNumberAeaDetectionPeriod, spinnerAeaNrLevel, spinnerModeIndex, spinnerNRLevel,
          textViewAeaDetectionPeriod, textViewAeaDetectionPeriodS, textViewAeaNrLevel,
          textViewModeIndex, textViewNrLevel);
    }
    // Reached only through a break; getResourceName yields a qualified name of the form
    // package:id/entry, e.g. one ending in id/spinner_mode_index when that spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
