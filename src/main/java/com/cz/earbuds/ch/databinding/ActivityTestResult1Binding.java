/*
 * Binds the views of the activity_test_result1 layout, whose root is a LinearLayout, to typed
 * final fields so callers reach them without their own lookups. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up fifteen required child views by id, one after
 * another, and hands them with the root to the private constructor. Since the constructor is
 * reachable only through bind, every instance holds a non-null reference in each field. If any
 * lookup fails, no instance is made and bind throws, naming the id that was missing.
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
import com.github.mikephil.charting.charts.CombinedChart;

public final class ActivityTestResult1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backToPersonalSettingsButton;

  /**
   * CombinedChart is the MPAndroidChart view type; here it is only located by id and stored, with
   * no chart setup.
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

  /**
   * testAgainBtn and testAgainButton come from two distinct ids, test_again_btn and
   * test_again_button, and the layout must contain both.
   */
  @NonNull
  public final RelativeLayout testAgainBtn;

  @NonNull
  public final RelativeLayout testAgainButton;

  @NonNull
  public final TextView testAgainText;

  @NonNull
  public final TextView testAgainTextLong;

  @NonNull
  public final TextView testDate;

  @NonNull
  public final CustomTitleBar titleBar1;

  /**
   * Only stores references and checks nothing itself, so the non-null guarantee rests on bind
   * having verified every lookup first.
   */
  private ActivityTestResult1Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backToPersonalSettingsButton, @NonNull CombinedChart combinedChart,
      @NonNull RelativeLayout continueBtn, @NonNull LinearLayout graphContainer,
      @NonNull LinearLayout graphDescription, @NonNull RelativeLayout haUpdateAudiogram,
      @NonNull LinearLayout hearingTestButtons, @NonNull TextView hearingTestTitle,
      @NonNull LinearLayout settinsButtons, @NonNull RelativeLayout testAgainBtn,
      @NonNull RelativeLayout testAgainButton, @NonNull TextView testAgainText,
      @NonNull TextView testAgainTextLong, @NonNull TextView testDate,
      @NonNull CustomTitleBar titleBar1) {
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
    this.titleBar1 = titleBar1;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, matching the layout's
   * root element.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and is attached nowhere.
   */
  @NonNull
  public static ActivityTestResult1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestResult1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. A given parent only supplies layout parameters, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.activity_test_result1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a LinearLayout and all fifteen
   * ids exist at or below it.
   */
  @NonNull
  public static ActivityTestResult1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so after a break it still holds the id whose lookup returned
    // null. Lookups run in a fixed order, so only the first absent view is reported even when
    // several are missing.
    missingId: {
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

      id = R.id.title_bar1;
      CustomTitleBar titleBar1 = rootView.findViewById(id);
      if (titleBar1 == null) {
        break missingId;
      }

      // The cast runs only after all fifteen lookups succeed, and it throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityTestResult1Binding((LinearLayout) rootView,
          backToPersonalSettingsButton, combinedChart, continueBtn, graphContainer,
          graphDescription, haUpdateAudiogram, hearingTestButtons, hearingTestTitle,
          settinsButtons, testAgainBtn, testAgainButton, testAgainText, testAgainTextLong,
          testDate, titleBar1);
    }
    // Reached only through a break. getResourceName gives the full name; for example, if test_date
    // is the first view not found, the message ends with a name of the form package:id/test_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
