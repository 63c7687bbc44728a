/*
 * Binds the custom_anc_options layout, a LinearLayout root, to a holder of eight views. Seven come
 * from id lookups: an oval button, a Material slider, three radio buttons with images, and two
 * LinearLayouts. The eighth is the root itself under a second name. inflate builds the tree and
 * passes the root to bind. bind checks the seven ids in order and throws for the first one
 * missing, then builds the holder. The oval and radio button types come from another package, so
 * views at those ids must be of those classes.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomOvalButtonBlue;
import com.norratix.earbuds.hearclarity.custom.CustomRadioButtonWithImage;
import com.google.android.material.slider.Slider;
import com.nornerio.superear.R;

public final class CustomAncOptionsBinding implements ViewBinding {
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

  private CustomAncOptionsBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAncOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAncOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, while parent, when given, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.custom_anc_options, parent, false);
    // attachToParent true calls addView on parent, so parent must be non-null then.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAncOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the first missing lookup; if adaptive_slider and btn_increase are both
    // absent, the message names adaptive_slider.
    missingId: {
      id = R.id.adaptive_button;
      // Assigning to a CustomOvalButtonBlue variable means a view of another class at this id
      // throws a ClassCastException rather than reaching the null check.
      CustomOvalButtonBlue adaptiveButton = rootView.findViewById(id);
      if (adaptiveButton == null) {
        break missingId;
      }

      id = R.id.adaptive_slider;
      // adaptiveSlider is a Material Slider, so the view at adaptive_slider must be that class or
      // a subclass.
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

      // The root view itself is the surround sound options container.
      LinearLayout surroundSoundOptions = (LinearLayout) rootView;

      // rootView and surroundSoundOptions refer to the same object, so getRoot and that field
      // return one view. No lookup guards that entry, so it never appears in the missing-id error.
      // A root that is not a LinearLayout throws a ClassCastException at the earlier cast.
      return new CustomAncOptionsBinding((LinearLayout) rootView, adaptiveButton, adaptiveSlider,
          ancOptionProfile1, ancOptionProfile2, ancOptionProfile3, btnDecrease, btnIncrease,
          surroundSoundOptions);
    }
    // Only the seven looked-up ids can reach this line; the message carries the failed id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
