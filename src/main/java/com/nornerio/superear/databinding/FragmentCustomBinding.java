/*
 * Gives typed access to the views of the fragment_custom layout. Either inflate overload inflates
 * the layout, optionally adds it to a parent and passes the root to bind. bind can also be called
 * directly on a view tree inflated elsewhere. bind looks up every required id in a fixed order and
 * builds an instance only once all of them are found, so a live instance never holds a null view.
 * The first id that cannot be found stops the search and is reported by name in a
 * NullPointerException. The fields hold the very view objects in the tree, so anything set through
 * them shows on screen.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.Framework.view.CustomSeekBar;
import com.nornerio.superear.R;

/**
 * The constructor is private, so instances come only from bind. bind checks each lookup before
 * constructing, which is what makes the NonNull annotations on the fields hold.
 */
public final class FragmentCustomBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout, and exposed through getRoot as the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvSetting;

  /**
   * layoutMode1 to layoutMode4 are bound from the ids layout_mode1 to layout_mode4. Field names
   * drop underscores and capitalise the next letter, so search the layout for the underscored id,
   * not the field name.
   */
  @NonNull
  public final LinearLayout layoutMode1;

  @NonNull
  public final LinearLayout layoutMode2;

  @NonNull
  public final LinearLayout layoutMode3;

  @NonNull
  public final LinearLayout layoutMode4;

  /**
   * Each left field has a right counterpart with the same type and suffix, bound from the matching
   * right id.
   */
  @NonNull
  public final TextView leftBigText;

  /**
   * Typed as CustomSeekBar from com.nornerio.Framework.view, so the view with this id must be that
   * class or a subclass, or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final CustomSeekBar leftCustomSeek;

  @NonNull
  public final ImageView leftPower;

  @NonNull
  public final ImageView leftPowerImage;

  @NonNull
  public final TextView leftPowerValue;

  @NonNull
  public final TextView leftPowerValue1;

  @NonNull
  public final SeekBar leftSeekBar;

  @NonNull
  public final TextView leftSmallText;

  @NonNull
  public final Switch leftSwitch;

  @NonNull
  public final Button linkButton;

  @NonNull
  public final ImageView mode1;

  /**
   * The arrow fields come from ids with an underscore, mode1_arrow to mode4_arrow, while mode1 to
   * mode4 use their ids unchanged.
   */
  @NonNull
  public final ImageView mode1Arrow;

  @NonNull
  public final ImageView mode2;

  @NonNull
  public final ImageView mode2Arrow;

  @NonNull
  public final ImageView mode3;

  @NonNull
  public final ImageView mode3Arrow;

  @NonNull
  public final ImageView mode4;

  @NonNull
  public final ImageView mode4Arrow;

  /**
   * Bound from the ids mode_title1 to mode_title4.
   */
  @NonNull
  public final TextView modeTitle1;

  @NonNull
  public final TextView modeTitle2;

  @NonNull
  public final TextView modeTitle3;

  @NonNull
  public final TextView modeTitle4;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final TextView rightBigText;

  @NonNull
  public final CustomSeekBar rightCustomSeek;

  @NonNull
  public final ImageView rightPower;

  @NonNull
  public final ImageView rightPowerImage;

  @NonNull
  public final TextView rightPowerValue;

  @NonNull
  public final TextView rightPowerValue1;

  @NonNull
  public final SeekBar rightSeekBar;

  @NonNull
  public final TextView rightSmallText;

  @NonNull
  public final Switch rightSwitch;

  @NonNull
  public final LinearLayout soundSet;

  @NonNull
  public final ImageView statusImageView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView syncStatus;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout volumeSet;

  @NonNull
  public final LinearLayout volumeStatus;

  /**
   * Only stores references and checks nothing. Adding a view means a new field, a new parameter, a
   * lookup in bind and an argument at the matching position in bind's constructor call.
   */
  private FragmentCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvSetting, @NonNull LinearLayout layoutMode1,
      @NonNull LinearLayout layoutMode2, @NonNull LinearLayout layoutMode3,
      @NonNull LinearLayout layoutMode4, @NonNull TextView leftBigText,
      @NonNull CustomSeekBar leftCustomSeek, @NonNull ImageView leftPower,
      @NonNull ImageView leftPowerImage, @NonNull TextView leftPowerValue,
      @NonNull TextView leftPowerValue1, @NonNull SeekBar leftSeekBar,
      @NonNull TextView leftSmallText, @NonNull Switch leftSwitch, @NonNull Button linkButton,
      @NonNull ImageView mode1, @NonNull ImageView mode1Arrow, @NonNull ImageView mode2,
      @NonNull ImageView mode2Arrow, @NonNull ImageView mode3, @NonNull ImageView mode3Arrow,
      @NonNull ImageView mode4, @NonNull ImageView mode4Arrow, @NonNull TextView modeTitle1,
      @NonNull TextView modeTitle2, @NonNull TextView modeTitle3, @NonNull TextView modeTitle4,
      @NonNull LinearLayout moreLayout, @NonNull TextView rightBigText,
      @NonNull CustomSeekBar rightCustomSeek, @NonNull ImageView rightPower,
      @NonNull ImageView rightPowerImage, @NonNull TextView rightPowerValue,
      @NonNull TextView rightPowerValue1, @NonNull SeekBar rightSeekBar,
      @NonNull TextView rightSmallText, @NonNull Switch rightSwitch,
      @NonNull LinearLayout soundSet, @NonNull ImageView statusImageView,
      @NonNull LinearLayout statusLayout, @NonNull TextView statusView,
      @NonNull TextView syncStatus, @NonNull TextView titleText, @NonNull LinearLayout volumeSet,
      @NonNull LinearLayout volumeStatus) {
    this.rootView = rootView;
    this.atvSetting = atvSetting;
    this.layoutMode1 = layoutMode1;
    this.layoutMode2 = layoutMode2;
    this.layoutMode3 = layoutMode3;
    this.layoutMode4 = layoutMode4;
    this.leftBigText = leftBigText;
    this.leftCustomSeek = leftCustomSeek;
    this.leftPower = leftPower;
    this.leftPowerImage = leftPowerImage;
    this.leftPowerValue = leftPowerValue;
    this.leftPowerValue1 = leftPowerValue1;
    this.leftSeekBar = leftSeekBar;
    this.leftSmallText = leftSmallText;
    this.leftSwitch = leftSwitch;
    this.linkButton = linkButton;
    this.mode1 = mode1;
    this.mode1Arrow = mode1Arrow;
    this.mode2 = mode2;
    this.mode2Arrow = mode2Arrow;
    this.mode3 = mode3;
    this.mode3Arrow = mode3Arrow;
    this.mode4 = mode4;
    this.mode4Arrow = mode4Arrow;
    this.modeTitle1 = modeTitle1;
    this.modeTitle2 = modeTitle2;
    this.modeTitle3 = modeTitle3;
    this.modeTitle4 = modeTitle4;
    this.moreLayout = moreLayout;
    this.rightBigText = rightBigText;
    this.rightCustomSeek = rightCustomSeek;
    this.rightPower = rightPower;
    this.rightPowerImage = rightPowerImage;
    this.rightPowerValue = rightPowerValue;
    this.rightPowerValue1 = rightPowerValue1;
    this.rightSeekBar = rightSeekBar;
    this.rightSmallText = rightSmallText;
    this.rightSwitch = rightSwitch;
    this.soundSet = soundSet;
    this.statusImageView = statusImageView;
    this.statusLayout = statusLayout;
    this.statusView = statusView;
    this.syncStatus = syncStatus;
    this.titleText = titleText;
    this.volumeSet = volumeSet;
    this.volumeStatus = volumeStatus;
  }

  /**
   * Returns the view bind received. After inflate this is the inflated layout root, never the
   * parent it was inflated against.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent given, LayoutInflater ignores the
   * layout_ attributes on the layout's root element.
   */
  @NonNull
  public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of that parent's type for the root,
    // while attachToRoot false makes inflate return the layout root itself. With true it would
    // return parent instead, and bind would search from, and cast, the wrong view.
    View root = inflater.inflate(R.layout.fragment_custom, parent, false);
    // Attachment is done by hand after inflation, so a true flag needs a non-null parent, which is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id missing from the layout reaches the caller here as bind's
    // NullPointerException.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all required ids. The root must itself be a
   * ConstraintLayout, or the cast in the final constructor call throws ClassCastException after
   * every lookup has passed.
   */
  @NonNull
  public static FragmentCustomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding exactly the id that
    // failed. Because the block ends in a return, the code after it runs only on failure.
    missingId: {
      id = R.id.atvSetting;
      // findViewById searches rootView and its descendants. A view with this id but of another
      // class fails the assignment with ClassCastException instead of taking the null branch.
      AppCompatTextView atvSetting = rootView.findViewById(id);
      if (atvSetting == null) {
        break missingId;
      }

      id = R.id.layout_mode1;
      LinearLayout layoutMode1 = rootView.findViewById(id);
      if (layoutMode1 == null) {
        break missingId;
      }

      id = R.id.layout_mode2;
      LinearLayout layoutMode2 = rootView.findViewById(id);
      if (layoutMode2 == null) {
        break missingId;
      }

      id = R.id.layout_mode3;
      LinearLayout layoutMode3 = rootView.findViewById(id);
      if (layoutMode3 == null) {
        break missingId;
      }

      id = R.id.layout_mode4;
      LinearLayout layoutMode4 = rootView.findViewById(id);
      if (layoutMode4 == null) {
        break missingId;
      }

      id = R.id.leftBigText;
      TextView leftBigText = rootView.findViewById(id);
      if (leftBigText == null) {
        break missingId;
      }

      id = R.id.leftCustomSeek;
      CustomSeekBar leftCustomSeek = rootView.findViewById(id);
      if (leftCustomSeek == null) {
        break missingId;
      }

      id = R.id.leftPower;
      ImageView leftPower = rootView.findViewById(id);
      if (leftPower == null) {
        break missingId;
      }

      id = R.id.leftPowerImage;
      ImageView leftPowerImage = rootView.findViewById(id);
      if (leftPowerImage == null) {
        break missingId;
      }

      id = R.id.leftPowerValue;
      TextView leftPowerValue = rootView.findViewById(id);
      if (leftPowerValue == null) {
        break missingId;
      }

      id = R.id.leftPowerValue1;
      TextView leftPowerValue1 = rootView.findViewById(id);
      if (leftPowerValue1 == null) {
        break missingId;
      }

      id = R.id.leftSeekBar;
      SeekBar leftSeekBar = rootView.findViewById(id);
      if (leftSeekBar == null) {
        break missingId;
      }

      id = R.id.leftSmallText;
      TextView leftSmallText = rootView.findViewById(id);
      if (leftSmallText == null) {
        break missingId;
      }

      // Lookups follow field order. If both leftSwitch and volumeStatus were absent, only
      // leftSwitch would be named, and restoring it would expose volumeStatus on the next run.
      id = R.id.leftSwitch;
      Switch leftSwitch = rootView.findViewById(id);
      if (leftSwitch == null) {
        break missingId;
      }

      id = R.id.linkButton;
      Button linkButton = rootView.findViewById(id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.mode1;
      ImageView mode1 = rootView.findViewById(id);
      if (mode1 == null) {
        break missingId;
      }

      id = R.id.mode1_arrow;
      ImageView mode1Arrow = rootView.findViewById(id);
      if (mode1Arrow == null) {
        break missingId;
      }

      id = R.id.mode2;
      ImageView mode2 = rootView.findViewById(id);
      if (mode2 == null) {
        break missingId;
      }

      id = R.id.mode2_arrow;
      ImageView mode2Arrow = rootView.findViewById(id);
      if (mode2Arrow == null) {
        break missingId;
      }

      id = R.id.mode3;
      ImageView mode3 = rootView.findViewById(id);
      if (mode3 == null) {
        break missingId;
      }

      id = R.id.mode3_arrow;
      ImageView mode3Arrow = rootView.findViewById(id);
      if (mode3Arrow == null) {
        break missingId;
      }

      id = R.id.mode4;
      ImageView mode4 = rootView.findViewById(id);
      if (mode4 == null) {
        break missingId;
      }

      id = R.id.mode4_arrow;
      ImageView mode4Arrow = rootView.findViewById(id);
      if (mode4Arrow == null) {
        break missingId;
      }

      id = R.id.mode_title1;
      TextView modeTitle1 = rootView.findViewById(id);
      if (modeTitle1 == null) {
        break missingId;
      }

      id = R.id.mode_title2;
      TextView modeTitle2 = rootView.findViewById(id);
      if (modeTitle2 == null) {
        break missingId;
      }

      id = R.id.mode_title3;
      TextView modeTitle3 = rootView.findViewById(id);
      if (modeTitle3 == null) {
        break missingId;
      }

      id = R.id.mode_title4;
      TextView modeTitle4 = rootView.findViewById(id);
      if (modeTitle4 == null) {
        break missingId;
      }

      id = R.id.moreLayout;
      LinearLayout moreLayout = rootView.findViewById(id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.rightBigText;
      TextView rightBigText = rootView.findViewById(id);
      if (rightBigText == null) {
        break missingId;
      }

      id = R.id.rightCustomSeek;
      CustomSeekBar rightCustomSeek = rootView.findViewById(id);
      if (rightCustomSeek == null) {
        break missingId;
      }

      id = R.id.rightPower;
      ImageView rightPower = rootView.findViewById(id);
      if (rightPower == null) {
        break missingId;
      }

      id = R.id.rightPowerImage;
      ImageView rightPowerImage = rootView.findViewById(id);
      if (rightPowerImage == null) {
        break missingId;
      }

      id = R.id.rightPowerValue;
      TextView rightPowerValue = rootView.findViewById(id);
      if (rightPowerValue == null) {
        break missingId;
      }

      id = R.id.rightPowerValue1;
      TextView rightPowerValue1 = rootView.findViewById(id);
      if (rightPowerValue1 == null) {
        break missingId;
      }

      id = R.id.rightSeekBar;
      SeekBar rightSeekBar = rootView.findViewById(id);
      if (rightSeekBar == null) {
        break missingId;
      }

      id = R.id.rightSmallText;
      TextView rightSmallText = rootView.findViewById(id);
      if (rightSmallText == null) {
        break missingId;
      }

      id = R.id.rightSwitch;
      Switch rightSwitch = rootView.findViewById(id);
      if (rightSwitch == null) {
        break missingId;
      }

      id = R.id.soundSet;
      LinearLayout soundSet = rootView.findViewById(id);
      if (soundSet == null) {
        break missingId;
      }

      id = R.id.statusImageView;
      ImageView statusImageView = rootView.findViewById(id);
      if (statusImageView == null) {
        break missingId;
      }

      id = R.id.statusLayout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.syncStatus;
      TextView syncStatus = rootView.findViewById(id);
      if (syncStatus == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.volumeSet;
      LinearLayout volumeSet = rootView.findViewById(id);
      if (volumeSet == null) {
        break missingId;
      }

      id = R.id.volumeStatus;
      LinearLayout volumeStatus = rootView.findViewById(id);
      if (volumeStatus == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. Arguments must follow the constructor's
      // parameter order, and since many neighbours share a type, such as the TextView mode titles,
      // a swap would still compile and silently bind the wrong views.
      return new FragmentCustomBinding((ConstraintLayout) rootView, atvSetting, layoutMode1,
          layoutMode2, layoutMode3, layoutMode4, leftBigText, leftCustomSeek, leftPower,
          leftPowerImage, leftPowerValue, leftPowerValue1, leftSeekBar, leftSmallText, leftSwitch,
          linkButton, mode1, mode1Arrow, mode2, mode2Arrow, mode3, mode3Arrow, mode4, mode4Arrow,
          modeTitle1, modeTitle2, modeTitle3, modeTitle4, moreLayout, rightBigText, rightCustomSeek,
          rightPower, rightPowerImage, rightPowerValue, rightPowerValue1, rightSeekBar,
          rightSmallText, rightSwitch, soundSet, statusImageView, statusLayout, statusView,
          syncStatus, titleText, volumeSet, volumeStatus);
    }
    // getResourceName turns the numeric id into the full package:type/entry name, for example one
    // ending in id/mode1_arrow, so the message shows the layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception signals a layout that lacks a required view, not a null argument from the
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
