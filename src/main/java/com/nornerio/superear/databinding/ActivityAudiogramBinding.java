/*
 * Connects the activity_audiogram layout to typed fields: two buttons, a linear layout and a
 * LineGraphicView. inflate creates the view tree and passes its root to bind. bind looks up the
 * four views in order and stores them through the private constructor. Any missing view stops
 * binding with a NullPointerException naming it.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.Framework.view.LineGraphicView;
import com.nornerio.superear.R;

/**
 * Every public field is non-null and fixed once bind has returned the instance.
 */
public final class ActivityAudiogramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LineGraphicView lineGraphicView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button nextButton;

  private ActivityAudiogramBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull LineGraphicView lineGraphicView, @NonNull LinearLayout linearLayout,
      @NonNull Button nextButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.lineGraphicView = lineGraphicView;
    this.linearLayout = linearLayout;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudiogramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself. The root is added to parent only when
   * attachToParent is true, and parent must then be non-null.
   */
  @NonNull
  public static ActivityAudiogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_audiogram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudiogramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order backButton, lineGraphicView, linearLayout, nextButton. The first
    // null breaks out of the block with id still set to that view's ID.
    missingId: {
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.lineGraphicView;
      // The view found under this ID must be a LineGraphicView. The assignment casts it, so a
      // different view type fails here.
      LineGraphicView lineGraphicView = rootView.findViewById(id);
      if (lineGraphicView == null) {
        break missingId;
      }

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

      // rootView is cast to ConstraintLayout, matching the root element of activity_audiogram.
      return new ActivityAudiogramBinding((ConstraintLayout) rootView, backButton, lineGraphicView,
          linearLayout, nextButton);
    }
    // The numeric ID is turned into a resource name, so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
