/*
 * Binds the adapter_regions layout, a FrameLayout root with two text views and a nested
 * LinearLayout, all required. inflate creates the tree and passes the root to bind, which resolves
 * the three children by id in order. The first child not found aborts binding with an exception
 * naming its resource.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class AdapterRegionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final LinearLayout regionsLayout;

  @NonNull
  public final TextView titleLabel;

  private AdapterRegionsBinding(@NonNull FrameLayout rootView, @NonNull TextView infoLabel,
      @NonNull LinearLayout regionsLayout, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.infoLabel = infoLabel;
    this.regionsLayout = regionsLayout;
    this.titleLabel = titleLabel;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterRegionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterRegionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params and returns the
    // layout root, not parent.
    View root = inflater.inflate(R.layout.adapter_regions, parent, false);
    // parent has to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterRegionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run infoLabel, regionsLayout, titleLabel; a break leaves id at the first of these
    // that was not found.
    missingId: {
      id = R.id.infoLabel;
      TextView infoLabel = rootView.findViewById(id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.regionsLayout;
      LinearLayout regionsLayout = rootView.findViewById(id);
      if (regionsLayout == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new AdapterRegionsBinding((FrameLayout) rootView, infoLabel, regionsLayout, titleLabel);
    }
    // getResourceName expands the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
