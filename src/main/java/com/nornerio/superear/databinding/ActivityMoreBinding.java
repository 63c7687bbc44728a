/*
 * Gives typed access to the activity_more layout, rooted in a ConstraintLayout, through twenty
 * child views. Among them are six Buttons, two RadioButtons, an ArcSeekBar, a LineGraphicViewExt
 * and a SegmentedGroup. Ten of the fields form mirrored left and right pairs with the same types:
 * a Button, an ImageView, a TextView, a Switch and a FrameLayout on each side. inflate produces
 * the tree and passes its root to bind. bind resolves every ID in a fixed order and throws a
 * NullPointerException naming the first one missing; the private constructor runs only when all
 * twenty resolve.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.Framework.view.ArcSeekBar;
import com.nornerio.Framework.view.LineGraphicViewExt;
import com.nornerio.superear.R;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Each public field is final and non-null after construction, because bind rejects a tree that
 * lacks any of them before the constructor is called.
 */
public final class ActivityMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ArcSeekBar is assigned straight from findViewById, which casts the result. The element with
   * this ID must be that class or a subclass, or bind throws a ClassCastException instead of the
   * missing-ID error.
   */
  @NonNull
  public final ArcSeekBar arcSeekBar;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button bathDefaultButton;

  @NonNull
  public final Button eqDefaultButton;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final ImageView leftPowerImage;

  @NonNull
  public final TextView leftPowerValue1;

  /**
   * Typed as android.widget.Switch. The layout element with this ID must be an instance of that
   * class for the cast in bind to succeed, and the same holds for rightSwitch.
   */
  @NonNull
  public final Switch leftSwitch;

  @NonNull
  public final FrameLayout leftView;

  /**
   * Like arcSeekBar, this field depends on a class outside the platform. The cast in bind requires
   * the layout element to be a LineGraphicViewExt.
   */
  @NonNull
  public final LineGraphicViewExt lineGraphicView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button linkButton;

  /**
   * SegmentedGroup and the two RadioButtons are looked up separately by ID from the root. Binding
   * succeeds wherever they sit in the tree, not only when the buttons are nested in the group.
   */
  @NonNull
  public final SegmentedGroup mSegmentedGroup;

  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonTwo;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ImageView rightPowerImage;

  @NonNull
  public final TextView rightPowerValue1;

  @NonNull
  public final Switch rightSwitch;

  @NonNull
  public final FrameLayout rightView;

  private ActivityMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArcSeekBar arcSeekBar, @NonNull Button backButton,
      @NonNull Button bathDefaultButton, @NonNull Button eqDefaultButton,
      @NonNull Button leftButton, @NonNull ImageView leftPowerImage,
      @NonNull TextView leftPowerValue1, @NonNull Switch leftSwitch,
      @NonNull FrameLayout leftView, @NonNull LineGraphicViewExt lineGraphicView,
      @NonNull LinearLayout linearLayout, @NonNull Button linkButton,
      @NonNull SegmentedGroup mSegmentedGroup, @NonNull RadioButton radioButtonOne,
      @NonNull RadioButton radioButtonTwo, @NonNull Button rightButton,
      @NonNull ImageView rightPowerImage, @NonNull TextView rightPowerValue1,
      @NonNull Switch rightSwitch, @NonNull FrameLayout rightView) {
    this.rootView = rootView;
    this.arcSeekBar = arcSeekBar;
    this.backButton = backButton;
    this.bathDefaultButton = bathDefaultButton;
    this.eqDefaultButton = eqDefaultButton;
    this.leftButton = leftButton;
    this.leftPowerImage = leftPowerImage;
    this.leftPowerValue1 = leftPowerValue1;
    this.leftSwitch = leftSwitch;
    this.leftView = leftView;
    this.lineGraphicView = lineGraphicView;
    this.linearLayout = linearLayout;
    this.linkButton = linkButton;
    this.mSegmentedGroup = mSegmentedGroup;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonTwo = radioButtonTwo;
    this.rightButton = rightButton;
    this.rightPowerImage = rightPowerImage;
    this.rightPowerValue1 = rightPowerValue1;
    this.rightSwitch = rightSwitch;
    this.rightView = rightView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without a container to turn them into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the root. The parent still supplies
    // layout parameters, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error message.
    int id;
    // The block exits at the first failed lookup. For example, if the layout lacks both leftSwitch
    // and rightView, the error names leftSwitch, the eighth lookup, and rightView is never
    // searched for.
    missingId: {
      id = R.id.arcSeekBar;
      ArcSeekBar arcSeekBar = rootView.findViewById(id);
      if (arcSeekBar == null) {
        break missingId;
      }

      // R.id.backButton is the same constant that ActivityMeBinding uses, because R.id is one
      // namespace for the module. Each binding still searches only its own tree.
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bathDefaultButton;
      Button bathDefaultButton = rootView.findViewById(id);
      if (bathDefaultButton == null) {
        break missingId;
      }

      id = R.id.eqDefaultButton;
      Button eqDefaultButton = rootView.findViewById(id);
      if (eqDefaultButton == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leftPowerImage;
      ImageView leftPowerImage = rootView.findViewById(id);
      if (leftPowerImage == null) {
        break missingId;
      }

      id = R.id.leftPowerValue1;
      TextView leftPowerValue1 = rootView.findViewById(id);
      if (leftPowerValue1 == null) {
        break missingId;
      }

      id = R.id.leftSwitch;
      Switch leftSwitch = rootView.findViewById(id);
      if (leftSwitch == null) {
        break missingId;
      }

      id = R.id.leftView;
      FrameLayout leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.lineGraphicView;
      LineGraphicViewExt lineGraphicView = rootView.findViewById(id);
      if (lineGraphicView == null) {
        break missingId;
      }

      // R.id.linearLayout is also the constant used by ActivityMeBinding, and here it is typed
      // LinearLayout in both. This lookup only reaches views under this root.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linkButton;
      Button linkButton = rootView.findViewById(id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.mSegmentedGroup;
      SegmentedGroup mSegmentedGroup = rootView.findViewById(id);
      if (mSegmentedGroup == null) {
        break missingId;
      }

      id = R.id.radioButtonOne;
      RadioButton radioButtonOne = rootView.findViewById(id);
      if (radioButtonOne == null) {
        break missingId;
      }

      id = R.id.radioButtonTwo;
      RadioButton radioButtonTwo = rootView.findViewById(id);
      if (radioButtonTwo == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightPowerImage;
      ImageView rightPowerImage = rootView.findViewById(id);
      if (rightPowerImage == null) {
        break missingId;
      }

      id = R.id.rightPowerValue1;
      TextView rightPowerValue1 = rootView.findViewById(id);
      if (rightPowerValue1 == null) {
        break missingId;
      }

      id = R.id.rightSwitch;
      Switch rightSwitch = rootView.findViewById(id);
      if (rightSwitch == null) {
        break missingId;
      }

      id = R.id.rightView;
      FrameLayout rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      // The root cast runs last. A root that is not a ConstraintLayout throws a ClassCastException
      // only after all twenty child lookups have succeeded.
      return new ActivityMoreBinding((ConstraintLayout) rootView, arcSeekBar, backButton,
          bathDefaultButton, eqDefaultButton, leftButton, leftPowerImage, leftPowerValue1,
          leftSwitch, leftView, lineGraphicView, linearLayout, linkButton, mSegmentedGroup,
          radioButtonOne, radioButtonTwo, rightButton, rightPowerImage, rightPowerValue1,
          rightSwitch, rightView);
    }
    // Reached only through a break, so id is the ID that was not found. The message therefore
    // names exactly one view, the earliest missing one in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
