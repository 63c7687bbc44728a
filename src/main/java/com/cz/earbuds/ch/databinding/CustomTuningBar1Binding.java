/*
 * Gives typed access to the two icons and the title of the custom_tuning_bar1 layout, rooted at a
 * LinearLayout. inflate builds the tree and passes it to bind. bind resolves icon_less, icon_more
 * and title in that order, and throws naming the first missing id before any holder exists.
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

public final class CustomTuningBar1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconLess;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private CustomTuningBar1Binding(@NonNull LinearLayout rootView, @NonNull ImageView iconLess,
      @NonNull ImageView iconMore, @NonNull TextView title) {
    this.rootView = rootView;
    this.iconLess = iconLess;
    this.iconMore = iconMore;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomTuningBar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTuningBar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attachment is left to addView below; attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.custom_tuning_bar1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTuningBar1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.icon_less;
      ImageView iconLess = rootView.findViewById(id);
      if (iconLess == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = rootView.findViewById(id);
      if (iconMore == null) {
        break missingId;
      }

      // findViewById searches the root and its descendants, so a view with this id anywhere in the
      // tree satisfies the lookup.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CustomTuningBar1Binding((LinearLayout) rootView, iconLess, iconMore, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
