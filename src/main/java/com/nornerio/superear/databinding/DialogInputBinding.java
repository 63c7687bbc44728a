/*
 * Binds the dialog_input layout: a title, an EditText for user input, and cancel and confirm
 * buttons under a LinearLayout root. The inflate overloads build the tree and bind resolves the
 * four children once, in a fixed order, throwing on the first id it cannot find. Callers read the
 * entered text through inputText and wire the two buttons through their fields.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class DialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final Button sureButton;

  @NonNull
  public final TextView titleView;

  private DialogInputBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull EditText inputText, @NonNull Button sureButton, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.inputText = inputText;
    this.sureButton = sureButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_width and layout_height from the layout are not
    // applied until it is placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the returned view is this layout's root. The parent only
    // shapes the layout parameters, and addView below attaches when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // The lookup is assigned to EditText, so a view of another type under inputText fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.inputText;
      EditText inputText = rootView.findViewById(id);
      if (inputText == null) {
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

      // All four views were found; only a root that is not a LinearLayout can still fail, here
      // with ClassCastException.
      return new DialogInputBinding((LinearLayout) rootView, cancelButton, inputText, sureButton,
          titleView);
    }
    // With cancelButton present and inputText absent, the message names inputText, and sureButton
    // and titleView are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
