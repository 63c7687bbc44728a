/*
 * Gives typed, non-null access to the eleven child views of the activity_in_depth_description1
 * layout plus its RelativeLayout root. Both inflate overloads inflate without attaching,
 * optionally add the root to a parent, and then call bind. bind looks up each child by id and
 * builds an instance only when all of them are present; otherwise it throws NullPointerException
 * naming the first missing id.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomTitleBar;
import com.cz.earbuds.ch.custom.Typewriter;

/**
 * A view binding for view of R.layout.activity_in_depth_description1
 */
public final class ActivityInDepthDescription1Binding implements ViewBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final Typewriter description1;

  @NonNull
  public final Typewriter description2;

  @NonNull
  public final Typewriter description3;

  @NonNull
  public final ImageView hearOnceImage;

  @NonNull
  public final ImageView hearThreeTimesImage;

  @NonNull
  public final ImageView hearTwiceImage;

  @NonNull
  public final ImageView notHearImage;

  @NonNull
  public final ImageView repeatImage;

  @NonNull
  public final RelativeLayout startButton;

  @NonNull
  public final CustomTitleBar titleBar1;

  @NonNull
  public final TextView titleText;

  /**
   * Only bind calls this, after every argument has been found non-null, so the public final fields
   * never hold null.
   */
  private ActivityInDepthDescription1Binding(@NonNull RelativeLayout rootView,
      @NonNull Typewriter description1, @NonNull Typewriter description2,
      @NonNull Typewriter description3, @NonNull ImageView hearOnceImage,
      @NonNull ImageView hearThreeTimesImage, @NonNull ImageView hearTwiceImage,
      @NonNull ImageView notHearImage, @NonNull ImageView repeatImage,
      @NonNull RelativeLayout startButton, @NonNull CustomTitleBar titleBar1,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.description1 = description1;
    this.description2 = description2;
    this.description3 = description3;
    this.hearOnceImage = hearOnceImage;
    this.hearThreeTimesImage = hearThreeTimesImage;
    this.hearTwiceImage = hearTwiceImage;
    this.notHearImage = notHearImage;
    this.repeatImage = repeatImage;
    this.startButton = startButton;
    this.titleBar1 = titleBar1;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root bind received; every field was found by searching from it.
    return rootView;
  }

  @NonNull
  public static ActivityInDepthDescription1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and gets no parent layout parameters; the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInDepthDescription1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a given parent only shapes the root's layout parameters; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_in_depth_description1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInDepthDescription1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.description1;
      // The Typewriter lookups use the same generic findViewById as the rest; if the view with
      // this id is of another class, the assignment fails with ClassCastException instead of
      // reaching the missing-id path.
      Typewriter description1 = rootView.findViewById(id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      Typewriter description2 = rootView.findViewById(id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.description3;
      Typewriter description3 = rootView.findViewById(id);
      if (description3 == null) {
        break missingId;
      }

      id = R.id.hear_once_image;
      ImageView hearOnceImage = rootView.findViewById(id);
      if (hearOnceImage == null) {
        break missingId;
      }

      id = R.id.hear_three_times_image;
      ImageView hearThreeTimesImage = rootView.findViewById(id);
      if (hearThreeTimesImage == null) {
        break missingId;
      }

      id = R.id.hear_twice_image;
      ImageView hearTwiceImage = rootView.findViewById(id);
      if (hearTwiceImage == null) {
        break missingId;
      }

      id = R.id.not_hear_image;
      ImageView notHearImage = rootView.findViewById(id);
      if (notHearImage == null) {
        break missingId;
      }

      id = R.id.repeat_image;
      ImageView repeatImage = rootView.findViewById(id);
      if (repeatImage == null) {
        break missingId;
      }

      id = R.id.start_button;
      RelativeLayout startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.title_bar1;
      CustomTitleBar titleBar1 = rootView.findViewById(id);
      if (titleBar1 == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityInDepthDescription1Binding((RelativeLayout) rootView, description1,
          description2, description3, hearOnceImage, hearThreeTimesImage, hearTwiceImage,
          notHearImage, repeatImage, startButton, titleBar1, titleText);
    }
    // Example: a layout without repeat_image passes the first seven lookups and stops at the
    // eighth with id equal to R.id.repeat_image, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
