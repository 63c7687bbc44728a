/*
 * Binds a slider-based equalizer screen's view tree to typed fields so callers can reach each
 * child without their own lookups. Callers get an instance from either inflate overload, which
 * builds the tree from R.layout.view_ha_eq1 and hands it to bind, or by calling bind directly on a
 * tree that already exists. bind looks up every child by resource id, and then passes all the
 * views positionally to the private constructor, which only stores them. If any lookup fails, no
 * instance is created and the call throws. Every field is final, so a binding always points at the
 * one tree it was built from.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.google.android.material.slider.Slider;

import segmented_control.widget.custom.android.com.segmentedcontrol.SegmentedControl;

/**
 * Holds one reference per child of interest, plus the root. Instances exist only through bind, so
 * every field is non-null once the object is visible to callers.
 */
public final class ViewHaEq1Binding implements ViewBinding {
  /**
   * The top view that bind received, cast to LinearLayout. It is private and is exposed only
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout customEqOptionLayout;

  @NonNull
  public final CustomSwitch customHaEqSwitch;

  @NonNull
  public final RelativeLayout eqLowHighGain;

  /**
   * Seventeen sliders, numbered 0 to 16 by their field names. Fields, constructor parameters and
   * lookups all follow string order (0, 1, 10…16, 2…9), so declaration order is not numeric order.
   * Code that needs them in numeric order has to build that order itself.
   */
  @NonNull
  public final Slider haEqBar0;

  @NonNull
  public final Slider haEqBar1;

  @NonNull
  public final Slider haEqBar10;

  @NonNull
  public final Slider haEqBar11;

  @NonNull
  public final Slider haEqBar12;

  @NonNull
  public final Slider haEqBar13;

  @NonNull
  public final Slider haEqBar14;

  @NonNull
  public final Slider haEqBar15;

  @NonNull
  public final Slider haEqBar16;

  @NonNull
  public final Slider haEqBar2;

  @NonNull
  public final Slider haEqBar3;

  @NonNull
  public final Slider haEqBar4;

  @NonNull
  public final Slider haEqBar5;

  @NonNull
  public final Slider haEqBar6;

  @NonNull
  public final Slider haEqBar7;

  @NonNull
  public final Slider haEqBar8;

  @NonNull
  public final Slider haEqBar9;

  /**
   * Seventeen text views that share the 0 to 16 numbering and string ordering of the sliders
   * above. The binding itself never links a text view to a slider; any pairing by number is up to
   * the caller.
   */
  @NonNull
  public final TextView haEqBarText0;

  @NonNull
  public final TextView haEqBarText1;

  @NonNull
  public final TextView haEqBarText10;

  @NonNull
  public final TextView haEqBarText11;

  @NonNull
  public final TextView haEqBarText12;

  @NonNull
  public final TextView haEqBarText13;

  @NonNull
  public final TextView haEqBarText14;

  @NonNull
  public final TextView haEqBarText15;

  @NonNull
  public final TextView haEqBarText16;

  @NonNull
  public final TextView haEqBarText2;

  @NonNull
  public final TextView haEqBarText3;

  @NonNull
  public final TextView haEqBarText4;

  @NonNull
  public final TextView haEqBarText5;

  @NonNull
  public final TextView haEqBarText6;

  @NonNull
  public final TextView haEqBarText7;

  @NonNull
  public final TextView haEqBarText8;

  @NonNull
  public final TextView haEqBarText9;

  /**
   * The reset control is plain View state here; this class sets no listener on it or on any other
   * view.
   */
  @NonNull
  public final ImageButton haEqResetButton;

  /**
   * Typed as the third-party SegmentedControl. The lookup in bind relies on the view with that id
   * really being this class.
   */
  @NonNull
  public final SegmentedControl haSegmentedControl;

  /**
   * The high and low gain labels sit next to each other in string order. bind looks up
   * highGainText first, so if both are absent the high gain id is the one reported.
   */
  @NonNull
  public final TextView highGainText;

  @NonNull
  public final TextView lowGainText;

  /**
   * Found by id like every other child, so this scroll view may be any descendant of the root, not
   * necessarily its direct child.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Seventeen LinearLayout containers using the sldier spelling exactly as their resource ids do
   * (R.id.sldier0 and the rest). Renaming a field here without renaming the id would break the
   * lookup in bind.
   */
  @NonNull
  public final LinearLayout sldier0;

  @NonNull
  public final LinearLayout sldier1;

  @NonNull
  public final LinearLayout sldier10;

  @NonNull
  public final LinearLayout sldier11;

  @NonNull
  public final LinearLayout sldier12;

  @NonNull
  public final LinearLayout sldier13;

  @NonNull
  public final LinearLayout sldier14;

  @NonNull
  public final LinearLayout sldier15;

  @NonNull
  public final LinearLayout sldier16;

  @NonNull
  public final LinearLayout sldier2;

  @NonNull
  public final LinearLayout sldier3;

  @NonNull
  public final LinearLayout sldier4;

  @NonNull
  public final LinearLayout sldier5;

  @NonNull
  public final LinearLayout sldier6;

  @NonNull
  public final LinearLayout sldier7;

  @NonNull
  public final LinearLayout sldier8;

  @NonNull
  public final LinearLayout sldier9;

  /**
   * Looked up separately from the numbered containers and the sliders. The binding does not record
   * whether any of them lie inside it.
   */
  @NonNull
  public final LinearLayout sliderContainer;

  @NonNull
  public final TextView sliderValueText;

  /**
   * Private, so bind is the only caller. Parameters are positional, and many share a type
   * (seventeen Slider, twenty TextView), so a swapped argument would still compile but would store
   * the wrong view in a field.
   */
  private ViewHaEq1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customEqOptionLayout, @NonNull CustomSwitch customHaEqSwitch,
      @NonNull RelativeLayout eqLowHighGain, @NonNull Slider haEqBar0, @NonNull Slider haEqBar1,
      @NonNull Slider haEqBar10, @NonNull Slider haEqBar11, @NonNull Slider haEqBar12,
      @NonNull Slider haEqBar13, @NonNull Slider haEqBar14, @NonNull Slider haEqBar15,
      @NonNull Slider haEqBar16, @NonNull Slider haEqBar2, @NonNull Slider haEqBar3,
      @NonNull Slider haEqBar4, @NonNull Slider haEqBar5, @NonNull Slider haEqBar6,
      @NonNull Slider haEqBar7, @NonNull Slider haEqBar8, @NonNull Slider haEqBar9,
      @NonNull TextView haEqBarText0, @NonNull TextView haEqBarText1, @NonNull TextView haEqBarText10,
      @NonNull TextView haEqBarText11, @NonNull TextView haEqBarText12,
      @NonNull TextView haEqBarText13, @NonNull TextView haEqBarText14,
      @NonNull TextView haEqBarText15, @NonNull TextView haEqBarText16, @NonNull TextView haEqBarText2,
      @NonNull TextView haEqBarText3, @NonNull TextView haEqBarText4, @NonNull TextView haEqBarText5,
      @NonNull TextView haEqBarText6, @NonNull TextView haEqBarText7, @NonNull TextView haEqBarText8,
      @NonNull TextView haEqBarText9, @NonNull ImageButton haEqResetButton,
      @NonNull SegmentedControl haSegmentedControl, @NonNull TextView highGainText,
      @NonNull TextView lowGainText, @NonNull ScrollView scrollView, @NonNull LinearLayout sldier0,
      @NonNull LinearLayout sldier1, @NonNull LinearLayout sldier10, @NonNull LinearLayout sldier11,
      @NonNull LinearLayout sldier12, @NonNull LinearLayout sldier13, @NonNull LinearLayout sldier14,
      @NonNull LinearLayout sldier15, @NonNull LinearLayout sldier16, @NonNull LinearLayout sldier2,
      @NonNull LinearLayout sldier3, @NonNull LinearLayout sldier4, @NonNull LinearLayout sldier5,
      @NonNull LinearLayout sldier6, @NonNull LinearLayout sldier7, @NonNull LinearLayout sldier8,
      @NonNull LinearLayout sldier9, @NonNull LinearLayout sliderContainer,
      @NonNull TextView sliderValueText) {
    // Only stores the references, with no null checks. Non-nullness comes entirely from bind
    // rejecting any missing view before calling this.
    this.rootView = rootView;
    this.customEqOptionLayout = customEqOptionLayout;
    this.customHaEqSwitch = customHaEqSwitch;
    this.eqLowHighGain = eqLowHighGain;
    this.haEqBar0 = haEqBar0;
    this.haEqBar1 = haEqBar1;
    this.haEqBar10 = haEqBar10;
    this.haEqBar11 = haEqBar11;
    this.haEqBar12 = haEqBar12;
    this.haEqBar13 = haEqBar13;
    this.haEqBar14 = haEqBar14;
    this.haEqBar15 = haEqBar15;
    this.haEqBar16 = haEqBar16;
    this.haEqBar2 = haEqBar2;
    this.haEqBar3 = haEqBar3;
    this.haEqBar4 = haEqBar4;
    this.haEqBar5 = haEqBar5;
    this.haEqBar6 = haEqBar6;
    this.haEqBar7 = haEqBar7;
    this.haEqBar8 = haEqBar8;
    this.haEqBar9 = haEqBar9;
    this.haEqBarText0 = haEqBarText0;
    this.haEqBarText1 = haEqBarText1;
    this.haEqBarText10 = haEqBarText10;
    this.haEqBarText11 = haEqBarText11;
    this.haEqBarText12 = haEqBarText12;
    this.haEqBarText13 = haEqBarText13;
    this.haEqBarText14 = haEqBarText14;
    this.haEqBarText15 = haEqBarText15;
    this.haEqBarText16 = haEqBarText16;
    this.haEqBarText2 = haEqBarText2;
    this.haEqBarText3 = haEqBarText3;
    this.haEqBarText4 = haEqBarText4;
    this.haEqBarText5 = haEqBarText5;
    this.haEqBarText6 = haEqBarText6;
    this.haEqBarText7 = haEqBarText7;
    this.haEqBarText8 = haEqBarText8;
    this.haEqBarText9 = haEqBarText9;
    this.haEqResetButton = haEqResetButton;
    this.haSegmentedControl = haSegmentedControl;
    this.highGainText = highGainText;
    this.lowGainText = lowGainText;
    this.scrollView = scrollView;
    this.sldier0 = sldier0;
    this.sldier1 = sldier1;
    this.sldier10 = sldier10;
    this.sldier11 = sldier11;
    this.sldier12 = sldier12;
    this.sldier13 = sldier13;
    this.sldier14 = sldier14;
    this.sldier15 = sldier15;
    this.sldier16 = sldier16;
    this.sldier2 = sldier2;
    this.sldier3 = sldier3;
    this.sldier4 = sldier4;
    this.sldier5 = sldier5;
    this.sldier6 = sldier6;
    this.sldier7 = sldier7;
    this.sldier8 = sldier8;
    this.sldier9 = sldier9;
    this.sliderContainer = sliderContainer;
    this.sliderValueText = sliderValueText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the inflated root is left unattached. With no parent,
   * LayoutInflater cannot build layout params, so the layout_* attributes on the XML root are not
   * applied until some later parent supplies them.
   */
  @NonNull
  public static ViewHaEq1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because this method calls parent.addView
   * on it directly. When attachToParent is false, parent may be null and serves only to build the
   * root's layout params.
   */
  @NonNull
  public static ViewHaEq1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, even when attaching. The parent is still passed so that the XML
    // root's layout params are built against it, and the attach is then done by addView below.
    // bind therefore always receives the layout root itself, never the parent.
    View root = inflater.inflate(R.layout.view_ha_eq1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child is caught in bind, after the root may already have been added to the
    // parent. In that case the exception leaves the view attached, with no binding returned.
    return bind(root);
  }

  @NonNull
  public static ViewHaEq1Binding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Labeled block: a break jumps past the return to the throw below. The throw is therefore
    // reached only when a lookup fails, and id still holds the id of that failed lookup.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if both
      // ha_eq_bar_10 and ha_eq_bar_2 were absent, ha_eq_bar_10 would be reported, because it is
      // checked earlier.
      id = R.id.custom_eq_option_layout;
      LinearLayout customEqOptionLayout = rootView.findViewById(id);
      if (customEqOptionLayout == null) {
        break missingId;
      }

      id = R.id.custom_ha_eq_switch;
      CustomSwitch customHaEqSwitch = rootView.findViewById(id);
      if (customHaEqSwitch == null) {
        break missingId;
      }

      id = R.id.eq_low_high_gain;
      RelativeLayout eqLowHighGain = rootView.findViewById(id);
      if (eqLowHighGain == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_0;
      // findViewById searches rootView and all its descendants and returns the first match. If the
      // matching view is not a Slider, the assignment fails with ClassCastException instead of the
      // missing-view message.
      Slider haEqBar0 = rootView.findViewById(id);
      if (haEqBar0 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_1;
      Slider haEqBar1 = rootView.findViewById(id);
      if (haEqBar1 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_10;
      Slider haEqBar10 = rootView.findViewById(id);
      if (haEqBar10 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_11;
      Slider haEqBar11 = rootView.findViewById(id);
      if (haEqBar11 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_12;
      Slider haEqBar12 = rootView.findViewById(id);
      if (haEqBar12 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_13;
      Slider haEqBar13 = rootView.findViewById(id);
      if (haEqBar13 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_14;
      Slider haEqBar14 = rootView.findViewById(id);
      if (haEqBar14 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_15;
      Slider haEqBar15 = rootView.findViewById(id);
      if (haEqBar15 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_16;
      Slider haEqBar16 = rootView.findViewById(id);
      if (haEqBar16 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_2;
      Slider haEqBar2 = rootView.findViewById(id);
      if (haEqBar2 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_3;
      Slider haEqBar3 = rootView.findViewById(id);
      if (haEqBar3 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_4;
      Slider haEqBar4 = rootView.findViewById(id);
      if (haEqBar4 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_5;
      Slider haEqBar5 = rootView.findViewById(id);
      if (haEqBar5 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_6;
      Slider haEqBar6 = rootView.findViewById(id);
      if (haEqBar6 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_7;
      Slider haEqBar7 = rootView.findViewById(id);
      if (haEqBar7 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_8;
      Slider haEqBar8 = rootView.findViewById(id);
      if (haEqBar8 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_9;
      Slider haEqBar9 = rootView.findViewById(id);
      if (haEqBar9 == null) {
        break missingId;
      }

      // The text views are checked only after all seventeen sliders have been found, so a missing
      // text view is reported only when every slider is present.
      id = R.id.ha_eq_bar_text_0;
      TextView haEqBarText0 = rootView.findViewById(id);
      if (haEqBarText0 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_1;
      TextView haEqBarText1 = rootView.findViewById(id);
      if (haEqBarText1 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_10;
      TextView haEqBarText10 = rootView.findViewById(id);
      if (haEqBarText10 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_11;
      TextView haEqBarText11 = rootView.findViewById(id);
      if (haEqBarText11 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_12;
      TextView haEqBarText12 = rootView.findViewById(id);
      if (haEqBarText12 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_13;
      TextView haEqBarText13 = rootView.findViewById(id);
      if (haEqBarText13 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_14;
      TextView haEqBarText14 = rootView.findViewById(id);
      if (haEqBarText14 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_15;
      TextView haEqBarText15 = rootView.findViewById(id);
      if (haEqBarText15 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_16;
      TextView haEqBarText16 = rootView.findViewById(id);
      if (haEqBarText16 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_2;
      TextView haEqBarText2 = rootView.findViewById(id);
      if (haEqBarText2 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_3;
      TextView haEqBarText3 = rootView.findViewById(id);
      if (haEqBarText3 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_4;
      TextView haEqBarText4 = rootView.findViewById(id);
      if (haEqBarText4 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_5;
      TextView haEqBarText5 = rootView.findViewById(id);
      if (haEqBarText5 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_6;
      TextView haEqBarText6 = rootView.findViewById(id);
      if (haEqBarText6 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_7;
      TextView haEqBarText7 = rootView.findViewById(id);
      if (haEqBarText7 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_8;
      TextView haEqBarText8 = rootView.findViewById(id);
      if (haEqBarText8 == null) {
        break missingId;
      }

      id = R.id.ha_eq_bar_text_9;
      TextView haEqBarText9 = rootView.findViewById(id);
      if (haEqBarText9 == null) {
        break missingId;
      }

      // If the view with this id is not an ImageButton, the assignment fails with
      // ClassCastException instead of the missing-view message.
      id = R.id.ha_eq_reset_button;
      ImageButton haEqResetButton = rootView.findViewById(id);
      if (haEqResetButton == null) {
        break missingId;
      }

      // The cast to the library widget happens at this assignment. A view of another class under
      // this id fails here with ClassCastException rather than being reported as missing.
      id = R.id.ha_segmented_control;
      SegmentedControl haSegmentedControl = rootView.findViewById(id);
      if (haSegmentedControl == null) {
        break missingId;
      }

      id = R.id.high_gain_text;
      TextView highGainText = rootView.findViewById(id);
      if (highGainText == null) {
        break missingId;
      }

      id = R.id.low_gain_text;
      TextView lowGainText = rootView.findViewById(id);
      if (lowGainText == null) {
        break missingId;
      }

      // Must be a ScrollView or a subclass of it. A different scrolling container under this id
      // would fail with ClassCastException at this assignment.
      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The containers are checked in the same string order as their fields, so sldier10 through
      // sldier16 are checked before sldier2.
      id = R.id.sldier0;
      LinearLayout sldier0 = rootView.findViewById(id);
      if (sldier0 == null) {
        break missingId;
      }

      id = R.id.sldier1;
      LinearLayout sldier1 = rootView.findViewById(id);
      if (sldier1 == null) {
        break missingId;
      }

      id = R.id.sldier10;
      LinearLayout sldier10 = rootView.findViewById(id);
      if (sldier10 == null) {
        break missingId;
      }

      id = R.id.sldier11;
      LinearLayout sldier11 = rootView.findViewById(id);
      if (sldier11 == null) {
        break missingId;
      }

      id = R.id.sldier12;
      LinearLayout sldier12 = rootView.findViewById(id);
      if (sldier12 == null) {
        break missingId;
      }

      id = R.id.sldier13;
      LinearLayout sldier13 = rootView.findViewById(id);
      if (sldier13 == null) {
        break missingId;
      }

      id = R.id.sldier14;
      LinearLayout sldier14 = rootView.findViewById(id);
      if (sldier14 == null) {
        break missingId;
      }

      id = R.id.sldier15;
      LinearLayout sldier15 = rootView.findViewById(id);
      if (sldier15 == null) {
        break missingId;
      }

      id = R.id.sldier16;
      LinearLayout sldier16 = rootView.findViewById(id);
      if (sldier16 == null) {
        break missingId;
      }

      id = R.id.sldier2;
      LinearLayout sldier2 = rootView.findViewById(id);
      if (sldier2 == null) {
        break missingId;
      }

      id = R.id.sldier3;
      LinearLayout sldier3 = rootView.findViewById(id);
      if (sldier3 == null) {
        break missingId;
      }

      id = R.id.sldier4;
      LinearLayout sldier4 = rootView.findViewById(id);
      if (sldier4 == null) {
        break missingId;
      }

      id = R.id.sldier5;
      LinearLayout sldier5 = rootView.findViewById(id);
      if (sldier5 == null) {
        break missingId;
      }

      id = R.id.sldier6;
      LinearLayout sldier6 = rootView.findViewById(id);
      if (sldier6 == null) {
        break missingId;
      }

      id = R.id.sldier7;
      LinearLayout sldier7 = rootView.findViewById(id);
      if (sldier7 == null) {
        break missingId;
      }

      id = R.id.sldier8;
      LinearLayout sldier8 = rootView.findViewById(id);
      if (sldier8 == null) {
        break missingId;
      }

      id = R.id.sldier9;
      LinearLayout sldier9 = rootView.findViewById(id);
      if (sldier9 == null) {
        break missingId;
      }

      // Lookups for distinct ids can return the same view only if the layout gives one view two
      // roles, which cannot happen with unique ids. Each field therefore refers to a different
      // view.
      id = R.id.slider_container;
      LinearLayout sliderContainer = rootView.findViewById(id);
      if (sliderContainer == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every one of the sixty-one
      // lookups succeeded.
      id = R.id.slider_value_text;
      TextView sliderValueText = rootView.findViewById(id);
      if (sliderValueText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout; otherwise
      // ClassCastException is thrown even though every child was found. The argument list must
      // stay in exactly the constructor's parameter order.
      return new ViewHaEq1Binding((LinearLayout) rootView, customEqOptionLayout, customHaEqSwitch,
          eqLowHighGain, haEqBar0, haEqBar1, haEqBar10, haEqBar11, haEqBar12, haEqBar13, haEqBar14,
          haEqBar15, haEqBar16, haEqBar2, haEqBar3, haEqBar4, haEqBar5, haEqBar6, haEqBar7,
          haEqBar8, haEqBar9, haEqBarText0, haEqBarText1, haEqBarText10, haEqBarText11,
          haEqBarText12, haEqBarText13, haEqBarText14, haEqBarText15, haEqBarText16, haEqBarText2,
          haEqBarText3, haEqBarText4, haEqBarText5, haEqBarText6, haEqBarText7, haEqBarText8,
          haEqBarText9, haEqResetButton, haSegmentedControl, highGainText, lowGainText, scrollView,
          sldier0, sldier1, sldier10, sldier11, sldier12, sldier13, sldier14, sldier15, sldier16,
          sldier2, sldier3, sldier4, sldier5, sldier6, sldier7, sldier8, sldier9, sliderContainer,
          sliderValueText);
    }
    // getResourceName returns the full "package:type/entry" form of the failed id. It throws
    // Resources.NotFoundException if the id cannot be resolved in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is signalled as a NullPointerException carrying the resource name. Callers that
    // catch by type must catch that class; no specific binding exception is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
