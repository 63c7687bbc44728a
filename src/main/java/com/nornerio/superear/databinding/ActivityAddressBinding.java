/*
 * Holds typed references to the address list, back button and linear layout of the
 * activity_address layout. Both inflate methods end in bind, which requires every view to be
 * present. The first missing view produces a NullPointerException carrying its resource name.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

/**
 * Instances are built only by bind, and only after all three lookups succeed.
 */
public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView addressListView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout linearLayout;

  private ActivityAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView addressListView, @NonNull Button backButton,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.addressListView = addressListView;
    this.backButton = backButton;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached and added to parent only when attachToParent is true. That
   * path needs a non-null parent.
   */
  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID to id before testing for null. A break therefore carries the
    // failing ID out to the error message.
    missingId: {
      id = R.id.addressListView;
      ListView addressListView = rootView.findViewById(id);
      if (addressListView == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a ConstraintLayout.
      return new ActivityAddressBinding((ConstraintLayout) rootView, addressListView, backButton,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
