/*
 * Wraps the custom_switch layout so callers reach its background, its container and its two dot
 * images through typed fields instead of repeated lookups. Both inflate overloads build the view
 * tree and hand it to bind, which finds each child once and builds a holder whose fields never
 * change; bind can also be called on a tree inflated elsewhere. The root must be a LinearLayout,
 * and it also serves as switchContainer.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class CustomSwitchBinding implements ViewBinding {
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

  private CustomSwitchBinding(@NonNull LinearLayout rootView,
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
  public static CustomSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters and
    // the call returns the inflated root rather than the parent. Attaching is done separately
    // below, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.switch_background;
      RelativeLayout switchBackground = rootView.findViewById(id);
      if (switchBackground == null) {
        break missingId;
      }

      // The container is the root itself, so it has no lookup or null check and can never be the
      // view reported as missing. A root that is not a LinearLayout fails here with
      // ClassCastException, before either dot lookup runs.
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

      return new CustomSwitchBinding((LinearLayout) rootView, switchBackground, switchContainer,
          switchDot0ff, switchDotOn);
    }
    // Control only reaches this point through a break, so id still holds the first id whose lookup
    // returned null. For example, if switch_background and switch_dot_0ff are found but
    // switch_dot_on is absent, getResourceName turns R.id.switch_dot_on into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
