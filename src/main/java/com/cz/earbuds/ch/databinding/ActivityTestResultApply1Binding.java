/*
 * Binds the activity_test_result_apply1 layout, whose root is a RelativeLayout, to twenty-two
 * typed fields covering buttons, their labels, result texts and several container groups. Either
 * inflate overload inflates the layout and passes the root to bind. bind finds each child by id in
 * a fixed sequence and passes them all to the private constructor. Instances exist only when every
 * lookup succeeded. Otherwise bind throws a NullPointerException naming the first id it could not
 * find.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomTitleBar;

public final class ActivityTestResultApply1Binding implements ViewBinding {
  /**
   * Only reachable through getRoot; it holds the same object given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout applyingEqDialog;

  @NonNull
  public final RelativeLayout closeBtn;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final LinearLayout earLeftSection;

  /**
   * graph_container, test_date and title_bar1 are the same R.id constants the
   * activity_test_result1 binding uses. findViewById searches only at and below the root it is
   * called on, so each binding gets the view from its own layout.
   */
  @NonNull
  public final LinearLayout graphContainer;

  @NonNull
  public final RelativeLayout infoDialog;

  @NonNull
  public final TextView informationMessage;

  /**
   * noBtn and noBtnText, like notSaveButton and notSaveBtnText, are separate ids. The container
   * and its label are both required and stored independently.
   */
  @NonNull
  public final RelativeLayout noBtn;

  @NonNull
  public final TextView noBtnText;

  @NonNull
  public final TextView notSaveBtnText;

  @NonNull
  public final RelativeLayout notSaveButton;

  @NonNull
  public final RelativeLayout notSaveCustomDialog;

  @NonNull
  public final TextView notSaveTitleText;

  @NonNull
  public final RelativeLayout resultLeft;

  @NonNull
  public final TextView resultLeftText;

  @NonNull
  public final RelativeLayout resultRight;

  @NonNull
  public final TextView resultRightText;

  @NonNull
  public final RelativeLayout saveButton;

  @NonNull
  public final TextView testDate;

  @NonNull
  public final TextView testResultText;

  @NonNull
  public final CustomTitleBar titleBar1;

  @NonNull
  public final RelativeLayout yesBtn;

  /**
   * Plain assignment of twenty-three references. Argument order must match the call in bind, and
   * since most parameters share a type, a swap would still compile but bind views to the wrong
   * fields.
   */
  private ActivityTestResultApply1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout applyingEqDialog, @NonNull RelativeLayout closeBtn,
      @NonNull TextView dialogTitleText, @NonNull LinearLayout earLeftSection,
      @NonNull LinearLayout graphContainer, @NonNull RelativeLayout infoDialog,
      @NonNull TextView informationMessage, @NonNull RelativeLayout noBtn,
      @NonNull TextView noBtnText, @NonNull TextView notSaveBtnText,
      @NonNull RelativeLayout notSaveButton, @NonNull RelativeLayout notSaveCustomDialog,
      @NonNull TextView notSaveTitleText, @NonNull RelativeLayout resultLeft,
      @NonNull TextView resultLeftText, @NonNull RelativeLayout resultRight,
      @NonNull TextView resultRightText, @NonNull RelativeLayout saveButton,
      @NonNull TextView testDate, @NonNull TextView testResultText,
      @NonNull CustomTitleBar titleBar1, @NonNull RelativeLayout yesBtn) {
    this.rootView = rootView;
    this.applyingEqDialog = applyingEqDialog;
    this.closeBtn = closeBtn;
    this.dialogTitleText = dialogTitleText;
    this.earLeftSection = earLeftSection;
    this.graphContainer = graphContainer;
    this.infoDialog = infoDialog;
    this.informationMessage = informationMessage;
    this.noBtn = noBtn;
    this.noBtnText = noBtnText;
    this.notSaveBtnText = notSaveBtnText;
    this.notSaveButton = notSaveButton;
    this.notSaveCustomDialog = notSaveCustomDialog;
    this.notSaveTitleText = notSaveTitleText;
    this.resultLeft = resultLeft;
    this.resultLeftText = resultLeftText;
    this.resultRight = resultRight;
    this.resultRightText = resultRightText;
    this.saveButton = saveButton;
    this.testDate = testDate;
    this.testResultText = testResultText;
    this.titleBar1 = titleBar1;
    this.yesBtn = yesBtn;
  }

  /**
   * Returns RelativeLayout instead of View so callers can use the root with its concrete type
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root gets no parent-derived layout parameters
   * and stays detached.
   */
  @NonNull
  public static ActivityTestResultApply1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResultApply1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the parent shape the root's layout
    // parameters, while the call still returns the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_test_result_apply1, parent, false);
    // Attaching is done by hand after inflation. This path needs a non-null parent, since addView
    // is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a RelativeLayout containing all twenty-two ids. The root
   * itself is never looked up by id, only cast.
   */
  @NonNull
  public static ActivityTestResultApply1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is assigned before its lookup, so on a break id names the failing view. Because the
    // order is fixed, a layout missing both no_btn and yes_btn reports no_btn, which is checked
    // first.
    missingId: {
      id = R.id.applying_eq_dialog;
      RelativeLayout applyingEqDialog = rootView.findViewById(id);
      if (applyingEqDialog == null) {
        break missingId;
      }

      id = R.id.close_btn;
      RelativeLayout closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_text;
      TextView dialogTitleText = rootView.findViewById(id);
      if (dialogTitleText == null) {
        break missingId;
      }

      id = R.id.ear_left_section;
      LinearLayout earLeftSection = rootView.findViewById(id);
      if (earLeftSection == null) {
        break missingId;
      }

      id = R.id.graph_container;
      LinearLayout graphContainer = rootView.findViewById(id);
      if (graphContainer == null) {
        break missingId;
      }

      id = R.id.info_dialog;
      RelativeLayout infoDialog = rootView.findViewById(id);
      if (infoDialog == null) {
        break missingId;
      }

      id = R.id.information_message;
      TextView informationMessage = rootView.findViewById(id);
      if (informationMessage == null) {
        break missingId;
      }

      id = R.id.no_btn;
      RelativeLayout noBtn = rootView.findViewById(id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.no_btn_text;
      TextView noBtnText = rootView.findViewById(id);
      if (noBtnText == null) {
        break missingId;
      }

      id = R.id.not_save_btn_text;
      TextView notSaveBtnText = rootView.findViewById(id);
      if (notSaveBtnText == null) {
        break missingId;
      }

      id = R.id.not_save_button;
      RelativeLayout notSaveButton = rootView.findViewById(id);
      if (notSaveButton == null) {
        break missingId;
      }

      id = R.id.not_save_custom_dialog;
      RelativeLayout notSaveCustomDialog = rootView.findViewById(id);
      if (notSaveCustomDialog == null) {
        break missingId;
      }

      id = R.id.not_save_title_text;
      TextView notSaveTitleText = rootView.findViewById(id);
      if (notSaveTitleText == null) {
        break missingId;
      }

      id = R.id.result_left;
      RelativeLayout resultLeft = rootView.findViewById(id);
      if (resultLeft == null) {
        break missingId;
      }

      id = R.id.result_left_text;
      TextView resultLeftText = rootView.findViewById(id);
      if (resultLeftText == null) {
        break missingId;
      }

      id = R.id.result_right;
      RelativeLayout resultRight = rootView.findViewById(id);
      if (resultRight == null) {
        break missingId;
      }

      id = R.id.result_right_text;
      TextView resultRightText = rootView.findViewById(id);
      if (resultRightText == null) {
        break missingId;
      }

      id = R.id.save_button;
      RelativeLayout saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.test_date;
      TextView testDate = rootView.findViewById(id);
      if (testDate == null) {
        break missingId;
      }

      id = R.id.test_result_text;
      TextView testResultText = rootView.findViewById(id);
      if (testResultText == null) {
        break missingId;
      }

      // The CustomTitleBar is only located and typed here; any setup of it happens outside this
      // class.
      id = R.id.title_bar1;
      CustomTitleBar titleBar1 = rootView.findViewById(id);
      if (titleBar1 == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      RelativeLayout yesBtn = rootView.findViewById(id);
      if (yesBtn == null) {
        break missingId;
      }

      // Runs only once every lookup has passed. The RelativeLayout cast throws ClassCastException
      // for a root of any other type.
      return new ActivityTestResultApply1Binding((RelativeLayout) rootView, applyingEqDialog,
          closeBtn, dialogTitleText, earLeftSection, graphContainer, infoDialog,
          informationMessage, noBtn, noBtnText, notSaveBtnText, notSaveButton,
          notSaveCustomDialog, notSaveTitleText, resultLeft, resultLeftText, resultRight,
          resultRightText, saveButton, testDate, testResultText, titleBar1, yesBtn);
    }
    // Only reached by a break. The id left in id is turned into its full resource name, of the
    // form package:id/entry, to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
