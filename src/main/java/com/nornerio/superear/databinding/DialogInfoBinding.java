/*
 * Binds the dialog_info layout: a title, an information text and a single confirm button under a
 * LinearLayout root. Unlike the date, input and popup dialogs, it has no cancel button. bind
 * resolves the three ids in order and builds the holder only when all three are present, so every
 * field is non-null.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class DialogInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final TextView titleView;

  private DialogInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView infoView,
      @NonNull Button sureButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.infoView = infoView;
    this.sureButton = sureButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The root's layout_width and layout_height take
    // effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the layout's root rather than the parent.
    // Attaching is done by addView only when asked, and it needs a parent.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // infoView is checked first. With every child missing, the reported id is infoView.
      id = R.id.infoView;
      TextView infoView = rootView.findViewById(id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.sureButton;
      Button sureButton = rootView.findViewById(id);
      if (sureButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after the lookups, so missing children are reported before
      // a wrong root type.
      return new DialogInfoBinding((LinearLayout) rootView, infoView, sureButton, titleView);
    }
    // For example, with infoView present but sureButton missing, the break leaves id at
    // R.id.sureButton and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
