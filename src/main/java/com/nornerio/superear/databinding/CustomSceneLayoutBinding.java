/*
 * Binds the custom_scene_layout layout: a LinearLayout root with a scene icon, scene text and two
 * nested detail-button layouts. inflate builds the tree and passes it to bind, which treats the
 * root as the scene container, then resolves the four children by ID and stops at the first absent
 * one with a NullPointerException naming it.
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
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class CustomSceneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root itself, so getRoot and sceneContainer return the same LinearLayout.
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

  private CustomSceneLayoutBinding(@NonNull LinearLayout rootView,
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
  public static CustomSceneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSceneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation leaves the view detached; the addView below attaches it when requested, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.custom_scene_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSceneLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any child lookup, so a non-LinearLayout root throws
      // ClassCastException first; id is still unassigned here, which compiles because every break
      // below sets it first.
      LinearLayout sceneContainer = (LinearLayout) rootView;

      // Order is scene_detail_btn, scene_detail_btn_bk, scene_icon, scene_text; if the first two
      // are both missing, only scene_detail_btn is reported.
      LinearLayout sceneDetailBtn = rootView.findViewById(R.id.scene_detail_btn);
      if (sceneDetailBtn == null) {
        id = R.id.scene_detail_btn;
        break missingId;
      }

      LinearLayout sceneDetailBtnBk = rootView.findViewById(R.id.scene_detail_btn_bk);
      if (sceneDetailBtnBk == null) {
        id = R.id.scene_detail_btn_bk;
        break missingId;
      }

      ImageView sceneIcon = rootView.findViewById(R.id.scene_icon);
      if (sceneIcon == null) {
        id = R.id.scene_icon;
        break missingId;
      }

      TextView sceneText = rootView.findViewById(R.id.scene_text);
      if (sceneText == null) {
        id = R.id.scene_text;
        break missingId;
      }

      return new CustomSceneLayoutBinding((LinearLayout) rootView, sceneContainer, sceneDetailBtn,
          sceneDetailBtnBk, sceneIcon, sceneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
