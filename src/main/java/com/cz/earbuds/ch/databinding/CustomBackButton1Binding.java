/*
 * Wraps the custom_back_button1 layout, whose LinearLayout root holds an icon and a label, in a
 * holder created through inflate or bind. bind requires both back_icon and back_text to be
 * present.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class CustomBackButton1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView backText;

  private CustomBackButton1Binding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull TextView backText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.backText = backText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomBackButton1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomBackButton1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; passing attachToParent as true requires it to be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.custom_back_button1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomBackButton1Binding bind(@NonNull View rootView) {
    int id;
    // If back_icon is missing, the block is left with id still set to it. back_text is then never
    // looked up, and the message names back_icon.
    missingId: {
      id = R.id.back_icon;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-LinearLayout root fails here
      // with a ClassCastException.
      return new CustomBackButton1Binding((LinearLayout) rootView, backIcon, backText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
