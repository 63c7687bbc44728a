/*
 * Holds typed references to six views of layout vw_header under a LinearLayout root: an ImageView,
 * a RelativeLayout, two TextViews, a ProgressBar and an inner LinearLayout. Both inflate methods
 * feed bind, which searches the whole tree for each id in order and throws on the first one that
 * is missing. Only a fully resolved set reaches the private constructor, so every public field is
 * non-null.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class VwHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView headerArrow;

  /**
   * A RelativeLayout found by id header_content somewhere below the root; a view with that id but
   * another type causes a ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout headerContent;

  @NonNull
  public final TextView headerHintText;

  @NonNull
  public final TextView headerHintTime;

  @NonNull
  public final ProgressBar headerProgressbar;

  /**
   * A LinearLayout distinct from rootView unless the root itself has id header_text_layout, since
   * findViewById also matches the view it is called on.
   */
  @NonNull
  public final LinearLayout headerTextLayout;

  private VwHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerArrow,
      @NonNull RelativeLayout headerContent, @NonNull TextView headerHintText,
      @NonNull TextView headerHintTime, @NonNull ProgressBar headerProgressbar,
      @NonNull LinearLayout headerTextLayout) {
    this.rootView = rootView;
    this.headerArrow = headerArrow;
    this.headerContent = headerContent;
    this.headerHintText = headerHintText;
    this.headerHintTime = headerHintTime;
    this.headerProgressbar = headerProgressbar;
    this.headerTextLayout = headerTextLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because attachToRoot is always false, parent only resolves layout params; attaching is a
   * separate addView step, and it throws a NullPointerException if parent is null.
   */
  @NonNull
  public static VwHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.vw_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six lookups run in field order, so an earlier missing id hides later ones. Example: with
   * header_hint_time and header_progressbar both absent, the first three lookups succeed, id stops
   * at header_hint_time, and only that id is reported.
   */
  @NonNull
  public static VwHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.header_arrow;
      ImageView headerArrow = rootView.findViewById(id);
      if (headerArrow == null) {
        break missingId;
      }

      id = R.id.header_content;
      RelativeLayout headerContent = rootView.findViewById(id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.header_hint_text;
      TextView headerHintText = rootView.findViewById(id);
      if (headerHintText == null) {
        break missingId;
      }

      id = R.id.header_hint_time;
      TextView headerHintTime = rootView.findViewById(id);
      if (headerHintTime == null) {
        break missingId;
      }

      id = R.id.header_progressbar;
      ProgressBar headerProgressbar = rootView.findViewById(id);
      if (headerProgressbar == null) {
        break missingId;
      }

      id = R.id.header_text_layout;
      LinearLayout headerTextLayout = rootView.findViewById(id);
      if (headerTextLayout == null) {
        break missingId;
      }

      return new VwHeaderBinding((LinearLayout) rootView, headerArrow, headerContent, headerHintText,
          headerHintTime, headerProgressbar, headerTextLayout);
    }
    // The numeric id is mapped to its package:type/entry name so the message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
