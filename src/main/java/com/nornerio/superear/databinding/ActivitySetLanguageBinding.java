/*
 * Gives typed access to the views of the activity_set_language layout. Both inflate methods build
 * the view tree from that layout and pass its root to bind, which finds fourteen required child
 * views by id and stores them, with the root, in one instance whose fields never change. A caller
 * that already holds an inflated tree can call bind directly. Every instance refers to the views
 * of exactly one tree, and each inflate or bind call returns a new instance.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class ActivitySetLanguageBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it receives to LinearLayout,
   * so the layout's top element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView ivEnglish;

  @NonNull
  public final ImageView ivFollowsystem;

  @NonNull
  public final ImageView ivSimplifiedChinese;

  @NonNull
  public final ImageView ivTraditionalChinese;

  @NonNull
  public final RelativeLayout rlEnglish;

  @NonNull
  public final RelativeLayout rlFollowsytem;

  @NonNull
  public final RelativeLayout rlSimplifiedChinese;

  @NonNull
  public final RelativeLayout rlTraditionalChinese;

  @NonNull
  public final TextView tvEnglish;

  @NonNull
  public final TextView tvFollowsystem;

  @NonNull
  public final TextView tvSimplifiedChinese;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTraditionalChinese;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field holds the
   * NonNull value its annotation promises.
   */
  private ActivitySetLanguageBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull ImageView ivEnglish, @NonNull ImageView ivFollowsystem,
      @NonNull ImageView ivSimplifiedChinese, @NonNull ImageView ivTraditionalChinese,
      @NonNull RelativeLayout rlEnglish, @NonNull RelativeLayout rlFollowsytem,
      @NonNull RelativeLayout rlSimplifiedChinese, @NonNull RelativeLayout rlTraditionalChinese,
      @NonNull TextView tvEnglish, @NonNull TextView tvFollowsystem,
      @NonNull TextView tvSimplifiedChinese, @NonNull TextView tvTitle,
      @NonNull TextView tvTraditionalChinese) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ivEnglish = ivEnglish;
    this.ivFollowsystem = ivFollowsystem;
    this.ivSimplifiedChinese = ivSimplifiedChinese;
    this.ivTraditionalChinese = ivTraditionalChinese;
    this.rlEnglish = rlEnglish;
    this.rlFollowsytem = rlFollowsytem;
    this.rlSimplifiedChinese = rlSimplifiedChinese;
    this.rlTraditionalChinese = rlTraditionalChinese;
    this.tvEnglish = tvEnglish;
    this.tvFollowsystem = tvFollowsystem;
    this.tvSimplifiedChinese = tvSimplifiedChinese;
    this.tvTitle = tvTitle;
    this.tvTraditionalChinese = tvTraditionalChinese;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false, so LayoutInflater uses parent only to build the
   * root's layout parameters. The root is added to parent afterwards when attachToParent is true,
   * which requires a non-null parent.
   */
  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses findViewById for each lookup, which searches the whole subtree under rootView, so a
   * required view may sit at any depth.
   */
  @NonNull
  public static ActivitySetLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. If several are missing, the first in this order is reported; for example, a tree
    // lacking both iv_english and tvTitle reports iv_english.
    missingId: {
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_english;
      ImageView ivEnglish = rootView.findViewById(id);
      if (ivEnglish == null) {
        break missingId;
      }

      id = R.id.iv_followsystem;
      ImageView ivFollowsystem = rootView.findViewById(id);
      if (ivFollowsystem == null) {
        break missingId;
      }

      id = R.id.iv_simplified_chinese;
      ImageView ivSimplifiedChinese = rootView.findViewById(id);
      if (ivSimplifiedChinese == null) {
        break missingId;
      }

      id = R.id.iv_traditional_chinese;
      ImageView ivTraditionalChinese = rootView.findViewById(id);
      if (ivTraditionalChinese == null) {
        break missingId;
      }

      id = R.id.rl_english;
      RelativeLayout rlEnglish = rootView.findViewById(id);
      if (rlEnglish == null) {
        break missingId;
      }

      id = R.id.rl_followsytem;
      RelativeLayout rlFollowsytem = rootView.findViewById(id);
      if (rlFollowsytem == null) {
        break missingId;
      }

      id = R.id.rl_simplified_chinese;
      RelativeLayout rlSimplifiedChinese = rootView.findViewById(id);
      if (rlSimplifiedChinese == null) {
        break missingId;
      }

      id = R.id.rl_traditional_chinese;
      RelativeLayout rlTraditionalChinese = rootView.findViewById(id);
      if (rlTraditionalChinese == null) {
        break missingId;
      }

      id = R.id.tv_english;
      TextView tvEnglish = rootView.findViewById(id);
      if (tvEnglish == null) {
        break missingId;
      }

      id = R.id.tv_followsystem;
      TextView tvFollowsystem = rootView.findViewById(id);
      if (tvFollowsystem == null) {
        break missingId;
      }

      id = R.id.tv_simplified_chinese;
      TextView tvSimplifiedChinese = rootView.findViewById(id);
      if (tvSimplifiedChinese == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_traditional_chinese;
      TextView tvTraditionalChinese = rootView.findViewById(id);
      if (tvTraditionalChinese == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivitySetLanguageBinding((LinearLayout) rootView, backButton, ivEnglish,
          ivFollowsystem, ivSimplifiedChinese, ivTraditionalChinese, rlEnglish, rlFollowsytem,
          rlSimplifiedChinese, rlTraditionalChinese, tvEnglish, tvFollowsystem, tvSimplifiedChinese,
          tvTitle, tvTraditionalChinese);
    }
    // Resolves the numeric id to its full resource name for the message; Resources.getResourceName
    // throws NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
