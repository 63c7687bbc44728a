/*
 * Binds the activity_help layout to six typed view fields plus its ConstraintLayout root. Both
 * inflate methods end in bind, which looks up backButton, linearLayout, pager_indicator_view,
 * skipButton, titleLayout and viewpager in that order. It builds the binding only if all six
 * exist, and otherwise throws naming the first absent id. The constructor is private, so every
 * instance comes from bind.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nornerio.Framework.view.CircleIndicatorView;
import com.nornerio.superear.R;

public final class ActivityHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CircleIndicatorView pagerIndicatorView;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final ViewPager viewpager;

  private ActivityHelpBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull LinearLayout linearLayout, @NonNull CircleIndicatorView pagerIndicatorView,
      @NonNull Button skipButton, @NonNull FrameLayout titleLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.linearLayout = linearLayout;
    this.pagerIndicatorView = pagerIndicatorView;
    this.skipButton = skipButton;
    this.titleLayout = titleLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root. When attachToParent is
    // true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id holding the missing view's id and skips the
    // return. For example, a layout lacking skipButton passes the first three checks and breaks at
    // the fourth, so titleLayout and viewpager are never looked up.
    missingId: {
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.pager_indicator_view;
      // The result is cast to CircleIndicatorView, so the element with this id must be that class
      // or a subclass.
      CircleIndicatorView pagerIndicatorView = rootView.findViewById(id);
      if (pagerIndicatorView == null) {
        break missingId;
      }

      id = R.id.skipButton;
      Button skipButton = rootView.findViewById(id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout. Otherwise a
      // ClassCastException follows, even though every child lookup succeeded.
      return new ActivityHelpBinding((ConstraintLayout) rootView, backButton, linearLayout,
          pagerIndicatorView, skipButton, titleLayout, viewpager);
    }
    // Converts the int id into its full resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
