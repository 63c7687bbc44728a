/*
 * Holds typed references to the views of the view_speaker_reference layout: a LinearLayout root
 * with ten left and ten right TextViews plus a speakerReferenceVersion TextView. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or hand an
 * existing view tree to bind directly. bind looks up every required ID in a fixed order and builds
 * the binding only when all are found; otherwise it throws with the resource name of the first
 * missing ID. Once built, the binding's references never change, and getRoot returns the view that
 * was bound.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

/**
 * Implements the ViewBinding contract, so code that only knows ViewBinding can still reach the
 * root through getRoot.
 */
public final class ViewSpeakerReferenceBinding implements ViewBinding {
  /**
   * The view passed to bind; kept private and exposed only through getRoot, and typed as
   * LinearLayout because bind casts it to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once in the constructor; the left and right fields
   * come in matching pairs with the same suffix on both sides.
   */
  @NonNull
  public final TextView left1000;

  @NonNull
  public final TextView left12000;

  @NonNull
  public final TextView left125;

  @NonNull
  public final TextView left2000;

  @NonNull
  public final TextView left250;

  @NonNull
  public final TextView left4000;

  @NonNull
  public final TextView left500;

  @NonNull
  public final TextView left6000;

  @NonNull
  public final TextView left64;

  @NonNull
  public final TextView left8000;

  @NonNull
  public final TextView right1000;

  @NonNull
  public final TextView right12000;

  @NonNull
  public final TextView right125;

  @NonNull
  public final TextView right2000;

  @NonNull
  public final TextView right250;

  @NonNull
  public final TextView right4000;

  @NonNull
  public final TextView right500;

  @NonNull
  public final TextView right6000;

  @NonNull
  public final TextView right64;

  @NonNull
  public final TextView right8000;

  @NonNull
  public final TextView speakerReferenceVersion;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the argument order must match the order bind passes them in, since all twenty-one share the
   * TextView type and a swap would compile but wire the wrong view.
   */
  private ViewSpeakerReferenceBinding(@NonNull LinearLayout rootView, @NonNull TextView left1000,
      @NonNull TextView left12000, @NonNull TextView left125, @NonNull TextView left2000,
      @NonNull TextView left250, @NonNull TextView left4000, @NonNull TextView left500,
      @NonNull TextView left6000, @NonNull TextView left64, @NonNull TextView left8000,
      @NonNull TextView right1000, @NonNull TextView right12000, @NonNull TextView right125,
      @NonNull TextView right2000, @NonNull TextView right250, @NonNull TextView right4000,
      @NonNull TextView right500, @NonNull TextView right6000, @NonNull TextView right64,
      @NonNull TextView right8000, @NonNull TextView speakerReferenceVersion) {
    this.rootView = rootView;
    this.left1000 = left1000;
    this.left12000 = left12000;
    this.left125 = left125;
    this.left2000 = left2000;
    this.left250 = left250;
    this.left4000 = left4000;
    this.left500 = left500;
    this.left6000 = left6000;
    this.left64 = left64;
    this.left8000 = left8000;
    this.right1000 = right1000;
    this.right12000 = right12000;
    this.right125 = right125;
    this.right2000 = right2000;
    this.right250 = right250;
    this.right4000 = right4000;
    this.right500 = right500;
    this.right6000 = right6000;
    this.right64 = right64;
    this.right8000 = right8000;
    this.speakerReferenceVersion = speakerReferenceVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored root itself, typed as LinearLayout so callers need no cast.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ViewSpeakerReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpeakerReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below lets the inflater still use a non-null parent to
    // build layout parameters for the root, while this method decides about attaching.
    View root = inflater.inflate(R.layout.view_speaker_reference, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; the
    // root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere; findViewById searches rootView and its descendants,
   * so a matching ID at any depth is accepted, and rootView must be a LinearLayout or the cast at
   * the end throws ClassCastException.
   */
  @NonNull
  public static ViewSpeakerReferenceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups follow the field order, which sorts suffixes as text, not as numbers: left_1000,
      // then left_12000, then left_125. If both left_125 and right_64 are missing, the block stops
      // at left_125 and only that name is reported. A view with the ID but not a TextView fails at
      // the assignment with ClassCastException instead.
      id = R.id.left_1000;
      TextView left1000 = rootView.findViewById(id);
      if (left1000 == null) {
        break missingId;
      }

      id = R.id.left_12000;
      TextView left12000 = rootView.findViewById(id);
      if (left12000 == null) {
        break missingId;
      }

      id = R.id.left_125;
      TextView left125 = rootView.findViewById(id);
      if (left125 == null) {
        break missingId;
      }

      id = R.id.left_2000;
      TextView left2000 = rootView.findViewById(id);
      if (left2000 == null) {
        break missingId;
      }

      id = R.id.left_250;
      TextView left250 = rootView.findViewById(id);
      if (left250 == null) {
        break missingId;
      }

      id = R.id.left_4000;
      TextView left4000 = rootView.findViewById(id);
      if (left4000 == null) {
        break missingId;
      }

      id = R.id.left_500;
      TextView left500 = rootView.findViewById(id);
      if (left500 == null) {
        break missingId;
      }

      id = R.id.left_6000;
      TextView left6000 = rootView.findViewById(id);
      if (left6000 == null) {
        break missingId;
      }

      id = R.id.left_64;
      TextView left64 = rootView.findViewById(id);
      if (left64 == null) {
        break missingId;
      }

      id = R.id.left_8000;
      TextView left8000 = rootView.findViewById(id);
      if (left8000 == null) {
        break missingId;
      }

      id = R.id.right_1000;
      TextView right1000 = rootView.findViewById(id);
      if (right1000 == null) {
        break missingId;
      }

      id = R.id.right_12000;
      TextView right12000 = rootView.findViewById(id);
      if (right12000 == null) {
        break missingId;
      }

      id = R.id.right_125;
      TextView right125 = rootView.findViewById(id);
      if (right125 == null) {
        break missingId;
      }

      id = R.id.right_2000;
      TextView right2000 = rootView.findViewById(id);
      if (right2000 == null) {
        break missingId;
      }

      id = R.id.right_250;
      TextView right250 = rootView.findViewById(id);
      if (right250 == null) {
        break missingId;
      }

      id = R.id.right_4000;
      TextView right4000 = rootView.findViewById(id);
      if (right4000 == null) {
        break missingId;
      }

      id = R.id.right_500;
      TextView right500 = rootView.findViewById(id);
      if (right500 == null) {
        break missingId;
      }

      id = R.id.right_6000;
      TextView right6000 = rootView.findViewById(id);
      if (right6000 == null) {
        break missingId;
      }

      id = R.id.right_64;
      TextView right64 = rootView.findViewById(id);
      if (right64 == null) {
        break missingId;
      }

      id = R.id.right_8000;
      TextView right8000 = rootView.findViewById(id);
      if (right8000 == null) {
        break missingId;
      }

      // The last check; reaching the return below means all twenty-one views were found.
      id = R.id.speaker_reference_version;
      TextView speakerReferenceVersion = rootView.findViewById(id);
      if (speakerReferenceVersion == null) {
        break missingId;
      }

      return new ViewSpeakerReferenceBinding((LinearLayout) rootView, left1000, left12000, left125,
          left2000, left250, left4000, left500, left6000, left64, left8000, right1000, right12000,
          right125, right2000, right250, right4000, right500, right6000, right64, right8000,
          speakerReferenceVersion);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into the
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, so a caller that
    // wants to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
