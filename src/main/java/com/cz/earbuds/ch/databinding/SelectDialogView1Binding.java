/*
 * Binds the three TextViews of the select_dialog_view1 layout, doubleEar, leftEar and rightEar,
 * under a LinearLayout root. inflate passes the inflated root to bind, which looks up the three
 * views in that order and throws a NullPointerException naming the first id it cannot find, so
 * every field of a returned binding is non-null.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class SelectDialogView1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doubleEar;

  @NonNull
  public final TextView leftEar;

  @NonNull
  public final TextView rightEar;

  private SelectDialogView1Binding(@NonNull LinearLayout rootView, @NonNull TextView doubleEar,
      @NonNull TextView leftEar, @NonNull TextView rightEar) {
    this.rootView = rootView;
    this.doubleEar = doubleEar;
    this.leftEar = leftEar;
    this.rightEar = rightEar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDialogView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDialogView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters, and when attachToParent is true it must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.select_dialog_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its subtree holds all three ids and its
   * root is a LinearLayout, as the cast at the return requires.
   */
  @NonNull
  public static SelectDialogView1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.double_ear;
      TextView doubleEar = rootView.findViewById(id);
      if (doubleEar == null) {
        break missingId;
      }

      id = R.id.left_ear;
      TextView leftEar = rootView.findViewById(id);
      if (leftEar == null) {
        break missingId;
      }

      id = R.id.right_ear;
      TextView rightEar = rootView.findViewById(id);
      if (rightEar == null) {
        break missingId;
      }

      // Example: if only right_ear is missing, the first two lookups pass, id ends as
      // R.id.right_ear, and that name appears in the exception message.
      return new SelectDialogView1Binding((LinearLayout) rootView, doubleEar, leftEar, rightEar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
