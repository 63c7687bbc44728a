/*
 * Gives typed access to the activity_leftear layout: two buttons, seven numbered text fields and a
 * linear layout under a ConstraintLayout root. inflate builds the tree and hands its root to bind,
 * which finds all ten views in declaration order. bind throws for the first one that is missing,
 * so the constructor always gets a complete set. The binding only holds references; it reads and
 * stores no text from the fields.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class ActivityLeftearBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  /**
   * editText1 to editText7 are separate fields with separate ids; code that treats them as a
   * sequence must list all seven, since no array or list is kept here.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final EditText editText4;

  @NonNull
  public final EditText editText5;

  @NonNull
  public final EditText editText6;

  @NonNull
  public final EditText editText7;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button nextButton;

  /**
   * Private; reached only from bind, with the arguments in the same order as the fields are
   * declared.
   */
  private ActivityLeftearBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull EditText editText1, @NonNull EditText editText2, @NonNull EditText editText3,
      @NonNull EditText editText4, @NonNull EditText editText5, @NonNull EditText editText6,
      @NonNull EditText editText7, @NonNull LinearLayout linearLayout, @NonNull Button nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.editText1 = editText1;
    this.editText2 = editText2;
    this.editText3 = editText3;
    this.editText4 = editText4;
    this.editText5 = editText5;
    this.editText6 = editText6;
    this.editText7 = editText7;
    this.linearLayout = linearLayout;
    this.nextButton = nextButton;
  }

  /**
   * Returns the ConstraintLayout root, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeftearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with a parent but without attaching gives the root layout params from that parent;
   * attaching, when asked, is a separate addView call that needs parent to be non-null.
   */
  @NonNull
  public static ActivityLeftearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_leftear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all ten ids; findViewById also checks rootView
   * itself, not just its children.
   */
  @NonNull
  public static ActivityLeftearBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The ten lookups run in declaration order, so when two are missing, say editText3 and
    // nextButton, only editText3 is reported.
    missingId: {
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.editText1;
      EditText editText1 = rootView.findViewById(id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = rootView.findViewById(id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.editText3;
      EditText editText3 = rootView.findViewById(id);
      if (editText3 == null) {
        break missingId;
      }

      id = R.id.editText4;
      EditText editText4 = rootView.findViewById(id);
      if (editText4 == null) {
        break missingId;
      }

      id = R.id.editText5;
      EditText editText5 = rootView.findViewById(id);
      if (editText5 == null) {
        break missingId;
      }

      id = R.id.editText6;
      EditText editText6 = rootView.findViewById(id);
      if (editText6 == null) {
        break missingId;
      }

      id = R.id.editText7;
      EditText editText7 = rootView.findViewById(id);
      if (editText7 == null) {
        break missingId;
      }

      // Uses the same linearLayout id name as the info layout; since the search stays under
      // rootView, each layout's view is found separately.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      // Reached only after all ten views are non-null; the cast assumes the root is a
      // ConstraintLayout.
      return new ActivityLeftearBinding((ConstraintLayout) rootView, backButton, editText1,
          editText2, editText3, editText4, editText5, editText6, editText7, linearLayout,
          nextButton);
    }
    // The resource name of the id that failed becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
