/*
 * Gives typed access to the views of the fragment_test layout. inflate creates the layout,
 * optionally adds it to a parent and passes the root to bind. bind looks up each required id in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class FragmentTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout classicButton;

  @NonNull
  public final LinearLayout fileButton;

  @NonNull
  public final LinearLayout manualButton;

  @NonNull
  public final LinearLayout seniorButton;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView titleText;

  private FragmentTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout classicButton, @NonNull LinearLayout fileButton,
      @NonNull LinearLayout manualButton, @NonNull LinearLayout seniorButton,
      @NonNull ImageView statusImageView, @NonNull TextView statusView,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.classicButton = classicButton;
    this.fileButton = fileButton;
    this.manualButton = manualButton;
    this.seniorButton = seniorButton;
    this.statusImageView = statusImageView;
    this.statusView = statusView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent. Attaching
    // then happens by hand, which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout. Otherwise the cast in the constructor call
   * throws ClassCastException, even after every lookup passes.
   */
  @NonNull
  public static FragmentTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so on a break it holds the failed id. If statusView and
    // titleText were both missing, only statusView would be named.
    missingId: {
      id = R.id.classicButton;
      LinearLayout classicButton = rootView.findViewById(id);
      if (classicButton == null) {
        break missingId;
      }

      id = R.id.fileButton;
      LinearLayout fileButton = rootView.findViewById(id);
      if (fileButton == null) {
        break missingId;
      }

      id = R.id.manualButton;
      LinearLayout manualButton = rootView.findViewById(id);
      if (manualButton == null) {
        break missingId;
      }

      id = R.id.seniorButton;
      LinearLayout seniorButton = rootView.findViewById(id);
      if (seniorButton == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = rootView.findViewById(id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The four LinearLayout arguments are
      // interchangeable to the compiler, so their order must match the constructor's.
      return new FragmentTestBinding((ConstraintLayout) rootView, classicButton, fileButton,
          manualButton, seniorButton, statusImageView, statusView, titleText);
    }
    // Resolves the numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
