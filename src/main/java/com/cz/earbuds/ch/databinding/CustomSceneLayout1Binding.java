/*
 * Gives typed access to the custom_scene_layout1 layout: a LinearLayout root, also exposed as
 * sceneContainer, plus two LinearLayouts, an icon and a text view. The inflate overloads build the
 * layout and pass the root to bind. bind casts the root first, then looks up the four children by
 * ID in order. The first child not found is named in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

public final class CustomSceneLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, taken from the root in bind without an ID lookup.
   */
  @NonNull
  public final LinearLayout sceneContainer;

  @NonNull
  public final LinearLayout sceneDetailBtn;

  @NonNull
  public final LinearLayout sceneDetailBtnBk;

  @NonNull
  public final ImageView sceneIcon;

  @NonNull
  public final TextView sceneText;

  private CustomSceneLayout1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout sceneContainer, @NonNull LinearLayout sceneDetailBtn,
      @NonNull LinearLayout sceneDetailBtnBk, @NonNull ImageView sceneIcon,
      @NonNull TextView sceneText) {
    this.rootView = rootView;
    this.sceneContainer = sceneContainer;
    this.sceneDetailBtn = sceneDetailBtn;
    this.sceneDetailBtnBk = sceneDetailBtnBk;
    this.sceneIcon = sceneIcon;
    this.sceneText = sceneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSceneLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSceneLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.custom_scene_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSceneLayout1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup and assigns no ID. A wrong root type fails first with
      // ClassCastException, and every later break comes after id has been set.
      LinearLayout sceneContainer = (LinearLayout) rootView;

      // Lookup order is scene_detail_btn, scene_detail_btn_bk, scene_icon, scene_text. If
      // scene_icon is absent, id holds R.id.scene_icon when the block is left.
      id = R.id.scene_detail_btn;
      LinearLayout sceneDetailBtn = rootView.findViewById(id);
      if (sceneDetailBtn == null) {
        break missingId;
      }

      id = R.id.scene_detail_btn_bk;
      LinearLayout sceneDetailBtnBk = rootView.findViewById(id);
      if (sceneDetailBtnBk == null) {
        break missingId;
      }

      id = R.id.scene_icon;
      ImageView sceneIcon = rootView.findViewById(id);
      if (sceneIcon == null) {
        break missingId;
      }

      id = R.id.scene_text;
      TextView sceneText = rootView.findViewById(id);
      if (sceneText == null) {
        break missingId;
      }

      return new CustomSceneLayout1Binding((LinearLayout) rootView, sceneContainer, sceneDetailBtn,
          sceneDetailBtnBk, sceneIcon, sceneText);
    }
    // Maps the numeric ID to its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
