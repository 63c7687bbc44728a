/*
 * Wraps layout vw_list_item, whose root is itself a TextView, so rootView and listItemText are the
 * same object. bind performs no id lookup and only checks for null and casts, unlike bindings
 * whose views sit below the root.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class VwListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listItemText;

  private VwListItemBinding(@NonNull TextView rootView, @NonNull TextView listItemText) {
    this.rootView = rootView;
    this.listItemText = listItemText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VwListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VwListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vw_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VwListItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently and produce a binding with null fields, so this check is
    // the only place a null root is rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TextView fails here with ClassCastException.
    TextView listItemText = (TextView) rootView;
    return new VwListItemBinding((TextView) rootView, listItemText);
  }
}
