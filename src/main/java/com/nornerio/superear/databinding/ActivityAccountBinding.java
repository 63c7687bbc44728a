/*
 * Binds the list view, back button and linear layout of the activity_account layout to typed
 * fields. inflate creates the layout and passes its root to bind. bind checks each view in turn
 * and throws a NullPointerException with the resource name of the first one that is missing.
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
 * The fields are final and are set only by the private constructor, which bind calls.
 */
public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView accountListView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout linearLayout;

  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView accountListView, @NonNull Button backButton,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.accountListView = accountListView;
    this.backButton = backButton;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the inflated root is added to parent, which must not be null
   * then. Otherwise the view is returned unattached.
   */
  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block before the constructor call, and id still holds
    // that lookup's ID for the message below.
    missingId: {
      id = R.id.accountListView;
      ListView accountListView = rootView.findViewById(id);
      if (accountListView == null) {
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

      // The root is cast to ConstraintLayout, so the layout's root element must be of that type.
      return new ActivityAccountBinding((ConstraintLayout) rootView, accountListView, backButton,
          linearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
