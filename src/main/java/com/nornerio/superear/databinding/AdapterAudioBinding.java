/*
 * Holds the views of one adapter_audio row, a FrameLayout root with six required children: three
 * text views, an image view and two buttons. inflate creates the row and passes its root to bind,
 * which checks each child by id in a fixed order before building the holder. A missing child stops
 * the lookups and raises an exception naming that id. Each holder belongs to the one row it was
 * bound from and keeps only references to its views.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class AdapterAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView addTime;

  @NonNull
  public final ImageView currentStatus;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView leftValue;

  @NonNull
  public final TextView rightValue;

  @NonNull
  public final Button useButton;

  private AdapterAudioBinding(@NonNull FrameLayout rootView, @NonNull TextView addTime,
      @NonNull ImageView currentStatus, @NonNull Button deleteButton, @NonNull TextView leftValue,
      @NonNull TextView rightValue, @NonNull Button useButton) {
    this.rootView = rootView;
    this.addTime = addTime;
    this.currentStatus = currentStatus;
    this.deleteButton = deleteButton;
    this.leftValue = leftValue;
    this.rightValue = rightValue;
    this.useButton = useButton;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the row its layout params from parent
    // while returning the row root itself for bind.
    View root = inflater.inflate(R.layout.adapter_audio, parent, false);
    // attachToParent true with a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is assigned before each check, an absent deleteButton leaves id at
    // R.id.deleteButton when control leaves the block.
    missingId: {
      id = R.id.addTime;
      TextView addTime = rootView.findViewById(id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.currentStatus;
      ImageView currentStatus = rootView.findViewById(id);
      if (currentStatus == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      Button deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.leftValue;
      TextView leftValue = rootView.findViewById(id);
      if (leftValue == null) {
        break missingId;
      }

      id = R.id.rightValue;
      TextView rightValue = rootView.findViewById(id);
      if (rightValue == null) {
        break missingId;
      }

      id = R.id.useButton;
      Button useButton = rootView.findViewById(id);
      if (useButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw a ClassCastException after all six
      // children were found.
      return new AdapterAudioBinding((FrameLayout) rootView, addTime, currentStatus, deleteButton,
          leftValue, rightValue, useButton);
    }
    // Only reached by a break; the message carries the full resource name of the first missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
