/*
 * Holds the views of the custom_tuning_bar layout: a less icon, a more icon and a title under a
 * LinearLayout root. Callers inflate or bind once and keep the instance. Every field is final and
 * non-null after construction, because bind refuses to build the holder unless all three children
 * are found.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class CustomTuningBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconLess;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final TextView title;

  private CustomTuningBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconLess,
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
  public static CustomTuningBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root stands alone until a
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTuningBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below does it instead, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.custom_tuning_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTuningBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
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

      // The title lookup is limited to this root's subtree, so a view with the same id elsewhere
      // in the window is not picked up.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CustomTuningBarBinding((LinearLayout) rootView, iconLess, iconMore, title);
    }
    // If the icons are present but title is missing, id is R.id.title here and the exception
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
