/*
 * Binds the activity_web layout, whose root is a LinearLayout, to a holder with four required
 * children: a button, a title text, a frame and a seek bar. inflate builds the tree and passes its
 * root to bind; bind finds each child by id and either returns the holder or throws for the first
 * missing id.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout webLayout;

  @NonNull
  public final SeekBar webSbr;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull TextView tvTitle, @NonNull FrameLayout webLayout, @NonNull SeekBar webSbr) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tvTitle = tvTitle;
    this.webLayout = webLayout;
    this.webSbr = webSbr;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root instead of parent, while parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order backButton, tvTitle, web_layout, web_sbr, and only the first absent
    // one is reported.
    missingId: {
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_layout;
      FrameLayout webLayout = rootView.findViewById(id);
      if (webLayout == null) {
        break missingId;
      }

      id = R.id.web_sbr;
      SeekBar webSbr = rootView.findViewById(id);
      if (webSbr == null) {
        break missingId;
      }

      // The web_layout and web_sbr ids land in the fields webLayout and webSbr; the root cast
      // throws if the layout's root is not a LinearLayout.
      return new ActivityWebBinding((LinearLayout) rootView, backButton, tvTitle, webLayout, webSbr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the id left by the failed lookup into a readable resource name for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
