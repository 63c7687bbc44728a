/*
 * Inflates or wraps the view_inr1 layout and gives typed access to its eighteen child views: eight
 * minus/plus ImageViews, two CustomSwitch views, and four Slider views, each paired with a
 * TextView. Both inflate overloads end in bind, which looks up every child by id and only then
 * calls the private constructor. Every field is final and set once, so a binding never changes
 * after it is created. If any id is absent from the inflated tree, bind throws instead of
 * returning a partly filled binding.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.google.android.material.slider.Slider;

/**
 * Each instance wraps exactly one inflated tree, and its public fields point into that tree, so a
 * new inflation needs a new binding.
 */
public final class ViewInr1Binding implements ViewBinding {
    /**
     * Holds the same object that was passed to bind, cast to LinearLayout, and is returned
     * unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The minus and plus buttons come in one pair for each combination of ear (left, right) and
     * setting (sensitivity, strength), giving eight ImageViews in all.
     */
    @NonNull
    public final ImageView btnMinusLeftSensitivity;

    @NonNull
    public final ImageView btnMinusLeftStrength;

    @NonNull
    public final ImageView btnMinusRightSensitivity;

    @NonNull
    public final ImageView btnMinusRightStrength;

    @NonNull
    public final ImageView btnPlusLeftSensitivity;

    @NonNull
    public final ImageView btnPlusLeftStrength;

    @NonNull
    public final ImageView btnPlusRightSensitivity;

    @NonNull
    public final ImageView btnPlusRightStrength;

    /**
     * One CustomSwitch per ear, both found in the same layout as the sliders.
     */
    @NonNull
    public final CustomSwitch leftEarSwitch;

    @NonNull
    public final CustomSwitch rightEarSwitch;

    /**
     * Each Slider has a TextView field named after it with a TextView suffix, and both are looked
     * up from the same root.
     */
    @NonNull
    public final Slider sliderLeftSensitivity;

    @NonNull
    public final TextView sliderLeftSensitivityTextView;

    @NonNull
    public final Slider sliderLeftStrength;

    @NonNull
    public final TextView sliderLeftStrengthTextView;

    @NonNull
    public final Slider sliderRightSensitivity;

    @NonNull
    public final TextView sliderRightSensitivityTextView;

    @NonNull
    public final Slider sliderRightStrength;

    @NonNull
    public final TextView sliderRightStrengthTextView;

    private ViewInr1Binding(@NonNull LinearLayout rootView, @NonNull ImageView btnMinusLeftSensitivity,
            @NonNull ImageView btnMinusLeftStrength, @NonNull ImageView btnMinusRightSensitivity,
            @NonNull ImageView btnMinusRightStrength, @NonNull ImageView btnPlusLeftSensitivity,
            @NonNull ImageView btnPlusLeftStrength, @NonNull ImageView btnPlusRightSensitivity,
            @NonNull ImageView btnPlusRightStrength, @NonNull CustomSwitch leftEarSwitch,
            @NonNull CustomSwitch rightEarSwitch, @NonNull Slider sliderLeftSensitivity,
            @NonNull TextView sliderLeftSensitivityTextView, @NonNull Slider sliderLeftStrength,
            @NonNull TextView sliderLeftStrengthTextView, @NonNull Slider sliderRightSensitivity,
            @NonNull TextView sliderRightSensitivityTextView, @NonNull Slider sliderRightStrength,
            @NonNull TextView sliderRightStrengthTextView) {
      this.rootView = rootView;
      this.btnMinusLeftSensitivity = btnMinusLeftSensitivity;
      this.btnMinusLeftStrength = btnMinusLeftStrength;
      this.btnMinusRightSensitivity = btnMinusRightSensitivity;
      this.btnMinusRightStrength = btnMinusRightStrength;
      this.btnPlusLeftSensitivity = btnPlusLeftSensitivity;
      this.btnPlusLeftStrength = btnPlusLeftStrength;
      this.btnPlusRightSensitivity = btnPlusRightSensitivity;
      this.btnPlusRightStrength = btnPlusRightStrength;
      this.leftEarSwitch = leftEarSwitch;
      this.rightEarSwitch = rightEarSwitch;
      this.sliderLeftSensitivity = sliderLeftSensitivity;
      this.sliderLeftSensitivityTextView = sliderLeftSensitivityTextView;
      this.sliderLeftStrength = sliderLeftStrength;
      this.sliderLeftStrengthTextView = sliderLeftStrengthTextView;
      this.sliderRightSensitivity = sliderRightSensitivity;
      this.sliderRightSensitivityTextView = sliderRightSensitivityTextView;
      this.sliderRightStrength = sliderRightStrength;
      this.sliderRightStrengthTextView = sliderRightStrengthTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static ViewInr1Binding inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent and false, so the new root is not attached to anything and gets no
      // layout params from a parent.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewInr1Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is always told not to attach, so it returns the layout's own root rather than
      // the parent; the parent here only supplies layout params.
      View root = inflater.inflate(R.layout.view_inr1, parent, false);
      // Attaching is done by hand, so attachToParent true with a null parent fails at addView
      // before bind runs.
      if (attachToParent) {
        parent.addView(root);
      }
      // Binding happens after any attach, so the returned object wraps the same root that was
      // added to the parent.
      return bind(root);
    }

    @NonNull
    public static ViewInr1Binding bind(@NonNull View rootView) {
      // Each lookup stores its id first so the error below can name the missing view.
      int id;
      // The labeled block lets any failed lookup jump past the return straight to the error code.
      // Because the lookups run in a fixed order, when several views are missing only the first
      // one in this sequence is reported. For example, if both left_ear_switch and
      // slider_left_strength are absent, the message names left_ear_switch.
      missingId: {
        id = R.id.btn_minus_left_sensitivity;
        // findViewById searches rootView and all of its descendants, so these ids only have to
        // occur somewhere in the inflated tree, not as direct children.
        ImageView btnMinusLeftSensitivity = rootView.findViewById(id);
        if (btnMinusLeftSensitivity == null) {
          break missingId;
        }

        id = R.id.btn_minus_left_strength;
        ImageView btnMinusLeftStrength = rootView.findViewById(id);
        if (btnMinusLeftStrength == null) {
          break missingId;
        }

        id = R.id.btn_minus_right_sensitivity;
        ImageView btnMinusRightSensitivity = rootView.findViewById(id);
        if (btnMinusRightSensitivity == null) {
          break missingId;
        }

        id = R.id.btn_minus_right_strength;
        ImageView btnMinusRightStrength = rootView.findViewById(id);
        if (btnMinusRightStrength == null) {
          break missingId;
        }

        id = R.id.btn_plus_left_sensitivity;
        ImageView btnPlusLeftSensitivity = rootView.findViewById(id);
        if (btnPlusLeftSensitivity == null) {
          break missingId;
        }

        id = R.id.btn_plus_left_strength;
        ImageView btnPlusLeftStrength = rootView.findViewById(id);
        if (btnPlusLeftStrength == null) {
          break missingId;
        }

        id = R.id.btn_plus_right_sensitivity;
        ImageView btnPlusRightSensitivity = rootView.findViewById(id);
        if (btnPlusRightSensitivity == null) {
          break missingId;
        }

        id = R.id.btn_plus_right_strength;
        ImageView btnPlusRightStrength = rootView.findViewById(id);
        if (btnPlusRightStrength == null) {
          break missingId;
        }

        id = R.id.left_ear_switch;
        CustomSwitch leftEarSwitch = rootView.findViewById(id);
        if (leftEarSwitch == null) {
          break missingId;
        }

        id = R.id.right_ear_switch;
        CustomSwitch rightEarSwitch = rootView.findViewById(id);
        if (rightEarSwitch == null) {
          break missingId;
        }

        id = R.id.slider_left_sensitivity;
        Slider sliderLeftSensitivity = rootView.findViewById(id);
        if (sliderLeftSensitivity == null) {
          break missingId;
        }

        id = R.id.slider_left_sensitivity_text_view;
        TextView sliderLeftSensitivityTextView = rootView.findViewById(id);
        if (sliderLeftSensitivityTextView == null) {
          break missingId;
        }

        id = R.id.slider_left_strength;
        Slider sliderLeftStrength = rootView.findViewById(id);
        if (sliderLeftStrength == null) {
          break missingId;
        }

        id = R.id.slider_left_strength_text_view;
        TextView sliderLeftStrengthTextView = rootView.findViewById(id);
        if (sliderLeftStrengthTextView == null) {
          break missingId;
        }

        id = R.id.slider_right_sensitivity;
        Slider sliderRightSensitivity = rootView.findViewById(id);
        if (sliderRightSensitivity == null) {
          break missingId;
        }

        id = R.id.slider_right_sensitivity_text_view;
        TextView sliderRightSensitivityTextView = rootView.findViewById(id);
        if (sliderRightSensitivityTextView == null) {
          break missingId;
        }

        id = R.id.slider_right_strength;
        Slider sliderRightStrength = rootView.findViewById(id);
        if (sliderRightStrength == null) {
          break missingId;
        }

        id = R.id.slider_right_strength_text_view;
        TextView sliderRightStrengthTextView = rootView.findViewById(id);
        if (sliderRightStrengthTextView == null) {
          break missingId;
        }

        // This point is reached only when every lookup succeeded. The cast throws
        // ClassCastException if the view passed to bind is not a LinearLayout, even when all
        // children are present.
        return new ViewInr1Binding((LinearLayout) rootView, btnMinusLeftSensitivity,
            btnMinusLeftStrength, btnMinusRightSensitivity, btnMinusRightStrength,
            btnPlusLeftSensitivity, btnPlusLeftStrength, btnPlusRightSensitivity,
            btnPlusRightStrength, leftEarSwitch, rightEarSwitch, sliderLeftSensitivity,
            sliderLeftSensitivityTextView, sliderLeftStrength, sliderLeftStrengthTextView,
            sliderRightSensitivity, sliderRightSensitivityTextView, sliderRightStrength,
            sliderRightStrengthTextView);
      }
      // Resolves the numeric id kept from the failed lookup into its resource name, of the form
      // package:id/entry, for example ending in id/slider_right_strength. This makes the message
      // readable instead of showing a bare integer.
      String missingId = rootView.getResources().getResourceName(id);
      // The failure is reported as a NullPointerException carrying that name, so callers see one
      // exception type for any missing child view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
