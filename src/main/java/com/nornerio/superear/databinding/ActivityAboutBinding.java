/*
 * Gives typed access to the views of the activity_about layout. inflate creates the layout and
 * passes its root to bind. bind finds each required view by ID and hands the results to the
 * private constructor, which stores them in final fields. bind throws a NullPointerException that
 * names the first view it cannot find.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.Framework.view.JustifyTextView;
import com.nornerio.superear.R;

/**
 * Each public field points to a view inside rootView and is set once, at construction.
 */
public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final JustifyTextView aboutInfo;

  @NonNull
  public final Button backButton;

  @NonNull
  public final LinearLayout imageCode;

  @NonNull
  public final ImageView imageWeibo;

  @NonNull
  public final ImageView imageWeixin;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView logoInfo;

  @NonNull
  public final View view2;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull JustifyTextView aboutInfo, @NonNull Button backButton,
      @NonNull LinearLayout imageCode, @NonNull ImageView imageWeibo,
      @NonNull ImageView imageWeixin, @NonNull LinearLayout linearLayout,
      @NonNull ImageView logoInfo, @NonNull View view2) {
    this.rootView = rootView;
    this.aboutInfo = aboutInfo;
    this.backButton = backButton;
    this.imageCode = imageCode;
    this.imageWeibo = imageWeibo;
    this.imageWeixin = imageWeixin;
    this.linearLayout = linearLayout;
    this.logoInfo = logoInfo;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach the view. When attachToParent is true, the root is
   * added to parent here instead, so parent must not be null in that case.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out of this block leaves it holding the ID of the
    // view that was missing. Lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.about_info;
      JustifyTextView aboutInfo = rootView.findViewById(id);
      if (aboutInfo == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.image_code;
      LinearLayout imageCode = rootView.findViewById(id);
      if (imageCode == null) {
        break missingId;
      }

      id = R.id.image_weibo;
      ImageView imageWeibo = rootView.findViewById(id);
      if (imageWeibo == null) {
        break missingId;
      }

      id = R.id.image_weixin;
      ImageView imageWeixin = rootView.findViewById(id);
      if (imageWeixin == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.logo_info;
      ImageView logoInfo = rootView.findViewById(id);
      if (logoInfo == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the root element of activity_about to be a ConstraintLayout.
      return new ActivityAboutBinding((ConstraintLayout) rootView, aboutInfo, backButton,
          imageCode, imageWeibo, imageWeixin, linearLayout, logoInfo, view2);
    }
    // Converts the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
