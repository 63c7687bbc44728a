/*
 * Binds the dialog_image layout: an ImageView and a close Button inside a LinearLayout root. The
 * inflate overloads build the tree and pass it to bind, which finds both children once. Callers
 * then read the two fields and getRoot instead of calling findViewById themselves.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class DialogImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final ImageView imageView;

  private DialogImageBinding(@NonNull LinearLayout rootView, @NonNull Button buttonClose,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout parameters are dropped until the view is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. addView attaches afterwards when requested,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonClose;
      Button buttonClose = rootView.findViewById(id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Both children were found, so the holder is built. The root cast is the only step left that
      // can fail.
      return new DialogImageBinding((LinearLayout) rootView, buttonClose, imageView);
    }
    // If buttonClose is absent, imageView is never looked up, and the message names buttonClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
