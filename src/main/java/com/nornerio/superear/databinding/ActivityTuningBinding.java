/*
 * Binds the activity_tuning layout into typed fields: twelve CustomTuningBar controls, twelve
 * LinearLayout sections whose names match the bars, a title bar and title section, a device name
 * label, a fold/unfold button with its image, and six nested bindings for included layouts.
 * inflate builds the tree from R.layout.activity_tuning and passes its root to bind, which can
 * also be called on a tree inflated elsewhere. bind looks up each id in declaration order and
 * throws a NullPointerException naming the first id that is absent. For each include, bind finds
 * the include's root and hands it to that layout's own bind, and any exception from that call
 * propagates unchanged. A binding object exists only after all lookups succeed.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.norratix.earbuds.hearclarity.custom.CustomTuningBar;
import com.nornerio.superear.R;

/**
 * Every public field is final and non-null once bind returns. The nested bindings give access to
 * views inside the included layouts without further lookups.
 */
public final class ActivityTuningBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the tuning layout, returned by getRoot. bind casts the view it was given
   * to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First of twelve CustomTuningBar fields. Each bar shares its suffix with a LinearLayout section
   * field declared further down, here viewAea.
   */
  @NonNull
  public final CustomTuningBar barAea;

  @NonNull
  public final CustomTuningBar barAfc;

  @NonNull
  public final CustomTuningBar barHaEq;

  @NonNull
  public final CustomTuningBar barInr;

  @NonNull
  public final CustomTuningBar barMixMode;

  @NonNull
  public final CustomTuningBar barMpTestRestore;

  @NonNull
  public final CustomTuningBar barMusicEq;

  @NonNull
  public final CustomTuningBar barPureToneGenerator;

  @NonNull
  public final CustomTuningBar barSpeakerReference;

  @NonNull
  public final CustomTuningBar barSystem;

  @NonNull
  public final CustomTuningBar barVolume;

  @NonNull
  public final CustomTuningBar barWnrBeamforming;

  @NonNull
  public final TextView deviceName;

  /**
   * Tap target bound from fold_unfold_btn; foldUnfoldImage below is a separate ImageView looked up
   * by its own id.
   */
  @NonNull
  public final RelativeLayout foldUnfoldBtn;

  @NonNull
  public final ImageView foldUnfoldImage;

  /**
   * A nested binding, not a View. bind wraps the view found at include_view_aea with
   * ViewAeaBinding.bind and stores the result, so the included views are reached through this
   * object's fields.
   */
  @NonNull
  public final ViewAeaBinding includeViewAea;

  @NonNull
  public final ViewMpTestRestoreBinding includeViewMpTestRestore;

  @NonNull
  public final ViewMusicEqBinding includeViewMusicEq;

  @NonNull
  public final ViewSystemBinding includeViewSystem;

  @NonNull
  public final ViewVolumeBinding includeViewVolume;

  @NonNull
  public final ViewWnrBeamformingBinding includeViewWnrBeamforming;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final LinearLayout titleSection;

  /**
   * Bound from view_aea, an id distinct from include_view_aea, so this field and includeViewAea
   * come from separate lookups.
   */
  @NonNull
  public final LinearLayout viewAea;

  /**
   * Six sections have a bar and a LinearLayout but no nested binding field: this one, HaEq, Inr,
   * MixMode, PureToneGenerator and SpeakerReference.
   */
  @NonNull
  public final LinearLayout viewAfc;

  @NonNull
  public final LinearLayout viewHaEq;

  @NonNull
  public final LinearLayout viewInr;

  @NonNull
  public final LinearLayout viewMixMode;

  @NonNull
  public final LinearLayout viewMpTestRestore;

  @NonNull
  public final LinearLayout viewMusicEq;

  @NonNull
  public final LinearLayout viewPureToneGenerator;

  @NonNull
  public final LinearLayout viewSpeakerReference;

  @NonNull
  public final LinearLayout viewSystem;

  @NonNull
  public final LinearLayout viewVolume;

  @NonNull
  public final LinearLayout viewWnrBeamforming;

  /**
   * Private. bind is the only caller and passes arguments that are already checked and non-null,
   * in declaration order.
   */
  private ActivityTuningBinding(@NonNull LinearLayout rootView, @NonNull CustomTuningBar barAea,
      @NonNull CustomTuningBar barAfc, @NonNull CustomTuningBar barHaEq,
      @NonNull CustomTuningBar barInr, @NonNull CustomTuningBar barMixMode,
      @NonNull CustomTuningBar barMpTestRestore, @NonNull CustomTuningBar barMusicEq,
      @NonNull CustomTuningBar barPureToneGenerator, @NonNull CustomTuningBar barSpeakerReference,
      @NonNull CustomTuningBar barSystem, @NonNull CustomTuningBar barVolume,
      @NonNull CustomTuningBar barWnrBeamforming, @NonNull TextView deviceName,
      @NonNull RelativeLayout foldUnfoldBtn, @NonNull ImageView foldUnfoldImage,
      @NonNull ViewAeaBinding includeViewAea,
      @NonNull ViewMpTestRestoreBinding includeViewMpTestRestore,
      @NonNull ViewMusicEqBinding includeViewMusicEq,
      @NonNull ViewSystemBinding includeViewSystem, @NonNull ViewVolumeBinding includeViewVolume,
      @NonNull ViewWnrBeamformingBinding includeViewWnrBeamforming,
      @NonNull CustomTitleBar titleBar, @NonNull LinearLayout titleSection,
      @NonNull LinearLayout viewAea, @NonNull LinearLayout viewAfc,
      @NonNull LinearLayout viewHaEq, @NonNull LinearLayout viewInr,
      @NonNull LinearLayout viewMixMode, @NonNull LinearLayout viewMpTestRestore,
      @NonNull LinearLayout viewMusicEq, @NonNull LinearLayout viewPureToneGenerator,
      @NonNull LinearLayout viewSpeakerReference, @NonNull LinearLayout viewSystem,
      @NonNull LinearLayout viewVolume, @NonNull LinearLayout viewWnrBeamforming) {
    this.rootView = rootView;
    this.barAea = barAea;
    this.barAfc = barAfc;
    this.barHaEq = barHaEq;
    this.barInr = barInr;
    this.barMixMode = barMixMode;
    this.barMpTestRestore = barMpTestRestore;
    this.barMusicEq = barMusicEq;
    this.barPureToneGenerator = barPureToneGenerator;
    this.barSpeakerReference = barSpeakerReference;
    this.barSystem = barSystem;
    this.barVolume = barVolume;
    this.barWnrBeamforming = barWnrBeamforming;
    this.deviceName = deviceName;
    this.foldUnfoldBtn = foldUnfoldBtn;
    this.foldUnfoldImage = foldUnfoldImage;
    this.includeViewAea = includeViewAea;
    this.includeViewMpTestRestore = includeViewMpTestRestore;
    this.includeViewMusicEq = includeViewMusicEq;
    this.includeViewSystem = includeViewSystem;
    this.includeViewVolume = includeViewVolume;
    this.includeViewWnrBeamforming = includeViewWnrBeamforming;
    this.titleBar = titleBar;
    this.titleSection = titleSection;
    this.viewAea = viewAea;
    this.viewAfc = viewAfc;
    this.viewHaEq = viewHaEq;
    this.viewInr = viewInr;
    this.viewMixMode = viewMixMode;
    this.viewMpTestRestore = viewMpTestRestore;
    this.viewMusicEq = viewMusicEq;
    this.viewPureToneGenerator = viewPureToneGenerator;
    this.viewSpeakerReference = viewSpeakerReference;
    this.viewSystem = viewSystem;
    this.viewVolume = viewVolume;
    this.viewWnrBeamforming = viewWnrBeamforming;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuningBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and the caller must place getRoot() into a
    // window or hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that the inflater returns the layout root, which bind needs.
    // With true it would return the parent.
    View root = inflater.inflate(R.layout.activity_tuning, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuningBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block with its id still set.
    int id;
    // One labelled block covers all thirty-five lookups, so any failure jumps to the single throw
    // after it.
    missingId: {
      // Checks run in field declaration order. If several views are missing, the earliest in this
      // sequence is the one reported.
      id = R.id.bar_aea;
      CustomTuningBar barAea = rootView.findViewById(id);
      if (barAea == null) {
        break missingId;
      }

      id = R.id.bar_afc;
      CustomTuningBar barAfc = rootView.findViewById(id);
      if (barAfc == null) {
        break missingId;
      }

      id = R.id.bar_ha_eq;
      CustomTuningBar barHaEq = rootView.findViewById(id);
      if (barHaEq == null) {
        break missingId;
      }

      id = R.id.bar_inr;
      CustomTuningBar barInr = rootView.findViewById(id);
      if (barInr == null) {
        break missingId;
      }

      id = R.id.bar_mix_mode;
      CustomTuningBar barMixMode = rootView.findViewById(id);
      if (barMixMode == null) {
        break missingId;
      }

      id = R.id.bar_mp_test_restore;
      CustomTuningBar barMpTestRestore = rootView.findViewById(id);
      if (barMpTestRestore == null) {
        break missingId;
      }

      id = R.id.bar_music_eq;
      CustomTuningBar barMusicEq = rootView.findViewById(id);
      if (barMusicEq == null) {
        break missingId;
      }

      id = R.id.bar_pure_tone_generator;
      CustomTuningBar barPureToneGenerator = rootView.findViewById(id);
      if (barPureToneGenerator == null) {
        break missingId;
      }

      id = R.id.bar_speaker_reference;
      CustomTuningBar barSpeakerReference = rootView.findViewById(id);
      if (barSpeakerReference == null) {
        break missingId;
      }

      id = R.id.bar_system;
      CustomTuningBar barSystem = rootView.findViewById(id);
      if (barSystem == null) {
        break missingId;
      }

      id = R.id.bar_volume;
      CustomTuningBar barVolume = rootView.findViewById(id);
      if (barVolume == null) {
        break missingId;
      }

      id = R.id.bar_wnr_beamforming;
      CustomTuningBar barWnrBeamforming = rootView.findViewById(id);
      if (barWnrBeamforming == null) {
        break missingId;
      }

      // A view of another type at device_name fails the assignment with ClassCastException, not
      // with the NullPointerException below.
      id = R.id.device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.fold_unfold_btn;
      RelativeLayout foldUnfoldBtn = rootView.findViewById(id);
      if (foldUnfoldBtn == null) {
        break missingId;
      }

      id = R.id.fold_unfold_image;
      ImageView foldUnfoldImage = rootView.findViewById(id);
      if (foldUnfoldImage == null) {
        break missingId;
      }

      // Found as a plain View, because its typed wrapper is built from it in the next step.
      id = R.id.include_view_aea;
      View includeViewAea = rootView.findViewById(id);
      if (includeViewAea == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so anything it throws propagates from
      // this method before any later id is checked.
      ViewAeaBinding binding_includeViewAea = ViewAeaBinding.bind(includeViewAea);

      // Each remaining include follows the same two-step pattern: find the include root by id,
      // stop if it is absent, then wrap it with that layout's bind.
      id = R.id.include_view_mp_test_restore;
      View includeViewMpTestRestore = rootView.findViewById(id);
      if (includeViewMpTestRestore == null) {
        break missingId;
      }
      ViewMpTestRestoreBinding binding_includeViewMpTestRestore = ViewMpTestRestoreBinding.bind(includeViewMpTestRestore);

      id = R.id.include_view_music_eq;
      View includeViewMusicEq = rootView.findViewById(id);
      if (includeViewMusicEq == null) {
        break missingId;
      }
      ViewMusicEqBinding binding_includeViewMusicEq = ViewMusicEqBinding.bind(includeViewMusicEq);

      id = R.id.include_view_system;
      View includeViewSystem = rootView.findViewById(id);
      if (includeViewSystem == null) {
        break missingId;
      }
      ViewSystemBinding binding_includeViewSystem = ViewSystemBinding.bind(includeViewSystem);

      id = R.id.include_view_volume;
      View includeViewVolume = rootView.findViewById(id);
      if (includeViewVolume == null) {
        break missingId;
      }
      ViewVolumeBinding binding_includeViewVolume = ViewVolumeBinding.bind(includeViewVolume);

      id = R.id.include_view_wnr_beamforming;
      View includeViewWnrBeamforming = rootView.findViewById(id);
      if (includeViewWnrBeamforming == null) {
        break missingId;
      }
      ViewWnrBeamformingBinding binding_includeViewWnrBeamforming = ViewWnrBeamformingBinding.bind(includeViewWnrBeamforming);

      // From here on only plain views remain: the title bar, the title section and the twelve
      // section layouts.
      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_section;
      LinearLayout titleSection = rootView.findViewById(id);
      if (titleSection == null) {
        break missingId;
      }

      // Section layouts are checked in the same order as their bars above.
      id = R.id.view_aea;
      LinearLayout viewAea = rootView.findViewById(id);
      if (viewAea == null) {
        break missingId;
      }

      id = R.id.view_afc;
      LinearLayout viewAfc = rootView.findViewById(id);
      if (viewAfc == null) {
        break missingId;
      }

      id = R.id.view_ha_eq;
      LinearLayout viewHaEq = rootView.findViewById(id);
      if (viewHaEq == null) {
        break missingId;
      }

      id = R.id.view_inr;
      LinearLayout viewInr = rootView.findViewById(id);
      if (viewInr == null) {
        break missingId;
      }

      id = R.id.view_mix_mode;
      LinearLayout viewMixMode = rootView.findViewById(id);
      if (viewMixMode == null) {
        break missingId;
      }

      id = R.id.view_mp_test_restore;
      LinearLayout viewMpTestRestore = rootView.findViewById(id);
      if (viewMpTestRestore == null) {
        break missingId;
      }

      id = R.id.view_music_eq;
      LinearLayout viewMusicEq = rootView.findViewById(id);
      if (viewMusicEq == null) {
        break missingId;
      }

      id = R.id.view_pure_tone_generator;
      LinearLayout viewPureToneGenerator = rootView.findViewById(id);
      if (viewPureToneGenerator == null) {
        break missingId;
      }

      id = R.id.view_speaker_reference;
      LinearLayout viewSpeakerReference = rootView.findViewById(id);
      if (viewSpeakerReference == null) {
        break missingId;
      }

      id = R.id.view_system;
      LinearLayout viewSystem = rootView.findViewById(id);
      if (viewSystem == null) {
        break missingId;
      }

      id = R.id.view_volume;
      LinearLayout viewVolume = rootView.findViewById(id);
      if (viewVolume == null) {
        break missingId;
      }

      id = R.id.view_wnr_beamforming;
      LinearLayout viewWnrBeamforming = rootView.findViewById(id);
      if (viewWnrBeamforming == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups succeeded. The cast throws ClassCastException if
      // the root passed in is not a LinearLayout.
      return new ActivityTuningBinding((LinearLayout) rootView, barAea, barAfc, barHaEq, barInr,
          barMixMode, barMpTestRestore, barMusicEq, barPureToneGenerator, barSpeakerReference,
          barSystem, barVolume, barWnrBeamforming, deviceName, foldUnfoldBtn, foldUnfoldImage,
          binding_includeViewAea, binding_includeViewMpTestRestore, binding_includeViewMusicEq,
          binding_includeViewSystem, binding_includeViewVolume, binding_includeViewWnrBeamforming,
          titleBar, titleSection, viewAea, viewAfc, viewHaEq, viewInr, viewMixMode,
          viewMpTestRestore, viewMusicEq, viewPureToneGenerator, viewSpeakerReference, viewSystem,
          viewVolume, viewWnrBeamforming);
    }
    // getResourceName gives the package:type/entry form, so a missing view_volume yields a message
    // ending in id/view_volume.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here means the layout and this class disagree about an id. No partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
