/*
 * Wraps the custom_switch1 layout so callers get its root and child views as typed fields instead
 * of repeated lookups. Both inflate overloads build the view tree and hand it to bind, which finds
 * each required child by id and then builds the immutable holder, or throws naming the first id it
 * could not find. The root must be a LinearLayout, and it also serves as the switchContainer
 * field.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class CustomSwitch1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout switchBackground;

  @NonNull
  public final LinearLayout switchContainer;

  @NonNull
  public final ImageView switchDot0ff;

  @NonNull
  public final ImageView switchDotOn;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private CustomSwitch1Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout switchBackground, @NonNull LinearLayout switchContainer,
      @NonNull ImageView switchDot0ff, @NonNull ImageView switchDotOn) {
    this.rootView = rootView;
    this.switchBackground = switchBackground;
    this.switchContainer = switchContainer;
    this.switchDot0ff = switchDot0ff;
    this.switchDotOn = switchDotOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSwitch1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSwitch1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params and the next
    // lines attach the view if asked. A true attachToParent needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.custom_switch1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSwitch1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.switch_background;
      RelativeLayout switchBackground = rootView.findViewById(id);
      if (switchBackground == null) {
        break missingId;
      }

      // No lookup here: the container is the root itself, so this field and getRoot return the
      // same view.
      LinearLayout switchContainer = (LinearLayout) rootView;

      id = R.id.switch_dot_0ff;
      ImageView switchDot0ff = rootView.findViewById(id);
      if (switchDot0ff == null) {
        break missingId;
      }

      id = R.id.switch_dot_on;
      ImageView switchDotOn = rootView.findViewById(id);
      if (switchDotOn == null) {
        break missingId;
      }

      return new CustomSwitch1Binding((LinearLayout) rootView, switchBackground, switchContainer,
          switchDot0ff, switchDotOn);
    }
    // Reached only after a break, when id holds the lookup that failed; a tree with
    // switch_background but no switch_dot_0ff reports that second id. getResourceName gives the
    // package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
