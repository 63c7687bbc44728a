/*
 * Binds the views of the view_music_eq1 layout to typed final fields, so callers can reach each
 * control without looking it up again. There are two ways in. Either inflate builds the view tree
 * and passes it to bind, or bind is given a tree that already exists. bind looks up every required
 * id under the root in a fixed order and builds the object only when all lookups succeed. If any
 * view is absent, it throws a NullPointerException naming that view's resource. The root must be a
 * LinearLayout, because bind casts it before calling the private constructor.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
 * A ViewBinding whose getRoot returns the LinearLayout at the top of the bound tree. Every public
 * field is final and non-null once construction finishes, so a binding always points at the tree
 * it was built from. Inflating the layout again needs a new binding.
 */
public final class ViewMusicEq1Binding implements ViewBinding {
  /**
   * Holds the exact view handed to bind, already cast to LinearLayout. It is kept private and
   * exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id custom_dsp_eq_switch. Its type is the app's own CustomSwitch, so the layout
   * must declare that class at this id.
   */
  @NonNull
  public final CustomSwitch customDspEqSwitch;

  @NonNull
  public final LinearLayout customDspEqSwitchLayout;

  /**
   * Uses the same CustomSwitch type as customDspEqSwitch but a separate id, custom_eq_on_off. The
   * two switches are independent fields.
   */
  @NonNull
  public final CustomSwitch customEqOnOff;

  @NonNull
  public final LinearLayout customEqOptionLayout;

  /**
   * The first of eleven Slider fields, eqBar0 to eqBar10, bound to ids eq_bar_0 to eq_bar_10.
   * Fields are declared in string order (0, 1, 10, 2, and so on), not numeric order. Any code that
   * walks them by position must map by name.
   */
  @NonNull
  public final Slider eqBar0;

  @NonNull
  public final Slider eqBar1;

  @NonNull
  public final Slider eqBar10;

  @NonNull
  public final Slider eqBar2;

  @NonNull
  public final Slider eqBar3;

  @NonNull
  public final Slider eqBar4;

  @NonNull
  public final Slider eqBar5;

  @NonNull
  public final Slider eqBar6;

  @NonNull
  public final Slider eqBar7;

  @NonNull
  public final Slider eqBar8;

  @NonNull
  public final Slider eqBar9;

  /**
   * The first of eleven TextView fields, eqBarText0 to eqBarText10, bound to ids eq_bar_text_0 to
   * eq_bar_text_10. They use the same suffix numbers and the same string ordering as the Slider
   * fields.
   */
  @NonNull
  public final TextView eqBarText0;

  @NonNull
  public final TextView eqBarText1;

  @NonNull
  public final TextView eqBarText10;

  @NonNull
  public final TextView eqBarText2;

  @NonNull
  public final TextView eqBarText3;

  @NonNull
  public final TextView eqBarText4;

  @NonNull
  public final TextView eqBarText5;

  @NonNull
  public final TextView eqBarText6;

  @NonNull
  public final TextView eqBarText7;

  @NonNull
  public final TextView eqBarText8;

  @NonNull
  public final TextView eqBarText9;

  /**
   * The RelativeLayout at id eq_low_high_gain. highGainText and lowGainText are looked up
   * separately, from the root rather than from this view.
   */
  @NonNull
  public final RelativeLayout eqLowHighGain;

  @NonNull
  public final TextView highGainText;

  @NonNull
  public final TextView lowGainText;

  @NonNull
  public final ImageButton musicEqResetButton;

  @NonNull
  public final RadioButton radioButtonDspEqCustomer;

  @NonNull
  public final RadioButton radioButtonDspEqDefault;

  /**
   * The RadioGroup at id radioGroup_dsp_eq. The two RadioButton fields are found from the root by
   * their own ids, not from inside this group object.
   */
  @NonNull
  public final RadioGroup radioGroupDspEq;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Its type comes from the segmented_control library package. A view of a different class at this
   * id would fail when assigned to this field.
   */
  @NonNull
  public final SegmentedControl segmentedControl;

  /**
   * The first of eleven LinearLayout fields, sldier0 to sldier10. Each name is spelled exactly as
   * its layout id, which the lookups in bind depend on.
   */
  @NonNull
  public final LinearLayout sldier0;

  @NonNull
  public final LinearLayout sldier1;

  @NonNull
  public final LinearLayout sldier10;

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
   * The LinearLayout at id slider_container. Like every other field, it is searched for from the
   * root view.
   */
  @NonNull
  public final LinearLayout sliderContainer;

  /**
   * Only bind calls this constructor. Many parameters share a type (eleven Sliders, fourteen
   * TextViews, fourteen LinearLayouts besides the root). Swapping two of them in the call would
   * still compile but would wire fields to the wrong views. The argument order must therefore
   * match the parameter order exactly.
   */
  private ViewMusicEq1Binding(@NonNull LinearLayout rootView,
      @NonNull CustomSwitch customDspEqSwitch, @NonNull LinearLayout customDspEqSwitchLayout,
      @NonNull CustomSwitch customEqOnOff, @NonNull LinearLayout customEqOptionLayout,
      @NonNull Slider eqBar0, @NonNull Slider eqBar1, @NonNull Slider eqBar10,
      @NonNull Slider eqBar2, @NonNull Slider eqBar3, @NonNull Slider eqBar4,
      @NonNull Slider eqBar5, @NonNull Slider eqBar6, @NonNull Slider eqBar7,
      @NonNull Slider eqBar8, @NonNull Slider eqBar9, @NonNull TextView eqBarText0,
      @NonNull TextView eqBarText1, @NonNull TextView eqBarText10, @NonNull TextView eqBarText2,
      @NonNull TextView eqBarText3, @NonNull TextView eqBarText4, @NonNull TextView eqBarText5,
      @NonNull TextView eqBarText6, @NonNull TextView eqBarText7, @NonNull TextView eqBarText8,
      @NonNull TextView eqBarText9, @NonNull RelativeLayout eqLowHighGain,
      @NonNull TextView highGainText, @NonNull TextView lowGainText,
      @NonNull ImageButton musicEqResetButton, @NonNull RadioButton radioButtonDspEqCustomer,
      @NonNull RadioButton radioButtonDspEqDefault, @NonNull RadioGroup radioGroupDspEq,
      @NonNull ScrollView scrollView, @NonNull SegmentedControl segmentedControl,
      @NonNull LinearLayout sldier0, @NonNull LinearLayout sldier1,
      @NonNull LinearLayout sldier10, @NonNull LinearLayout sldier2, @NonNull LinearLayout sldier3,
      @NonNull LinearLayout sldier4, @NonNull LinearLayout sldier5, @NonNull LinearLayout sldier6,
      @NonNull LinearLayout sldier7, @NonNull LinearLayout sldier8, @NonNull LinearLayout sldier9,
      @NonNull LinearLayout sliderContainer) {
    this.rootView = rootView;
    this.customDspEqSwitch = customDspEqSwitch;
    this.customDspEqSwitchLayout = customDspEqSwitchLayout;
    this.customEqOnOff = customEqOnOff;
    this.customEqOptionLayout = customEqOptionLayout;
    this.eqBar0 = eqBar0;
    this.eqBar1 = eqBar1;
    this.eqBar10 = eqBar10;
    this.eqBar2 = eqBar2;
    this.eqBar3 = eqBar3;
    this.eqBar4 = eqBar4;
    this.eqBar5 = eqBar5;
    this.eqBar6 = eqBar6;
    this.eqBar7 = eqBar7;
    this.eqBar8 = eqBar8;
    this.eqBar9 = eqBar9;
    this.eqBarText0 = eqBarText0;
    this.eqBarText1 = eqBarText1;
    this.eqBarText10 = eqBarText10;
    this.eqBarText2 = eqBarText2;
    this.eqBarText3 = eqBarText3;
    this.eqBarText4 = eqBarText4;
    this.eqBarText5 = eqBarText5;
    this.eqBarText6 = eqBarText6;
    this.eqBarText7 = eqBarText7;
    this.eqBarText8 = eqBarText8;
    this.eqBarText9 = eqBarText9;
    this.eqLowHighGain = eqLowHighGain;
    this.highGainText = highGainText;
    this.lowGainText = lowGainText;
    this.musicEqResetButton = musicEqResetButton;
    this.radioButtonDspEqCustomer = radioButtonDspEqCustomer;
    this.radioButtonDspEqDefault = radioButtonDspEqDefault;
    this.radioGroupDspEq = radioGroupDspEq;
    this.scrollView = scrollView;
    this.segmentedControl = segmentedControl;
    this.sldier0 = sldier0;
    this.sldier1 = sldier1;
    this.sldier10 = sldier10;
    this.sldier2 = sldier2;
    this.sldier3 = sldier3;
    this.sldier4 = sldier4;
    this.sldier5 = sldier5;
    this.sldier6 = sldier6;
    this.sldier7 = sldier7;
    this.sldier8 = sldier8;
    this.sldier9 = sldier9;
    this.sliderContainer = sliderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call. It performs no lookup and creates nothing.
    return rootView;
  }

  @NonNull
  public static ViewMusicEq1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. With a null parent, LayoutInflater builds no
    // LayoutParams from the root element's layout_ attributes; that only happens when a parent is
    // supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMusicEq1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, even when a parent is given. The parent still
    // supplies LayoutParams for the root, and attaching is done explicitly on the next lines. That
    // way the returned root is the inflated layout itself, not the parent.
    View root = inflater.inflate(R.layout.view_music_eq1, parent, false);
    // If attachToParent is true while parent is null, the addView call below throws a
    // NullPointerException. A non-null parent is therefore required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching. A layout missing a required id therefore throws only after
    // the root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewMusicEq1Binding bind(@NonNull View rootView) {
    // Always holds the most recent id tried. When a lookup breaks out of the labeled block, this
    // value is exactly the id that was missing, and the message below uses it.
    int id;
    // A labeled block instead of nested ifs. Each null result jumps past the return to the throw
    // at the end, so the first missing view is reported and no later ids are checked.
    missingId: {
      // findViewById searches rootView and all of its descendants. A view with this id anywhere
      // under the root counts as found, wherever it sits in the hierarchy.
      id = R.id.custom_dsp_eq_switch;
      CustomSwitch customDspEqSwitch = rootView.findViewById(id);
      if (customDspEqSwitch == null) {
        break missingId;
      }

      id = R.id.custom_dsp_eq_switch_layout;
      LinearLayout customDspEqSwitchLayout = rootView.findViewById(id);
      if (customDspEqSwitchLayout == null) {
        break missingId;
      }

      id = R.id.custom_eq_on_off;
      CustomSwitch customEqOnOff = rootView.findViewById(id);
      if (customEqOnOff == null) {
        break missingId;
      }

      id = R.id.custom_eq_option_layout;
      LinearLayout customEqOptionLayout = rootView.findViewById(id);
      if (customEqOptionLayout == null) {
        break missingId;
      }

      // Sliders are looked up in the order 0, 1, 10, 2, and so on up to 9. If eq_bar_10 and
      // eq_bar_2 are both absent, the error names eq_bar_10, because it is checked first.
      id = R.id.eq_bar_0;
      Slider eqBar0 = rootView.findViewById(id);
      if (eqBar0 == null) {
        break missingId;
      }

      id = R.id.eq_bar_1;
      Slider eqBar1 = rootView.findViewById(id);
      if (eqBar1 == null) {
        break missingId;
      }

      id = R.id.eq_bar_10;
      Slider eqBar10 = rootView.findViewById(id);
      if (eqBar10 == null) {
        break missingId;
      }

      id = R.id.eq_bar_2;
      Slider eqBar2 = rootView.findViewById(id);
      if (eqBar2 == null) {
        break missingId;
      }

      id = R.id.eq_bar_3;
      Slider eqBar3 = rootView.findViewById(id);
      if (eqBar3 == null) {
        break missingId;
      }

      id = R.id.eq_bar_4;
      Slider eqBar4 = rootView.findViewById(id);
      if (eqBar4 == null) {
        break missingId;
      }

      id = R.id.eq_bar_5;
      Slider eqBar5 = rootView.findViewById(id);
      if (eqBar5 == null) {
        break missingId;
      }

      id = R.id.eq_bar_6;
      Slider eqBar6 = rootView.findViewById(id);
      if (eqBar6 == null) {
        break missingId;
      }

      id = R.id.eq_bar_7;
      Slider eqBar7 = rootView.findViewById(id);
      if (eqBar7 == null) {
        break missingId;
      }

      id = R.id.eq_bar_8;
      Slider eqBar8 = rootView.findViewById(id);
      if (eqBar8 == null) {
        break missingId;
      }

      id = R.id.eq_bar_9;
      Slider eqBar9 = rootView.findViewById(id);
      if (eqBar9 == null) {
        break missingId;
      }

      // The text view lookups follow the same string ordering as the sliders. The first missing
      // one in that order decides which id the exception names.
      id = R.id.eq_bar_text_0;
      TextView eqBarText0 = rootView.findViewById(id);
      if (eqBarText0 == null) {
        break missingId;
      }

      id = R.id.eq_bar_text_1;
      TextView eqBarText1 = rootView.findViewById(id);
      if (eqBarText1 == null) {
        break missingId;
      }

      id = R.id.eq_bar_text_10;
      TextView eqBarText10 = rootView.findViewById(id);
      if (eqBarText10 == null) {
        break missingId;
      }

      id = R.id.eq_bar_text_2;
      TextView eqBarText2 = rootView.findViewById(id);
      if (eqBarText2 == null) {
        break missingId;
      }

      id = R.id.eq_bar_text_3;
      TextView eqBarText3 = rootView.findViewById(id);
      if (eqBarText3 == null) {
        break missingId;
      }

      id = R.id.eq_bar_text_4;
      TextView eqBarText4 = rootView.findViewById(id);
      if (eqBarText4 == null) {
        break missingId;
      }

      id = R.id.eq_bar_text_5;
      TextView eqBarText5 = rootView.findViewById(id);
      if (eqBarText5 == null) {
        break missingId;
      }

      id = R.id.eq_bar_text_6;
      TextView eqBarText6 = rootView.findViewById(id);
      if (eqBarText6 == null) {
        break missingId;
      }

      id = R.id.eq_bar_text_7;
      TextView eqBarText7 = rootView.findViewById(id);
      if (eqBarText7 == null) {
        break missingId;
      }

      id = R.id.eq_bar_text_8;
      TextView eqBarText8 = rootView.findViewById(id);
      if (eqBarText8 == null) {
        break missingId;
      }

      id = R.id.eq_bar_text_9;
      TextView eqBarText9 = rootView.findViewById(id);
      if (eqBarText9 == null) {
        break missingId;
      }

      id = R.id.eq_low_high_gain;
      RelativeLayout eqLowHighGain = rootView.findViewById(id);
      if (eqLowHighGain == null) {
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

      id = R.id.music_eq_reset_button;
      ImageButton musicEqResetButton = rootView.findViewById(id);
      if (musicEqResetButton == null) {
        break missingId;
      }

      // Each of the two RadioButton ids is checked on its own. A group that holds only one of them
      // still causes bind to fail.
      id = R.id.radioButton_dsp_eq_customer;
      RadioButton radioButtonDspEqCustomer = rootView.findViewById(id);
      if (radioButtonDspEqCustomer == null) {
        break missingId;
      }

      id = R.id.radioButton_dsp_eq_default;
      RadioButton radioButtonDspEqDefault = rootView.findViewById(id);
      if (radioButtonDspEqDefault == null) {
        break missingId;
      }

      id = R.id.radioGroup_dsp_eq;
      RadioGroup radioGroupDspEq = rootView.findViewById(id);
      if (radioGroupDspEq == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      SegmentedControl segmentedControl = rootView.findViewById(id);
      if (segmentedControl == null) {
        break missingId;
      }

      // These lookups use the sldier ids as spelled. Renaming an id in the layout without renaming
      // it here would cause the exception at the end of bind.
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

      id = R.id.slider_container;
      LinearLayout sliderContainer = rootView.findViewById(id);
      if (sliderContainer == null) {
        break missingId;
      }

      // Reached only when all forty-eight lookups succeed. The cast runs last, so a
      // non-LinearLayout root with every child present throws a ClassCastException rather than the
      // missing-view exception.
      return new ViewMusicEq1Binding((LinearLayout) rootView, customDspEqSwitch,
          customDspEqSwitchLayout, customEqOnOff, customEqOptionLayout, eqBar0, eqBar1, eqBar10,
          eqBar2, eqBar3, eqBar4, eqBar5, eqBar6, eqBar7, eqBar8, eqBar9, eqBarText0, eqBarText1,
          eqBarText10, eqBarText2, eqBarText3, eqBarText4, eqBarText5, eqBarText6, eqBarText7,
          eqBarText8, eqBarText9, eqLowHighGain, highGainText, lowGainText, musicEqResetButton,
          radioButtonDspEqCustomer, radioButtonDspEqDefault, radioGroupDspEq, scrollView,
          segmentedControl, sldier0, sldier1, sldier10, sldier2, sldier3, sldier4, sldier5, sldier6,
          sldier7, sldier8, sldier9, sliderContainer);
    }
    // getResourceName turns the numeric id into the package:type/entry form. For example, if
    // eq_bar_text_5 were absent, the text would end in id/eq_bar_text_5.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown whenever a required view is missing, as a NullPointerException carrying the resource
    // name. No partly built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
