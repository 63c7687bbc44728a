/*
 * Binds the custom_transparency_options layout, exposing two CustomRadioButtonGrayWithText options
 * and the LinearLayout that holds them. Inflation always ends in bind, which looks up the nature
 * option and then the vocal option before building the holder. surroundSoundOptions and getRoot
 * return the same LinearLayout object, so changing one changes what the other shows.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomRadioButtonGrayWithText;
import com.nornerio.superear.R;

public final class CustomTransparencyOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRadioButtonGrayWithText optionNature;

  @NonNull
  public final CustomRadioButtonGrayWithText optionVocal;

  @NonNull
  public final LinearLayout surroundSoundOptions;

  private CustomTransparencyOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRadioButtonGrayWithText optionNature,
      @NonNull CustomRadioButtonGrayWithText optionVocal,
      @NonNull LinearLayout surroundSoundOptions) {
    this.rootView = rootView;
    this.optionNature = optionNature;
    this.optionVocal = optionVocal;
    this.surroundSoundOptions = surroundSoundOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTransparencyOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout_width and layout_height are not applied until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTransparencyOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and attachment happens in the next step. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.custom_transparency_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTransparencyOptionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.option_nature;
      CustomRadioButtonGrayWithText optionNature = rootView.findViewById(id);
      if (optionNature == null) {
        break missingId;
      }

      id = R.id.option_vocal;
      CustomRadioButtonGrayWithText optionVocal = rootView.findViewById(id);
      if (optionVocal == null) {
        break missingId;
      }

      // This step needs no lookup because the options container is the root view itself. It can
      // only fail with ClassCastException, when the root is not a LinearLayout, and never with the
      // missing-view error.
      LinearLayout surroundSoundOptions = (LinearLayout) rootView;

      return new CustomTransparencyOptionsBinding((LinearLayout) rootView, optionNature, optionVocal,
          surroundSoundOptions);
    }
    // If both options are absent, id is R.id.option_nature, because that lookup runs first and its
    // break skips the vocal check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
