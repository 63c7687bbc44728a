/*
 * Binds the custom_surround_options layout: a LinearLayout root holding two
 * CustomRadioButtonGrayWithText options, cinema and game. inflate builds the tree and calls bind,
 * which finds both options by ID, reuses the root as the options container and throws a
 * NullPointerException naming the first missing option.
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

public final class CustomSurroundOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRadioButtonGrayWithText optionCinema;

  @NonNull
  public final CustomRadioButtonGrayWithText optionGame;

  /**
   * Points at the root LinearLayout rather than a separate child.
   */
  @NonNull
  public final LinearLayout surroundSoundOptions;

  private CustomSurroundOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomRadioButtonGrayWithText optionCinema,
      @NonNull CustomRadioButtonGrayWithText optionGame,
      @NonNull LinearLayout surroundSoundOptions) {
    this.rootView = rootView;
    this.optionCinema = optionCinema;
    this.optionGame = optionGame;
    this.surroundSoundOptions = surroundSoundOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSurroundOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSurroundOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, run only when attachToParent is true and then
    // requiring a non-null parent.
    View root = inflater.inflate(R.layout.custom_surround_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSurroundOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The found view must be a CustomRadioButtonGrayWithText or the implicit cast here throws
      // ClassCastException; option_cinema is checked before option_game, so it is reported if both
      // are missing.
      CustomRadioButtonGrayWithText optionCinema = rootView.findViewById(R.id.option_cinema);
      if (optionCinema == null) {
        id = R.id.option_cinema;
        break missingId;
      }

      CustomRadioButtonGrayWithText optionGame = rootView.findViewById(R.id.option_game);
      if (optionGame == null) {
        id = R.id.option_game;
        break missingId;
      }

      // The container needs no lookup because it is the root; this cast, reached only after both
      // options are found, fails for a root that is not a LinearLayout.
      LinearLayout surroundSoundOptions = (LinearLayout) rootView;

      return new CustomSurroundOptionsBinding((LinearLayout) rootView, optionCinema, optionGame,
          surroundSoundOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
