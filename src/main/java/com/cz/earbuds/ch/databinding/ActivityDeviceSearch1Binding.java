/*
 * Binds the activity_device_search1 layout, with a LinearLayout root, to nine required children,
 * including an AndroidX RecyclerView and two CircularProgressBar views from the castorflex
 * library. The inflate overloads produce the view tree and hand its root to bind, which resolves
 * each child by ID in declaration order and either returns a fully populated binding or throws for
 * the first child it cannot find. Every public field is final and set only in the private
 * constructor.
 */
package com.cz.earbuds.ch.databinding;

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

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomTitleBar;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public final class ActivityDeviceSearch1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RecyclerView deviceFoundRecyclerView;

  @NonNull
  public final LinearLayout notFoundDevice;

  /**
   * progressCircle and progressCircleHa come from separate IDs and are both required, so a layout
   * holding only one of them makes bind throw.
   */
  @NonNull
  public final CircularProgressBar progressCircle;

  @NonNull
  public final CircularProgressBar progressCircleHa;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final CustomTitleBar titleBar1;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tryAgain;

  private ActivityDeviceSearch1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull RecyclerView deviceFoundRecyclerView,
      @NonNull LinearLayout notFoundDevice, @NonNull CircularProgressBar progressCircle,
      @NonNull CircularProgressBar progressCircleHa, @NonNull ImageView searchIcon,
      @NonNull CustomTitleBar titleBar1, @NonNull TextView titleText, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.deviceFoundRecyclerView = deviceFoundRecyclerView;
    this.notFoundDevice = notFoundDevice;
    this.progressCircle = progressCircle;
    this.progressCircleHa = progressCircleHa;
    this.searchIcon = searchIcon;
    this.titleBar1 = titleBar1;
    this.titleText = titleText;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceSearch1Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceSearch1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout's own root as the return value, which is
    // what bind must receive; parent, if non-null, still provides layout parameters.
    View root = inflater.inflate(R.layout.activity_device_search1, parent, false);
    // With attachToParent true the root is added as the parent's last child, so parent must then
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceSearch1Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID most recently looked up; for example, if try_again is absent, eight
    // lookups succeed and the ninth breaks with id equal to R.id.try_again.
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

      id = R.id.not_found_device;
      LinearLayout notFoundDevice = rootView.findViewById(id);
      if (notFoundDevice == null) {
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

      id = R.id.try_again;
      TextView tryAgain = rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      // Casting requires rootView to be a LinearLayout; the cast runs only after all nine children
      // were found.
      return new ActivityDeviceSearch1Binding((LinearLayout) rootView, descriptionText,
          deviceFoundRecyclerView, notFoundDevice, progressCircle, progressCircleHa, searchIcon,
          titleBar1, titleText, tryAgain);
    }
    // Converts the numeric ID into its resource name so the NullPointerException message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
