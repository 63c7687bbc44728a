/*
 * Gives typed access to the fourteen child views of the activity_classic layout, under a
 * ConstraintLayout root. The children are a back button, an info label, left and right buttons
 * with their images, a LinearLayout and seven order buttons. inflate creates the layout and
 * delegates to bind. bind checks each ID in turn and builds the instance through the private
 * constructor. A missing view stops the lookup and raises NullPointerException with that view's
 * resource name.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class ActivityClassicBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * order1 through order7 are seven separate fields, not an array, so code that walks them must
   * name each one; bind fills them in numeric order.
   */
  @NonNull
  public final Button order1;

  @NonNull
  public final Button order2;

  @NonNull
  public final Button order3;

  @NonNull
  public final Button order4;

  @NonNull
  public final Button order5;

  @NonNull
  public final Button order6;

  @NonNull
  public final Button order7;

  @NonNull
  public final Button rightButton;

  @NonNull
  public final ImageView rightImage;

  /**
   * Private, so the only way to obtain an instance is bind, which passes fourteen children already
   * checked for null.
   */
  private ActivityClassicBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull TextView infoLabel, @NonNull Button leftButton, @NonNull ImageView leftImage,
      @NonNull LinearLayout linearLayout, @NonNull Button order1, @NonNull Button order2,
      @NonNull Button order3, @NonNull Button order4, @NonNull Button order5,
      @NonNull Button order6, @NonNull Button order7, @NonNull Button rightButton,
      @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.infoLabel = infoLabel;
    this.leftButton = leftButton;
    this.leftImage = leftImage;
    this.linearLayout = linearLayout;
    this.order1 = order1;
    this.order2 = order2;
    this.order3 = order3;
    this.order4 = order4;
    this.order5 = order5;
    this.order6 = order6;
    this.order7 = order7;
    this.rightButton = rightButton;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClassicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClassicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; addView runs only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.activity_classic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClassicBinding bind(@NonNull View rootView) {
    // The last ID tried stays in id, so the code after the labeled block can name the view that
    // broke the chain.
    int id;
    missingId: {
      id = R.id.backButton;
      // Lookups go alphabetically by ID, and each result is cast to its field type; a view of the
      // wrong type throws ClassCastException rather than the missing-view error.
      Button backButton = (Button) rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = (TextView) rootView.findViewById(id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = (Button) rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.leftImage;
      ImageView leftImage = (ImageView) rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // The order buttons are checked one after another: if order4 is absent, order5 to order7 are
      // never looked up and the message names order4.
      id = R.id.order1;
      Button order1 = (Button) rootView.findViewById(id);
      if (order1 == null) {
        break missingId;
      }

      id = R.id.order2;
      Button order2 = (Button) rootView.findViewById(id);
      if (order2 == null) {
        break missingId;
      }

      id = R.id.order3;
      Button order3 = (Button) rootView.findViewById(id);
      if (order3 == null) {
        break missingId;
      }

      id = R.id.order4;
      Button order4 = (Button) rootView.findViewById(id);
      if (order4 == null) {
        break missingId;
      }

      id = R.id.order5;
      Button order5 = (Button) rootView.findViewById(id);
      if (order5 == null) {
        break missingId;
      }

      id = R.id.order6;
      Button order6 = (Button) rootView.findViewById(id);
      if (order6 == null) {
        break missingId;
      }

      id = R.id.order7;
      Button order7 = (Button) rootView.findViewById(id);
      if (order7 == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = (Button) rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.rightImage;
      ImageView rightImage = (ImageView) rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root must be a ConstraintLayout or
      // this cast throws.
      return new ActivityClassicBinding((ConstraintLayout) rootView, backButton, infoLabel,
          leftButton, leftImage, linearLayout, order1, order2, order3, order4, order5, order6,
          order7, rightButton, rightImage);
    }
    // For example, a missing rightImage leaves id at R.id.rightImage, and the message reads
    // Missing required view with ID: followed by a name of the form package:id/rightImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
