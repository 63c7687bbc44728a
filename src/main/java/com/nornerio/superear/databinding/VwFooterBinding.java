/*
 * Holds typed references to the ImageView, TextView and ProgressBar of layout vw_footer under a
 * LinearLayout root. Both inflate methods end in bind, which builds the binding only when all
 * three ids are present and otherwise throws, naming the first missing id.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class VwFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView footerArrow;

  @NonNull
  public final TextView footerHintText;

  @NonNull
  public final ProgressBar footerProgressbar;

  private VwFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView footerArrow,
      @NonNull TextView footerHintText, @NonNull ProgressBar footerProgressbar) {
    this.rootView = rootView;
    this.footerArrow = footerArrow;
    this.footerHintText = footerHintText;
    this.footerProgressbar = footerProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VwFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params, since attachToRoot is always false; attaching happens
   * through addView and needs a non-null parent.
   */
  @NonNull
  public static VwFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.vw_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the final cast throws ClassCastException. Example: if
   * footer_hint_text is missing, footer_arrow is found, id is set to footer_hint_text's id, and
   * the lookup breaks out before footer_progressbar is searched.
   */
  @NonNull
  public static VwFooterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.footer_arrow;
      ImageView footerArrow = rootView.findViewById(id);
      if (footerArrow == null) {
        break missingId;
      }

      id = R.id.footer_hint_text;
      TextView footerHintText = rootView.findViewById(id);
      if (footerHintText == null) {
        break missingId;
      }

      id = R.id.footer_progressbar;
      ProgressBar footerProgressbar = rootView.findViewById(id);
      if (footerProgressbar == null) {
        break missingId;
      }

      return new VwFooterBinding((LinearLayout) rootView, footerArrow, footerHintText,
          footerProgressbar);
    }
    // Converts the id of the missing view into its resource name so the exception message can be
    // read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
