/*
 * Binds the adapter_input layout, a FrameLayout holding one required EditText, and throws if that
 * EditText is not found.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class AdapterInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText inputText;

  private AdapterInputBinding(@NonNull FrameLayout rootView, @NonNull EditText inputText) {
    this.rootView = rootView;
    this.inputText = inputText;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the layout root rather than parent, which is what
    // bind receives.
    View root = inflater.inflate(R.layout.adapter_input, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInputBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the id that
    // failed.
    int id;
    missingId: {
      id = R.id.inputText;
      EditText inputText = rootView.findViewById(id);
      if (inputText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new AdapterInputBinding((FrameLayout) rootView, inputText);
    }
    // getResourceName turns R.id.inputText into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
