/*
 * Gives typed access to fifteen views of the activity_test_result layout, among them a
 * CombinedChart, several button containers and text labels, plus the root LinearLayout. inflate
 * builds the tree from R.layout.activity_test_result, optionally attaches it to a parent, and
 * passes the root to bind. bind is public, so it also works on a tree inflated elsewhere. bind
 * looks up every id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a binding exists only when every view was found.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.github.mikephil.charting.charts.CombinedChart;
import com.nornerio.superear.R;

public final class ActivityTestResultBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns. bind casts it to LinearLayout, so the
   * layout's outermost element must be one or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backToPersonalSettingsButton;

  /**
   * Chart view type from the MPAndroidChart library. bind only checks that a view with id
   * combined_chart exists; a view of another type at that id fails with ClassCastException on
   * assignment.
   */
  @NonNull
  public final CombinedChart combinedChart;

  @NonNull
  public final RelativeLayout continueBtn;

  @NonNull
  public final LinearLayout graphContainer;

  @NonNull
  public final LinearLayout graphDescription;

  @NonNull
  public final RelativeLayout haUpdateAudiogram;

  @NonNull
  public final LinearLayout hearingTestButtons;

  @NonNull
  public final TextView hearingTestTitle;

  @NonNull
  public final LinearLayout settinsButtons;

  @NonNull
  public final RelativeLayout testAgainBtn;

  /**
   * Separate from testAgainBtn: it is looked up by test_again_button, not test_again_btn, so the
   * two fields refer to different views.
   */
  @NonNull
  public final RelativeLayout testAgainButton;

  @NonNull
  public final TextView testAgainText;

  @NonNull
  public final TextView testAgainTextLong;

  @NonNull
  public final TextView testDate;

  @NonNull
  public final CustomTitleBar titleBar;

  private ActivityTestResultBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backToPersonalSettingsButton, @NonNull CombinedChart combinedChart,
      @NonNull RelativeLayout continueBtn, @NonNull LinearLayout graphContainer,
      @NonNull LinearLayout graphDescription, @NonNull RelativeLayout haUpdateAudiogram,
      @NonNull LinearLayout hearingTestButtons, @NonNull TextView hearingTestTitle,
      @NonNull LinearLayout settinsButtons, @NonNull RelativeLayout testAgainBtn,
      @NonNull RelativeLayout testAgainButton, @NonNull TextView testAgainText,
      @NonNull TextView testAgainTextLong, @NonNull TextView testDate,
      @NonNull CustomTitleBar titleBar) {
    this.rootView = rootView;
    this.backToPersonalSettingsButton = backToPersonalSettingsButton;
    this.combinedChart = combinedChart;
    this.continueBtn = continueBtn;
    this.graphContainer = graphContainer;
    this.graphDescription = graphDescription;
    this.haUpdateAudiogram = haUpdateAudiogram;
    this.hearingTestButtons = hearingTestButtons;
    this.hearingTestTitle = hearingTestTitle;
    this.settinsButtons = settinsButtons;
    this.testAgainBtn = testAgainBtn;
    this.testAgainButton = testAgainButton;
    this.testAgainText = testAgainText;
    this.testAgainTextLong = testAgainTextLong;
    this.testDate = testDate;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the returned root stays detached and its
    // XML layout params are not resolved against any container. The caller must add getRoot() to a
    // window or hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true it would return the parent instead of
    // the layout root, and bind would then search the parent rather than this layout.
    View root = inflater.inflate(R.layout.activity_test_result, parent, false);
    // When this is true, parent must be non-null, because addView is called on it. Otherwise the
    // parent passed above only supplies layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestResultBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id still set.
    int id;
    // The labelled block gives all fifteen checks one shared failure path after it, instead of a
    // throw after each lookup.
    missingId: {
      // Lookups follow declaration order, so if several views are missing, the first one in this
      // sequence is the one reported.
      id = R.id.back_to_personal_settings_button;
      RelativeLayout backToPersonalSettingsButton = rootView.findViewById(id);
      if (backToPersonalSettingsButton == null) {
        break missingId;
      }

      id = R.id.combined_chart;
      CombinedChart combinedChart = rootView.findViewById(id);
      if (combinedChart == null) {
        break missingId;
      }

      id = R.id.continue_btn;
      RelativeLayout continueBtn = rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.graph_container;
      LinearLayout graphContainer = rootView.findViewById(id);
      if (graphContainer == null) {
        break missingId;
      }

      id = R.id.graph_description;
      LinearLayout graphDescription = rootView.findViewById(id);
      if (graphDescription == null) {
        break missingId;
      }

      id = R.id.ha_update_audiogram;
      RelativeLayout haUpdateAudiogram = rootView.findViewById(id);
      if (haUpdateAudiogram == null) {
        break missingId;
      }

      id = R.id.hearing_test_buttons;
      LinearLayout hearingTestButtons = rootView.findViewById(id);
      if (hearingTestButtons == null) {
        break missingId;
      }

      id = R.id.hearing_test_title;
      TextView hearingTestTitle = rootView.findViewById(id);
      if (hearingTestTitle == null) {
        break missingId;
      }

      id = R.id.settins_buttons;
      LinearLayout settinsButtons = rootView.findViewById(id);
      if (settinsButtons == null) {
        break missingId;
      }

      id = R.id.test_again_btn;
      RelativeLayout testAgainBtn = rootView.findViewById(id);
      if (testAgainBtn == null) {
        break missingId;
      }

      id = R.id.test_again_button;
      RelativeLayout testAgainButton = rootView.findViewById(id);
      if (testAgainButton == null) {
        break missingId;
      }

      id = R.id.test_again_text;
      TextView testAgainText = rootView.findViewById(id);
      if (testAgainText == null) {
        break missingId;
      }

      id = R.id.test_again_text_long;
      TextView testAgainTextLong = rootView.findViewById(id);
      if (testAgainTextLong == null) {
        break missingId;
      }

      id = R.id.test_date;
      TextView testDate = rootView.findViewById(id);
      if (testDate == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views.
      return new ActivityTestResultBinding((LinearLayout) rootView,
          backToPersonalSettingsButton, combinedChart, continueBtn, graphContainer,
          graphDescription, haUpdateAudiogram, hearingTestButtons, hearingTestTitle,
          settinsButtons, testAgainBtn, testAgainButton, testAgainText, testAgainTextLong,
          testDate, titleBar);
    }
    // Converts the numeric id to its package:type/entry name, so a missing title_bar gives a
    // message ending in id/title_bar instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup throws rather than returning null, so callers never hold a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
