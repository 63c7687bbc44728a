/*
 * Binds the activity_setting layout: inflate builds the tree and hands its root to bind, which
 * requires four views, two AppCompatTextViews, a Button and a TextView, and stores them with the
 * root in one instance. Callers with an already inflated tree can call bind directly.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView atvLanguageSettings;

  @NonNull
  public final AppCompatTextView atvPrivacy;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind once every lookup has returned a non-null view.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView atvLanguageSettings, @NonNull AppCompatTextView atvPrivacy,
      @NonNull Button backButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.atvLanguageSettings = atvLanguageSettings;
    this.atvPrivacy = atvPrivacy;
    this.backButton = backButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only for layout parameters during inflation and adds the root to it afterwards
   * only when asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is set before its lookup, so breaking out leaves id at the first view missing in
    // this order, starting with atvLanguageSettings.
    missingId: {
      id = R.id.atvLanguageSettings;
      AppCompatTextView atvLanguageSettings = rootView.findViewById(id);
      if (atvLanguageSettings == null) {
        break missingId;
      }

      id = R.id.atvPrivacy;
      AppCompatTextView atvPrivacy = rootView.findViewById(id);
      if (atvPrivacy == null) {
        break missingId;
      }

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

      // The cast requires the layout's root element to be a LinearLayout.
      return new ActivitySettingBinding((LinearLayout) rootView, atvLanguageSettings, atvPrivacy,
          backButton, tvTitle);
    }
    // Reports the missing view by resource name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
