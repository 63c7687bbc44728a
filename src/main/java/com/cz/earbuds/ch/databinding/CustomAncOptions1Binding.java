/*
 * Binds the custom_anc_options1 layout. inflate creates the tree and passes it to bind, which
 * looks up seven child views by ID and builds a holder whose final fields callers use directly.
 * The root view is exposed twice, once through getRoot and once as surroundSoundOptions.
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
import com.cz.earbuds.ch.custom.CustomOvalButtonBlue;
import com.cz.earbuds.ch.custom.CustomRadioButtonWithImage;
import com.google.android.material.slider.Slider;

public final class CustomAncOptions1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomOvalButtonBlue adaptiveButton;

  @NonNull
  public final Slider adaptiveSlider;

  @NonNull
  public final CustomRadioButtonWithImage ancOptionProfile1;

  @NonNull
  public final CustomRadioButtonWithImage ancOptionProfile2;

  @NonNull
  public final CustomRadioButtonWithImage ancOptionProfile3;

  @NonNull
  public final LinearLayout btnDecrease;

  @NonNull
  public final LinearLayout btnIncrease;

  @NonNull
  public final LinearLayout surroundSoundOptions;

  /**
   * Private, so bind is the only way to create an instance; the three profile parameters share a
   * type, so their order must match the call in bind.
   */
  private CustomAncOptions1Binding(@NonNull LinearLayout rootView,
      @NonNull CustomOvalButtonBlue adaptiveButton, @NonNull Slider adaptiveSlider,
      @NonNull CustomRadioButtonWithImage ancOptionProfile1,
      @NonNull CustomRadioButtonWithImage ancOptionProfile2,
      @NonNull CustomRadioButtonWithImage ancOptionProfile3, @NonNull LinearLayout btnDecrease,
      @NonNull LinearLayout btnIncrease, @NonNull LinearLayout surroundSoundOptions) {
    this.rootView = rootView;
    this.adaptiveButton = adaptiveButton;
    this.adaptiveSlider = adaptiveSlider;
    this.ancOptionProfile1 = ancOptionProfile1;
    this.ancOptionProfile2 = ancOptionProfile2;
    this.ancOptionProfile3 = ancOptionProfile3;
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.surroundSoundOptions = surroundSoundOptions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAncOptions1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAncOptions1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind gets the layout root. The parent only supplies
    // layout params, and passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_anc_options1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first missing one ends the search. For example, if
   * anc_option_profile1 is found but anc_option_profile2 is not, id still holds profile2 at the
   * break and the later lookups never run.
   */
  @NonNull
  public static CustomAncOptions1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adaptive_button;
      CustomOvalButtonBlue adaptiveButton = rootView.findViewById(id);
      if (adaptiveButton == null) {
        break missingId;
      }

      id = R.id.adaptive_slider;
      Slider adaptiveSlider = rootView.findViewById(id);
      if (adaptiveSlider == null) {
        break missingId;
      }

      id = R.id.anc_option_profile1;
      CustomRadioButtonWithImage ancOptionProfile1 = rootView.findViewById(id);
      if (ancOptionProfile1 == null) {
        break missingId;
      }

      id = R.id.anc_option_profile2;
      CustomRadioButtonWithImage ancOptionProfile2 = rootView.findViewById(id);
      if (ancOptionProfile2 == null) {
        break missingId;
      }

      id = R.id.anc_option_profile3;
      CustomRadioButtonWithImage ancOptionProfile3 = rootView.findViewById(id);
      if (ancOptionProfile3 == null) {
        break missingId;
      }

      id = R.id.btn_decrease;
      LinearLayout btnDecrease = rootView.findViewById(id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.btn_increase;
      LinearLayout btnIncrease = rootView.findViewById(id);
      if (btnIncrease == null) {
        break missingId;
      }

      // surroundSoundOptions is not searched for, because it is the root view itself. It and
      // getRoot return the same object, and no missing-ID check applies to it.
      LinearLayout surroundSoundOptions = (LinearLayout) rootView;

      return new CustomAncOptions1Binding((LinearLayout) rootView, adaptiveButton, adaptiveSlider,
          ancOptionProfile1, ancOptionProfile2, ancOptionProfile3, btnDecrease, btnIncrease,
          surroundSoundOptions);
    }
    // Resolves the numeric ID held at the break into a resource name, so the exception says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
