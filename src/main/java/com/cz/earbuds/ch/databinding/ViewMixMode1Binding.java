/*
 * Holds typed references to the views of the view_mix_mode1 layout, so callers can reach them
 * without repeated lookups. Callers get an instance through inflate, which inflates the layout and
 * passes its root to bind, or they call bind directly on a view already inflated from that layout.
 * bind looks up each of the 39 child views by id in a fixed order. If a view is not found, it
 * stops at that first missing view and throws a NullPointerException naming its id. Only when
 * every lookup succeeds does it call the private constructor, and the stored references never
 * change after that.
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
 * Implements ViewBinding so that getRoot returns the layout root as its exact LinearLayout type.
 * Every field is final, so a binding is fixed once built.
 */
public final class ViewMixMode1Binding implements ViewBinding {
  /**
   * The root of the inflated layout, exposed only through getRoot. bind casts the view it is given
   * to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields come in three groups by prefix: a2dp, sco and vp. Each group has the same thirteen
   * views. For the left and for the right side there is a Drc switch, gain minus and plus images,
   * a gain Slider, a gain TextView and an Mfa switch. One mix mode switch per group completes the
   * set.
   */
  @NonNull
  public final CustomSwitch a2dpLeftDrcSwitch;

  @NonNull
  public final ImageView a2dpLeftGainMinus;

  @NonNull
  public final ImageView a2dpLeftGainPlus;

  @NonNull
  public final Slider a2dpLeftGainSlider;

  @NonNull
  public final TextView a2dpLeftGainText;

  @NonNull
  public final CustomSwitch a2dpLeftMfaSwitch;

  @NonNull
  public final CustomSwitch a2dpMixModeSwitch;

  @NonNull
  public final CustomSwitch a2dpRightDrcSwitch;

  @NonNull
  public final ImageView a2dpRightGainMinus;

  @NonNull
  public final ImageView a2dpRightGainPlus;

  @NonNull
  public final Slider a2dpRightGainSlider;

  @NonNull
  public final TextView a2dpRightGainText;

  @NonNull
  public final CustomSwitch a2dpRightMfaSwitch;

  /**
   * Start of the sco group, laid out exactly like the a2dp group above. A view added to the layout
   * needs a matching field, constructor parameter, assignment, lookup and constructor argument
   * here.
   */
  @NonNull
  public final CustomSwitch scoLeftDrcSwitch;

  @NonNull
  public final ImageView scoLeftGainMinus;

  @NonNull
  public final ImageView scoLeftGainPlus;

  @NonNull
  public final Slider scoLeftGainSlider;

  @NonNull
  public final TextView scoLeftGainText;

  @NonNull
  public final CustomSwitch scoLeftMfaSwitch;

  @NonNull
  public final CustomSwitch scoMixModeSwitch;

  @NonNull
  public final CustomSwitch scoRightDrcSwitch;

  @NonNull
  public final ImageView scoRightGainMinus;

  @NonNull
  public final ImageView scoRightGainPlus;

  @NonNull
  public final Slider scoRightGainSlider;

  @NonNull
  public final TextView scoRightGainText;

  @NonNull
  public final CustomSwitch scoRightMfaSwitch;

  /**
   * Start of the vp group, the last of the three. Its thirteen fields mirror the a2dp and sco
   * groups.
   */
  @NonNull
  public final CustomSwitch vpLeftDrcSwitch;

  @NonNull
  public final ImageView vpLeftGainMinus;

  @NonNull
  public final ImageView vpLeftGainPlus;

  @NonNull
  public final Slider vpLeftGainSlider;

  @NonNull
  public final TextView vpLeftGainText;

  @NonNull
  public final CustomSwitch vpLeftMfaSwitch;

  @NonNull
  public final CustomSwitch vpMixModeSwitch;

  @NonNull
  public final CustomSwitch vpRightDrcSwitch;

  @NonNull
  public final ImageView vpRightGainMinus;

  @NonNull
  public final ImageView vpRightGainPlus;

  @NonNull
  public final Slider vpRightGainSlider;

  @NonNull
  public final TextView vpRightGainText;

  @NonNull
  public final CustomSwitch vpRightMfaSwitch;

  /**
   * Private so that instances come only from bind, which passes each reference only after checking
   * that it is non-null. Arguments are positional, and many share a type. Swapping two
   * CustomSwitch or ImageView parameters would still compile but would wire a field to the wrong
   * view.
   */
  private ViewMixMode1Binding(@NonNull LinearLayout rootView, @NonNull CustomSwitch a2dpLeftDrcSwitch,
      @NonNull ImageView a2dpLeftGainMinus, @NonNull ImageView a2dpLeftGainPlus,
      @NonNull Slider a2dpLeftGainSlider, @NonNull TextView a2dpLeftGainText,
      @NonNull CustomSwitch a2dpLeftMfaSwitch, @NonNull CustomSwitch a2dpMixModeSwitch,
      @NonNull CustomSwitch a2dpRightDrcSwitch, @NonNull ImageView a2dpRightGainMinus,
      @NonNull ImageView a2dpRightGainPlus, @NonNull Slider a2dpRightGainSlider,
      @NonNull TextView a2dpRightGainText, @NonNull CustomSwitch a2dpRightMfaSwitch,
      @NonNull CustomSwitch scoLeftDrcSwitch, @NonNull ImageView scoLeftGainMinus,
      @NonNull ImageView scoLeftGainPlus, @NonNull Slider scoLeftGainSlider,
      @NonNull TextView scoLeftGainText, @NonNull CustomSwitch scoLeftMfaSwitch,
      @NonNull CustomSwitch scoMixModeSwitch, @NonNull CustomSwitch scoRightDrcSwitch,
      @NonNull ImageView scoRightGainMinus, @NonNull ImageView scoRightGainPlus,
      @NonNull Slider scoRightGainSlider, @NonNull TextView scoRightGainText,
      @NonNull CustomSwitch scoRightMfaSwitch, @NonNull CustomSwitch vpLeftDrcSwitch,
      @NonNull ImageView vpLeftGainMinus, @NonNull ImageView vpLeftGainPlus,
      @NonNull Slider vpLeftGainSlider, @NonNull TextView vpLeftGainText,
      @NonNull CustomSwitch vpLeftMfaSwitch, @NonNull CustomSwitch vpMixModeSwitch,
      @NonNull CustomSwitch vpRightDrcSwitch, @NonNull ImageView vpRightGainMinus,
      @NonNull ImageView vpRightGainPlus, @NonNull Slider vpRightGainSlider,
      @NonNull TextView vpRightGainText, @NonNull CustomSwitch vpRightMfaSwitch) {
    this.rootView = rootView;
    this.a2dpLeftDrcSwitch = a2dpLeftDrcSwitch;
    this.a2dpLeftGainMinus = a2dpLeftGainMinus;
    this.a2dpLeftGainPlus = a2dpLeftGainPlus;
    this.a2dpLeftGainSlider = a2dpLeftGainSlider;
    this.a2dpLeftGainText = a2dpLeftGainText;
    this.a2dpLeftMfaSwitch = a2dpLeftMfaSwitch;
    this.a2dpMixModeSwitch = a2dpMixModeSwitch;
    this.a2dpRightDrcSwitch = a2dpRightDrcSwitch;
    this.a2dpRightGainMinus = a2dpRightGainMinus;
    this.a2dpRightGainPlus = a2dpRightGainPlus;
    this.a2dpRightGainSlider = a2dpRightGainSlider;
    this.a2dpRightGainText = a2dpRightGainText;
    this.a2dpRightMfaSwitch = a2dpRightMfaSwitch;
    this.scoLeftDrcSwitch = scoLeftDrcSwitch;
    this.scoLeftGainMinus = scoLeftGainMinus;
    this.scoLeftGainPlus = scoLeftGainPlus;
    this.scoLeftGainSlider = scoLeftGainSlider;
    this.scoLeftGainText = scoLeftGainText;
    this.scoLeftMfaSwitch = scoLeftMfaSwitch;
    this.scoMixModeSwitch = scoMixModeSwitch;
    this.scoRightDrcSwitch = scoRightDrcSwitch;
    this.scoRightGainMinus = scoRightGainMinus;
    this.scoRightGainPlus = scoRightGainPlus;
    this.scoRightGainSlider = scoRightGainSlider;
    this.scoRightGainText = scoRightGainText;
    this.scoRightMfaSwitch = scoRightMfaSwitch;
    this.vpLeftDrcSwitch = vpLeftDrcSwitch;
    this.vpLeftGainMinus = vpLeftGainMinus;
    this.vpLeftGainPlus = vpLeftGainPlus;
    this.vpLeftGainSlider = vpLeftGainSlider;
    this.vpLeftGainText = vpLeftGainText;
    this.vpLeftMfaSwitch = vpLeftMfaSwitch;
    this.vpMixModeSwitch = vpMixModeSwitch;
    this.vpRightDrcSwitch = vpRightDrcSwitch;
    this.vpRightGainMinus = vpRightGainMinus;
    this.vpRightGainPlus = vpRightGainPlus;
    this.vpRightGainSlider = vpRightGainSlider;
    this.vpRightGainText = vpRightGainText;
    this.vpRightMfaSwitch = vpRightMfaSwitch;
  }

  /**
   * Returns the same LinearLayout that was given to bind. For inflate, this is the view inflated
   * from view_mix_mode1, which the caller attaches or shows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached.
   * The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ViewMixMode1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates view_mix_mode1 and binds it. parent may be null only when attachToParent is false,
   * because attaching calls parent.addView directly.
   */
  @NonNull
  public static ViewMixMode1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent. bind needs that root to cast it to LinearLayout. A non-null parent still supplies
    // the layout params for the root.
    View root = inflater.inflate(R.layout.view_mix_mode1, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation puts the view in parent, while the local root still
      // points at the layout root that bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a view already inflated from view_mix_mode1. rootView itself must be a LinearLayout, or
   * the cast at the return throws ClassCastException even after all lookups succeed.
   */
  @NonNull
  public static ViewMixMode1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A labeled block used as an early exit. Any failed lookup breaks out past the return to the
    // throw below, with id still holding the id that was not found.
    missingId: {
      // findViewById searches rootView and all of its descendants, so a matching id anywhere in
      // the tree satisfies the lookup. The lookups run in alphabetical order of id name, and that
      // order decides which missing view is reported.
      id = R.id.a2dp_left_drc_switch;
      CustomSwitch a2dpLeftDrcSwitch = rootView.findViewById(id);
      if (a2dpLeftDrcSwitch == null) {
        break missingId;
      }

      id = R.id.a2dp_left_gain_minus;
      ImageView a2dpLeftGainMinus = rootView.findViewById(id);
      if (a2dpLeftGainMinus == null) {
        break missingId;
      }

      id = R.id.a2dp_left_gain_plus;
      ImageView a2dpLeftGainPlus = rootView.findViewById(id);
      if (a2dpLeftGainPlus == null) {
        break missingId;
      }

      id = R.id.a2dp_left_gain_slider;
      Slider a2dpLeftGainSlider = rootView.findViewById(id);
      if (a2dpLeftGainSlider == null) {
        break missingId;
      }

      id = R.id.a2dp_left_gain_text;
      TextView a2dpLeftGainText = rootView.findViewById(id);
      if (a2dpLeftGainText == null) {
        break missingId;
      }

      id = R.id.a2dp_left_mfa_switch;
      CustomSwitch a2dpLeftMfaSwitch = rootView.findViewById(id);
      if (a2dpLeftMfaSwitch == null) {
        break missingId;
      }

      // The mix mode switch is checked between the left and right lookups of its group, following
      // that alphabetical order of ids.
      id = R.id.a2dp_mix_mode_switch;
      CustomSwitch a2dpMixModeSwitch = rootView.findViewById(id);
      if (a2dpMixModeSwitch == null) {
        break missingId;
      }

      id = R.id.a2dp_right_drc_switch;
      CustomSwitch a2dpRightDrcSwitch = rootView.findViewById(id);
      if (a2dpRightDrcSwitch == null) {
        break missingId;
      }

      id = R.id.a2dp_right_gain_minus;
      ImageView a2dpRightGainMinus = rootView.findViewById(id);
      if (a2dpRightGainMinus == null) {
        break missingId;
      }

      id = R.id.a2dp_right_gain_plus;
      ImageView a2dpRightGainPlus = rootView.findViewById(id);
      if (a2dpRightGainPlus == null) {
        break missingId;
      }

      id = R.id.a2dp_right_gain_slider;
      Slider a2dpRightGainSlider = rootView.findViewById(id);
      if (a2dpRightGainSlider == null) {
        break missingId;
      }

      id = R.id.a2dp_right_gain_text;
      TextView a2dpRightGainText = rootView.findViewById(id);
      if (a2dpRightGainText == null) {
        break missingId;
      }

      id = R.id.a2dp_right_mfa_switch;
      CustomSwitch a2dpRightMfaSwitch = rootView.findViewById(id);
      if (a2dpRightMfaSwitch == null) {
        break missingId;
      }

      // The sco lookups begin here. If both an a2dp view and a sco view were missing, only the
      // a2dp one would be reported, because checking stops at the first failure.
      id = R.id.sco_left_drc_switch;
      CustomSwitch scoLeftDrcSwitch = rootView.findViewById(id);
      if (scoLeftDrcSwitch == null) {
        break missingId;
      }

      id = R.id.sco_left_gain_minus;
      ImageView scoLeftGainMinus = rootView.findViewById(id);
      if (scoLeftGainMinus == null) {
        break missingId;
      }

      id = R.id.sco_left_gain_plus;
      ImageView scoLeftGainPlus = rootView.findViewById(id);
      if (scoLeftGainPlus == null) {
        break missingId;
      }

      id = R.id.sco_left_gain_slider;
      Slider scoLeftGainSlider = rootView.findViewById(id);
      if (scoLeftGainSlider == null) {
        break missingId;
      }

      id = R.id.sco_left_gain_text;
      TextView scoLeftGainText = rootView.findViewById(id);
      if (scoLeftGainText == null) {
        break missingId;
      }

      id = R.id.sco_left_mfa_switch;
      CustomSwitch scoLeftMfaSwitch = rootView.findViewById(id);
      if (scoLeftMfaSwitch == null) {
        break missingId;
      }

      id = R.id.sco_mix_mode_switch;
      CustomSwitch scoMixModeSwitch = rootView.findViewById(id);
      if (scoMixModeSwitch == null) {
        break missingId;
      }

      id = R.id.sco_right_drc_switch;
      CustomSwitch scoRightDrcSwitch = rootView.findViewById(id);
      if (scoRightDrcSwitch == null) {
        break missingId;
      }

      id = R.id.sco_right_gain_minus;
      ImageView scoRightGainMinus = rootView.findViewById(id);
      if (scoRightGainMinus == null) {
        break missingId;
      }

      id = R.id.sco_right_gain_plus;
      ImageView scoRightGainPlus = rootView.findViewById(id);
      if (scoRightGainPlus == null) {
        break missingId;
      }

      id = R.id.sco_right_gain_slider;
      Slider scoRightGainSlider = rootView.findViewById(id);
      if (scoRightGainSlider == null) {
        break missingId;
      }

      id = R.id.sco_right_gain_text;
      TextView scoRightGainText = rootView.findViewById(id);
      if (scoRightGainText == null) {
        break missingId;
      }

      id = R.id.sco_right_mfa_switch;
      CustomSwitch scoRightMfaSwitch = rootView.findViewById(id);
      if (scoRightMfaSwitch == null) {
        break missingId;
      }

      // The vp lookups begin here. They run only after all 26 a2dp and sco views were found.
      id = R.id.vp_left_drc_switch;
      CustomSwitch vpLeftDrcSwitch = rootView.findViewById(id);
      if (vpLeftDrcSwitch == null) {
        break missingId;
      }

      id = R.id.vp_left_gain_minus;
      ImageView vpLeftGainMinus = rootView.findViewById(id);
      if (vpLeftGainMinus == null) {
        break missingId;
      }

      id = R.id.vp_left_gain_plus;
      ImageView vpLeftGainPlus = rootView.findViewById(id);
      if (vpLeftGainPlus == null) {
        break missingId;
      }

      id = R.id.vp_left_gain_slider;
      Slider vpLeftGainSlider = rootView.findViewById(id);
      if (vpLeftGainSlider == null) {
        break missingId;
      }

      id = R.id.vp_left_gain_text;
      TextView vpLeftGainText = rootView.findViewById(id);
      if (vpLeftGainText == null) {
        break missingId;
      }

      id = R.id.vp_left_mfa_switch;
      CustomSwitch vpLeftMfaSwitch = rootView.findViewById(id);
      if (vpLeftMfaSwitch == null) {
        break missingId;
      }

      id = R.id.vp_mix_mode_switch;
      CustomSwitch vpMixModeSwitch = rootView.findViewById(id);
      if (vpMixModeSwitch == null) {
        break missingId;
      }

      id = R.id.vp_right_drc_switch;
      CustomSwitch vpRightDrcSwitch = rootView.findViewById(id);
      if (vpRightDrcSwitch == null) {
        break missingId;
      }

      id = R.id.vp_right_gain_minus;
      ImageView vpRightGainMinus = rootView.findViewById(id);
      if (vpRightGainMinus == null) {
        break missingId;
      }

      id = R.id.vp_right_gain_plus;
      ImageView vpRightGainPlus = rootView.findViewById(id);
      if (vpRightGainPlus == null) {
        break missingId;
      }

      id = R.id.vp_right_gain_slider;
      Slider vpRightGainSlider = rootView.findViewById(id);
      if (vpRightGainSlider == null) {
        break missingId;
      }

      id = R.id.vp_right_gain_text;
      TextView vpRightGainText = rootView.findViewById(id);
      if (vpRightGainText == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all 39 references are non-null, which is
      // what the @NonNull fields promise.
      id = R.id.vp_right_mfa_switch;
      CustomSwitch vpRightMfaSwitch = rootView.findViewById(id);
      if (vpRightMfaSwitch == null) {
        break missingId;
      }

      // The arguments follow the constructor's positional order exactly. The cast assumes that the
      // layout root is a LinearLayout.
      return new ViewMixMode1Binding((LinearLayout) rootView, a2dpLeftDrcSwitch, a2dpLeftGainMinus,
          a2dpLeftGainPlus, a2dpLeftGainSlider, a2dpLeftGainText, a2dpLeftMfaSwitch,
          a2dpMixModeSwitch, a2dpRightDrcSwitch, a2dpRightGainMinus, a2dpRightGainPlus,
          a2dpRightGainSlider, a2dpRightGainText, a2dpRightMfaSwitch, scoLeftDrcSwitch,
          scoLeftGainMinus, scoLeftGainPlus, scoLeftGainSlider, scoLeftGainText, scoLeftMfaSwitch,
          scoMixModeSwitch, scoRightDrcSwitch, scoRightGainMinus, scoRightGainPlus,
          scoRightGainSlider, scoRightGainText, scoRightMfaSwitch, vpLeftDrcSwitch, vpLeftGainMinus,
          vpLeftGainPlus, vpLeftGainSlider, vpLeftGainText, vpLeftMfaSwitch, vpMixModeSwitch,
          vpRightDrcSwitch, vpRightGainMinus, vpRightGainPlus, vpRightGainSlider, vpRightGainText,
          vpRightMfaSwitch);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name. For example, the name ends in id/a2dp_left_gain_plus when that lookup was the first to
    // fail.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as an unchecked exception at bind time, instead of as a null
    // field that fails later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
