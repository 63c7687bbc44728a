/*
 * Binds the dialog_popup layout: a title, an information text, and cancel and confirm buttons
 * under a LinearLayout root. It combines the ids of the info dialog with the cancel button of the
 * input and date dialogs. bind resolves them in a fixed order and returns a holder only if all
 * four exist; otherwise it throws NullPointerException naming the first one missing.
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

public final class DialogPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView infoView;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final TextView titleView;

  private DialogPopupBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView infoView, @NonNull Button sureButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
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
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps no layout parameters from the layout file until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so bind always sees the popup's own root. A true
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // cancelButton is checked first. A tree lacking every child reports cancelButton.
      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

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

      // The root cast runs only after all four lookups succeed, so missing children are reported
      // before a wrong root type.
      return new DialogPopupBinding((LinearLayout) rootView, cancelButton, infoView, sureButton,
          titleView);
    }
    // For example, with the buttons and infoView present but titleView missing, the last break
    // leaves id at R.id.titleView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
