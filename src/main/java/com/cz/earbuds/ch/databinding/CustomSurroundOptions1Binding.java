/*
 * Gives typed access to the custom_surround_options1 layout: a LinearLayout root, also exposed as
 * surroundSoundOptions, holding two CustomRadioButtonGrayWithText views. inflate builds the layout
 * and hands the root to bind. bind finds both option views by ID, then builds the holder. The
 * first option not found is named in a NullPointerException.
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

public final class CustomSurroundOptions1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRadioButtonGrayWithText optionCinema;

  @NonNull
  public final CustomRadioButtonGrayWithText optionGame;

  /**
   * The same object as rootView, taken from the root in bind rather than found by ID.
   */
  @NonNull
  public final LinearLayout surroundSoundOptions;

  private CustomSurroundOptions1Binding(@NonNull LinearLayout rootView,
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
  public static CustomSurroundOptions1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSurroundOptions1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters. addView below attaches when requested and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.custom_surround_options1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSurroundOptions1Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break carries the missing ID to the throw. If option_game
    // alone is absent, id is R.id.option_game there.
    missingId: {
      id = R.id.option_cinema;
      // findViewById is generic, so the assignment casts the result. A view of another class with
      // this ID throws ClassCastException instead of the missing-ID error.
      CustomRadioButtonGrayWithText optionCinema = rootView.findViewById(id);
      if (optionCinema == null) {
        break missingId;
      }

      id = R.id.option_game;
      CustomRadioButtonGrayWithText optionGame = rootView.findViewById(id);
      if (optionGame == null) {
        break missingId;
      }

      // Runs only after both options are found. It throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout surroundSoundOptions = (LinearLayout) rootView;

      return new CustomSurroundOptions1Binding((LinearLayout) rootView, optionCinema, optionGame,
          surroundSoundOptions);
    }
    // Converts the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
