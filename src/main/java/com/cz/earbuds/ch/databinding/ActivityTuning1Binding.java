/*
 * Holds typed references to the views of the activity_tuning1 layout, so callers can reach them
 * without repeated lookups. An instance comes from inflate, which inflates the layout and can
 * attach it to a parent, or from bind on a tree that is already inflated. Both paths end in bind,
 * which looks up every required ID in a fixed order, wraps six included sub-layouts in their own
 * binding classes and passes everything to the private constructor. After construction every field
 * is final and non-null. A missing ID stops construction with a NullPointerException that names
 * the resource.
 */
package com.cz.earbuds.ch.databinding;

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

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomTitleBar;
import com.cz.earbuds.ch.custom.CustomTuningBar;

/**
 * Implements ViewBinding only through getRoot; every other member is a public final field read
 * directly by callers.
 */
public final class ActivityTuning1Binding implements ViewBinding {
  /**
   * The top-level view of the layout, reachable only through getRoot; bind fills it by casting the
   * view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * There are twelve CustomTuningBar fields, barAea through barWnrBeamforming, and each shares its
   * suffix with a LinearLayout field further down (viewAea, viewAfc and so on). The binding stores
   * both halves of each pair but links them in no way.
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

  @NonNull
  public final RelativeLayout foldUnfoldBtn;

  @NonNull
  public final ImageView foldUnfoldImage;

  /**
   * The include fields hold child bindings instead of raw views. bind finds each include's root by
   * its ID and passes it to that layout's own bind, so the included views are reached as fields of
   * these objects.
   */
  @NonNull
  public final ViewAea1Binding includeViewAea;

  @NonNull
  public final ViewMpTestRestore1Binding includeViewMpTestRestore;

  @NonNull
  public final ViewMusicEq1Binding includeViewMusicEq;

  @NonNull
  public final ViewSystem1Binding includeViewSystem;

  @NonNull
  public final ViewVolume1Binding includeViewVolume;

  @NonNull
  public final ViewWnrBeamforming1Binding includeViewWnrBeamforming;

  @NonNull
  public final CustomTitleBar titleBar1;

  @NonNull
  public final LinearLayout titleSection;

  /**
   * These are the twelve section containers, one for each tuning bar. Like every other field, each
   * is found by ID in bind and is non-null once the constructor runs.
   */
  @NonNull
  public final LinearLayout viewAea;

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
   * The constructor is private, so bind is the only way to create an instance. It runs no checks
   * of its own and relies on bind having already rejected any missing view. The argument order
   * must match the call in bind exactly: many parameters share a type, so swapping two of them
   * would still compile.
   */
  private ActivityTuning1Binding(@NonNull LinearLayout rootView, @NonNull CustomTuningBar barAea,
      @NonNull CustomTuningBar barAfc, @NonNull CustomTuningBar barHaEq,
      @NonNull CustomTuningBar barInr, @NonNull CustomTuningBar barMixMode,
      @NonNull CustomTuningBar barMpTestRestore, @NonNull CustomTuningBar barMusicEq,
      @NonNull CustomTuningBar barPureToneGenerator, @NonNull CustomTuningBar barSpeakerReference,
      @NonNull CustomTuningBar barSystem, @NonNull CustomTuningBar barVolume,
      @NonNull CustomTuningBar barWnrBeamforming, @NonNull TextView deviceName,
      @NonNull RelativeLayout foldUnfoldBtn, @NonNull ImageView foldUnfoldImage,
      @NonNull ViewAea1Binding includeViewAea,
      @NonNull ViewMpTestRestore1Binding includeViewMpTestRestore,
      @NonNull ViewMusicEq1Binding includeViewMusicEq,
      @NonNull ViewSystem1Binding includeViewSystem, @NonNull ViewVolume1Binding includeViewVolume,
      @NonNull ViewWnrBeamforming1Binding includeViewWnrBeamforming,
      @NonNull CustomTitleBar titleBar1, @NonNull LinearLayout titleSection,
      @NonNull LinearLayout viewAea, @NonNull LinearLayout viewAfc, @NonNull LinearLayout viewHaEq,
      @NonNull LinearLayout viewInr, @NonNull LinearLayout viewMixMode,
      @NonNull LinearLayout viewMpTestRestore, @NonNull LinearLayout viewMusicEq,
      @NonNull LinearLayout viewPureToneGenerator, @NonNull LinearLayout viewSpeakerReference,
      @NonNull LinearLayout viewSystem, @NonNull LinearLayout viewVolume,
      @NonNull LinearLayout viewWnrBeamforming) {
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
    this.titleBar1 = titleBar1;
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

  /**
   * Returns the same LinearLayout that was inflated or passed to bind, so it can be used directly
   * as an activity's content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere; placing it is left to the caller.
   */
  @NonNull
  public static ActivityTuning1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuning1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. The parent is passed
    // only so the inflater can build layout params for the root. Attaching is done separately
    // below so that bind receives the layout's own root, because LayoutInflater.inflate returns
    // the parent instead when it attaches.
    View root = inflater.inflate(R.layout.activity_tuning1, parent, false);
    // Passing attachToParent as true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required child of an already inflated tree, one ID at a time in the order
   * shown, and stops at the first one findViewById cannot find. The root must be a LinearLayout.
   * That cast runs only after all lookups succeed, so a missing ID is reported before a wrong root
   * type could surface as a ClassCastException.
   */
  @NonNull
  public static ActivityTuning1Binding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and overwritten just before each lookup, so after a
    // break it still holds the ID of the view that was not found.
    int id;
    // Every failed lookup breaks out of this block to the error path below. Reaching the return
    // inside means all 35 looked-up views were found.
    missingId: {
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

      // The include root is found by its ID like any other view and then wrapped by its own
      // binding. That child binding is built before any of the remaining lookups run.
      id = R.id.include_view_aea;
      View includeViewAea = rootView.findViewById(id);
      if (includeViewAea == null) {
        break missingId;
      }
      ViewAea1Binding binding_includeViewAea = ViewAea1Binding.bind(includeViewAea);

      id = R.id.include_view_mp_test_restore;
      View includeViewMpTestRestore = rootView.findViewById(id);
      if (includeViewMpTestRestore == null) {
        break missingId;
      }
      ViewMpTestRestore1Binding binding_includeViewMpTestRestore = ViewMpTestRestore1Binding.bind(includeViewMpTestRestore);

      id = R.id.include_view_music_eq;
      View includeViewMusicEq = rootView.findViewById(id);
      if (includeViewMusicEq == null) {
        break missingId;
      }
      ViewMusicEq1Binding binding_includeViewMusicEq = ViewMusicEq1Binding.bind(includeViewMusicEq);

      id = R.id.include_view_system;
      View includeViewSystem = rootView.findViewById(id);
      if (includeViewSystem == null) {
        break missingId;
      }
      ViewSystem1Binding binding_includeViewSystem = ViewSystem1Binding.bind(includeViewSystem);

      id = R.id.include_view_volume;
      View includeViewVolume = rootView.findViewById(id);
      if (includeViewVolume == null) {
        break missingId;
      }
      ViewVolume1Binding binding_includeViewVolume = ViewVolume1Binding.bind(includeViewVolume);

      id = R.id.include_view_wnr_beamforming;
      View includeViewWnrBeamforming = rootView.findViewById(id);
      if (includeViewWnrBeamforming == null) {
        break missingId;
      }
      ViewWnrBeamforming1Binding binding_includeViewWnrBeamforming = ViewWnrBeamforming1Binding.bind(includeViewWnrBeamforming);

      // Only the views listed here are checked; any other views in the layout are not bound and
      // cause no error if absent.
      id = R.id.title_bar1;
      CustomTitleBar titleBar1 = rootView.findViewById(id);
      if (titleBar1 == null) {
        break missingId;
      }

      id = R.id.title_section;
      LinearLayout titleSection = rootView.findViewById(id);
      if (titleSection == null) {
        break missingId;
      }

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

      // The root itself is never looked up. It is cast here, so a tree whose root is not a
      // LinearLayout fails at this point, after every ID check has passed.
      return new ActivityTuning1Binding((LinearLayout) rootView, barAea, barAfc, barHaEq, barInr,
          barMixMode, barMpTestRestore, barMusicEq, barPureToneGenerator, barSpeakerReference,
          barSystem, barVolume, barWnrBeamforming, deviceName, foldUnfoldBtn, foldUnfoldImage,
          binding_includeViewAea, binding_includeViewMpTestRestore, binding_includeViewMusicEq,
          binding_includeViewSystem, binding_includeViewVolume, binding_includeViewWnrBeamforming,
          titleBar1, titleSection, viewAea, viewAfc, viewHaEq, viewInr, viewMixMode,
          viewMpTestRestore, viewMusicEq, viewPureToneGenerator, viewSpeakerReference, viewSystem,
          viewVolume, viewWnrBeamforming);
    }
    // Converts the failing numeric ID into its resource name for the message. For example, if
    // R.id.view_inr is the first ID not found, every later lookup is skipped and the exception
    // names view_inr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
