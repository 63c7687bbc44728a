/*
 * Gives typed access to the views of the activity_in_depth_description layout, so callers read
 * fields instead of searching by id. Both inflate overloads build the layout and pass its root to
 * bind, which looks up all eleven child views in a fixed order and throws on the first one that is
 * absent. Callers can also use bind on a tree inflated elsewhere. Every field is final and set
 * once by the private constructor, so one binding always refers to one view tree.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.norratix.earbuds.hearclarity.custom.Typewriter;
import com.nornerio.superear.R;

public final class ActivityInDepthDescriptionBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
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
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null under
   * rootView.
   */
  private ActivityInDepthDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull Typewriter description1, @NonNull Typewriter description2,
      @NonNull Typewriter description3, @NonNull ImageView hearOnceImage,
      @NonNull ImageView hearThreeTimesImage, @NonNull ImageView hearTwiceImage,
      @NonNull ImageView notHearImage, @NonNull ImageView repeatImage,
      @NonNull RelativeLayout startButton, @NonNull CustomTitleBar titleBar,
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
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  /**
   * Narrows the ViewBinding return type to the concrete RelativeLayout of this layout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static ActivityInDepthDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach, so a non-null parent only supplies layout params;
   * attaching is done afterwards with addView. If attachToParent is true, parent must not be null,
   * or addView is called on null.
   */
  @NonNull
  public static ActivityInDepthDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_in_depth_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout at the top of this layout, since the constructor call
   * casts it. findViewById searches rootView and every view below it.
   */
  @NonNull
  public static ActivityInDepthDescriptionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null lookup leaves the block with id still holding that view's id, so the code after the
    // block knows which one failed; the return inside runs only when all eleven are found.
    missingId: {
      id = R.id.description1;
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

      id = R.id.title_bar;
      CustomTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast succeeds only if the bound tree's root really is a RelativeLayout; any other root
      // type throws ClassCastException here.
      return new ActivityInDepthDescriptionBinding((RelativeLayout) rootView, description1,
          description2, description3, hearOnceImage, hearThreeTimesImage, hearTwiceImage,
          notHearImage, repeatImage, startButton, titleBar, titleText);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing title text is
    // reported as a name ending in id/title_text rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
