/*
 * Wraps an inflated activity_device_search layout in an object whose final fields hold its seven
 * child views, each typed as the class the code expects, plus the LinearLayout root. Both inflate
 * overloads inflate the layout without letting the inflater attach it, then hand the root to bind.
 * bind looks up each id under that root and either builds the object through the private
 * constructor or throws a NullPointerException naming the first id it could not find. Because bind
 * is the only caller of the constructor, every public field is non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomTitleBar;
import com.nornerio.superear.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public final class ActivityDeviceSearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows the interface's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RecyclerView deviceFoundRecyclerView;

  @NonNull
  public final CircularProgressBar progressCircle;

  @NonNull
  public final CircularProgressBar progressCircleHa;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final CustomTitleBar titleBar;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   * Parameter order must match the call in bind, since swapping the two TextViews or the two
   * CircularProgressBars would still compile.
   */
  private ActivityDeviceSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull RecyclerView deviceFoundRecyclerView,
      @NonNull CircularProgressBar progressCircle,
      @NonNull CircularProgressBar progressCircleHa, @NonNull ImageView searchIcon,
      @NonNull CustomTitleBar titleBar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.deviceFoundRecyclerView = deviceFoundRecyclerView;
    this.progressCircle = progressCircle;
    this.progressCircleHa = progressCircleHa;
    this.searchIcon = searchIcon;
    this.titleBar = titleBar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout_ attributes have no parent to resolve against, so
    // the returned root is detached and gets no layout params from the file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater returns the layout root that bind needs, not the
    // parent. The parent only supplies layout params, and addView below attaches the root, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A break jumps past the return to the throw, leaving id at the lookup that failed. For
    // example, if description_text is found but device_found_recycler_view is not, the message
    // names device_found_recycler_view and the later ids are never searched.
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.device_found_recycler_view;
      RecyclerView deviceFoundRecyclerView = rootView.findViewById(id);
      if (deviceFoundRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_circle;
      CircularProgressBar progressCircle = rootView.findViewById(id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.progress_circle_ha;
      CircularProgressBar progressCircleHa = rootView.findViewById(id);
      if (progressCircleHa == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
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

      return new ActivityDeviceSearchBinding((LinearLayout) rootView, descriptionText,
          deviceFoundRecyclerView, progressCircle, progressCircleHa, searchIcon, titleBar,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
