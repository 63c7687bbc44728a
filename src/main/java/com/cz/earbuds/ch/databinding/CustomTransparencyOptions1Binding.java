/*
 * Binds the custom_transparency_options1 layout: two CustomRadioButtonGrayWithText children plus
 * the root LinearLayout, which is also exposed as surroundSoundOptions. inflate creates the tree
 * and defers to bind. bind checks both option ids in order, then either constructs the holder or
 * throws with the resource name of the first one absent.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomRadioButtonGrayWithText;

public final class CustomTransparencyOptions1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRadioButtonGrayWithText optionNature;

  @NonNull
  public final CustomRadioButtonGrayWithText optionVocal;

  @NonNull
  public final LinearLayout surroundSoundOptions;

  private CustomTransparencyOptions1Binding(@NonNull LinearLayout rootView,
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
  public static CustomTransparencyOptions1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTransparencyOptions1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes layout params here. Attaching is done by hand below
    // and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.custom_transparency_options1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTransparencyOptions1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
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

      // Taken from the root without findViewById, so it cannot be missing; it is the same object
      // getRoot returns.
      LinearLayout surroundSoundOptions = (LinearLayout) rootView;

      return new CustomTransparencyOptions1Binding((LinearLayout) rootView, optionNature,
          optionVocal, surroundSoundOptions);
    }
    // If option_nature is found but option_vocal is not, id still equals R.id.option_vocal here,
    // so the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
