/*
 * Collects the five required children of the adapter_item layout into final fields of a holder
 * rooted at a FrameLayout. inflate builds the view tree and forwards its root to bind; bind looks
 * up each child by id in a set order and throws for the first one not found. One child is typed as
 * the third-party RoundedImageView, so the layout must use that view type at that id.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornerio.superear.R;

public final class AdapterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowIamge;

  @NonNull
  public final RoundedImageView headImageView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView titleLabel;

  private AdapterItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrowIamge,
      @NonNull RoundedImageView headImageView, @NonNull ImageView iconImage,
      @NonNull TextView infoLabel, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.arrowIamge = arrowIamge;
    this.headImageView = headImageView;
    this.iconImage = iconImage;
    this.infoLabel = infoLabel;
    this.titleLabel = titleLabel;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets parent supply the layout params while inflate still
    // returns this layout's root.
    View root = inflater.inflate(R.layout.adapter_item, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both arrowIamge and titleLabel are absent, only arrowIamge is reported, because it is
    // checked first and the break skips the rest.
    missingId: {
      id = R.id.arrowIamge;
      ImageView arrowIamge = rootView.findViewById(id);
      if (arrowIamge == null) {
        break missingId;
      }

      id = R.id.headImageView;
      // The found view is assigned to a RoundedImageView variable, so a view of another type at
      // this id throws a ClassCastException instead of reaching the null check.
      RoundedImageView headImageView = rootView.findViewById(id);
      if (headImageView == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = rootView.findViewById(id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = rootView.findViewById(id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root cast throws if the layout's root is not a FrameLayout.
      return new AdapterItemBinding((FrameLayout) rootView, arrowIamge, headImageView, iconImage,
          infoLabel, titleLabel);
    }
    // Reached only after a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
