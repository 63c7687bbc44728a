/*
 * Holds typed references to the views of layout view_system_info_image_version: six EditText
 * fields and nine TextView fields under a ConstraintLayout root. Both inflate methods end in bind,
 * and bind can also be called on a view tree that already exists. bind looks up each of the
 * fifteen ids in turn and builds an instance only when every lookup succeeds, so no public field
 * of a returned object is null. The fields are assigned once in the private constructor and cannot
 * change afterwards.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

/**
 * The constructor is private, so bind is the only way to obtain an instance, and every instance
 * has passed its null checks.
 */
public final class ViewSystemInfoImageVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextTextDhaCustomerVersion;

  @NonNull
  public final EditText editTextTextDhaImageVersion;

  @NonNull
  public final EditText editTextTextDspCustomerVersion;

  @NonNull
  public final EditText editTextTextDspImageVersion;

  @NonNull
  public final EditText editTextTextMcuCustomerVersion;

  @NonNull
  public final EditText editTextTextMcuImageVersion;

  /**
   * The TextView fields use the ids textView6 through textView16 with gaps at 9 and 13; bind never
   * looks up views with those two numbers.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  private ViewSystemInfoImageVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextTextDhaCustomerVersion,
      @NonNull EditText editTextTextDhaImageVersion,
      @NonNull EditText editTextTextDspCustomerVersion,
      @NonNull EditText editTextTextDspImageVersion,
      @NonNull EditText editTextTextMcuCustomerVersion,
      @NonNull EditText editTextTextMcuImageVersion, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView14,
      @NonNull TextView textView15, @NonNull TextView textView16, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8) {
    this.rootView = rootView;
    this.editTextTextDhaCustomerVersion = editTextTextDhaCustomerVersion;
    this.editTextTextDhaImageVersion = editTextTextDhaImageVersion;
    this.editTextTextDspCustomerVersion = editTextTextDspCustomerVersion;
    this.editTextTextDspImageVersion = editTextTextDspImageVersion;
    this.editTextTextMcuCustomerVersion = editTextTextMcuCustomerVersion;
    this.editTextTextMcuImageVersion = editTextTextMcuImageVersion;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params from the root's layout_*
   * attributes, and the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ViewSystemInfoImageVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false, so parent only supplies layout params for the root;
   * attaching happens afterwards through addView. If attachToParent is true, parent must be
   * non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ViewSystemInfoImageVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_system_info_image_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing one of the ids throws here even though the
    // root may already be inside parent.
    return bind(root);
  }

  /**
   * rootView must itself be a ConstraintLayout, or the cast in the return throws
   * ClassCastException; a found view of a different type than its field also throws
   * ClassCastException at assignment. Example: if editTextText_dsp_image_version is absent, the
   * first three lookups succeed, the fourth sets id to that view's id, its null check breaks out,
   * and the exception names that resource.
   */
  @NonNull
  public static ViewSystemInfoImageVersionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.editTextText_dha_customer_version;
      EditText editTextTextDhaCustomerVersion = rootView.findViewById(id);
      if (editTextTextDhaCustomerVersion == null) {
        break missingId;
      }

      id = R.id.editTextText_dha_image_version;
      EditText editTextTextDhaImageVersion = rootView.findViewById(id);
      if (editTextTextDhaImageVersion == null) {
        break missingId;
      }

      id = R.id.editTextText_dsp_customer_version;
      EditText editTextTextDspCustomerVersion = rootView.findViewById(id);
      if (editTextTextDspCustomerVersion == null) {
        break missingId;
      }

      id = R.id.editTextText_dsp_image_version;
      EditText editTextTextDspImageVersion = rootView.findViewById(id);
      if (editTextTextDspImageVersion == null) {
        break missingId;
      }

      id = R.id.editTextText_mcu_customer_version;
      EditText editTextTextMcuCustomerVersion = rootView.findViewById(id);
      if (editTextTextMcuCustomerVersion == null) {
        break missingId;
      }

      id = R.id.editTextText_mcu_image_version;
      EditText editTextTextMcuImageVersion = rootView.findViewById(id);
      if (editTextTextMcuImageVersion == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = rootView.findViewById(id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      return new ViewSystemInfoImageVersionBinding((ConstraintLayout) rootView,
          editTextTextDhaCustomerVersion, editTextTextDhaImageVersion, editTextTextDspCustomerVersion, editTextTextDspImageVersion, editTextTextMcuCustomerVersion, editTextTextMcuImageVersion, textView10, textView11, textView12, textView14, textView15, textView16, textView6, textView7, textView8);
    }
    // getResourceName converts the int id into package:type/entry text, so the message shows a
    // readable name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; a missing view ends bind with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
