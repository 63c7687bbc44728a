/*
 * Binds the dialog_date layout: a title, a DatePicker and cancel and confirm buttons under a
 * LinearLayout root. Inflating with the one-argument overload gives a tree with no parent whose
 * root, from getRoot, can be placed in any container. bind checks four ids in order and throws on
 * the first one absent, so a returned binding always has all four views.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class DialogDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final TextView titleView;

  private DialogDateBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull DatePicker datePicker, @NonNull Button sureButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.datePicker = datePicker;
    this.sureButton = sureButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout parameters from, so the
    // root's layout_width and layout_height are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the dialog's own root and not the
    // parent. If attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // cancelButton, sureButton and titleView are the same ids used by the input and popup
      // dialogs. Each lookup searches only this tree, so the names resolve to this dialog's own
      // views.
      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.datePicker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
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

      // All four lookups have succeeded, so the only failure left is a ClassCastException from a
      // root that is not a LinearLayout.
      return new DialogDateBinding((LinearLayout) rootView, cancelButton, datePicker, sureButton,
          titleView);
    }
    // If the buttons are found but datePicker is missing, id is R.id.datePicker and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
