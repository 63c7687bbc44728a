/*
 * Holds typed references to the 46 child views of the R.layout.view_pure_tone layout and to its
 * LinearLayout root, split into a left group and a mirrored right group. Callers either inflate
 * the layout through one of the two inflate overloads, which both end in bind, or call bind on a
 * view they already have. bind looks up every child by id in a fixed order and calls the private
 * constructor only when all of them are found; otherwise it throws, so a returned binding never
 * has a null field. The fields are final and set once, so a binding keeps pointing at the views it
 * was bound to even if the tree is later changed.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomSwitch;
import com.google.android.material.slider.Slider;
import com.nornerio.superear.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; each left field has a
 * right counterpart with the same type and suffix, so code written for one side can be mirrored by
 * swapping the prefix.
 */
public final class ViewPureToneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as LinearLayout because bind casts the
   * root to that type before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Seven RelativeLayout fields run from here to leftBtnDbfs6, one per number in the name; they
   * follow the string order of their ids, which is why 6 comes after 36.
   */
  @NonNull
  public final RelativeLayout leftBtnDbfs0;

  @NonNull
  public final RelativeLayout leftBtnDbfs12;

  @NonNull
  public final RelativeLayout leftBtnDbfs18;

  @NonNull
  public final RelativeLayout leftBtnDbfs24;

  @NonNull
  public final RelativeLayout leftBtnDbfs30;

  @NonNull
  public final RelativeLayout leftBtnDbfs36;

  @NonNull
  public final RelativeLayout leftBtnDbfs6;

  /**
   * Seven more RelativeLayout fields follow the same string ordering of ids, so 125 sits after
   * 1000 and 8000 comes last.
   */
  @NonNull
  public final RelativeLayout leftBtnFreq1000;

  @NonNull
  public final RelativeLayout leftBtnFreq125;

  @NonNull
  public final RelativeLayout leftBtnFreq2000;

  @NonNull
  public final RelativeLayout leftBtnFreq250;

  @NonNull
  public final RelativeLayout leftBtnFreq4000;

  @NonNull
  public final RelativeLayout leftBtnFreq500;

  @NonNull
  public final RelativeLayout leftBtnFreq8000;

  /**
   * This minus and plus pair, the slider and the text below form one control set; the four Freq
   * fields after them form a second set with the same types.
   */
  @NonNull
  public final ImageView leftDbfsMinus;

  @NonNull
  public final ImageView leftDbfsPlus;

  /**
   * A Material Components Slider, found through the same id lookup as the plain Android widgets.
   */
  @NonNull
  public final Slider leftDbfsSlider;

  @NonNull
  public final TextView leftDbfsText;

  @NonNull
  public final ImageView leftFreqMinus;

  @NonNull
  public final ImageView leftFreqPlus;

  @NonNull
  public final Slider leftFreqSlider;

  @NonNull
  public final TextView leftFreqText;

  /**
   * Typed as CustomSwitch from another package; the binding only stores the reference and calls
   * nothing on it.
   */
  @NonNull
  public final CustomSwitch leftPureToneOnOff;

  /**
   * Start of the right group, which repeats the left group's 23 fields in the same order and with
   * the same types.
   */
  @NonNull
  public final RelativeLayout rightBtnDbfs0;

  @NonNull
  public final RelativeLayout rightBtnDbfs12;

  @NonNull
  public final RelativeLayout rightBtnDbfs18;

  @NonNull
  public final RelativeLayout rightBtnDbfs24;

  @NonNull
  public final RelativeLayout rightBtnDbfs30;

  @NonNull
  public final RelativeLayout rightBtnDbfs36;

  @NonNull
  public final RelativeLayout rightBtnDbfs6;

  @NonNull
  public final RelativeLayout rightBtnFreq1000;

  @NonNull
  public final RelativeLayout rightBtnFreq125;

  @NonNull
  public final RelativeLayout rightBtnFreq2000;

  @NonNull
  public final RelativeLayout rightBtnFreq250;

  @NonNull
  public final RelativeLayout rightBtnFreq4000;

  @NonNull
  public final RelativeLayout rightBtnFreq500;

  @NonNull
  public final RelativeLayout rightBtnFreq8000;

  @NonNull
  public final ImageView rightDbfsMinus;

  @NonNull
  public final ImageView rightDbfsPlus;

  @NonNull
  public final Slider rightDbfsSlider;

  @NonNull
  public final TextView rightDbfsText;

  @NonNull
  public final ImageView rightFreqMinus;

  @NonNull
  public final ImageView rightFreqPlus;

  @NonNull
  public final Slider rightFreqSlider;

  @NonNull
  public final TextView rightFreqText;

  /**
   * Last field of the class; it is also the last constructor parameter and the last lookup in
   * bind, and all three places must keep the same order.
   */
  @NonNull
  public final CustomSwitch rightPureToneOnOff;

  /**
   * Private, so instances come only from bind, which has already rejected any null view; the
   * constructor itself checks nothing. Runs of parameters share a type, so swapping two
   * RelativeLayout or ImageView arguments would still compile and silently mix up fields, which
   * means its order must match the call at the end of bind.
   */
  private ViewPureToneBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout leftBtnDbfs0,
      @NonNull RelativeLayout leftBtnDbfs12, @NonNull RelativeLayout leftBtnDbfs18,
      @NonNull RelativeLayout leftBtnDbfs24, @NonNull RelativeLayout leftBtnDbfs30,
      @NonNull RelativeLayout leftBtnDbfs36, @NonNull RelativeLayout leftBtnDbfs6,
      @NonNull RelativeLayout leftBtnFreq1000, @NonNull RelativeLayout leftBtnFreq125,
      @NonNull RelativeLayout leftBtnFreq2000, @NonNull RelativeLayout leftBtnFreq250,
      @NonNull RelativeLayout leftBtnFreq4000, @NonNull RelativeLayout leftBtnFreq500,
      @NonNull RelativeLayout leftBtnFreq8000, @NonNull ImageView leftDbfsMinus,
      @NonNull ImageView leftDbfsPlus, @NonNull Slider leftDbfsSlider, @NonNull TextView leftDbfsText,
      @NonNull ImageView leftFreqMinus, @NonNull ImageView leftFreqPlus,
      @NonNull Slider leftFreqSlider, @NonNull TextView leftFreqText,
      @NonNull CustomSwitch leftPureToneOnOff, @NonNull RelativeLayout rightBtnDbfs0,
      @NonNull RelativeLayout rightBtnDbfs12, @NonNull RelativeLayout rightBtnDbfs18,
      @NonNull RelativeLayout rightBtnDbfs24, @NonNull RelativeLayout rightBtnDbfs30,
      @NonNull RelativeLayout rightBtnDbfs36, @NonNull RelativeLayout rightBtnDbfs6,
      @NonNull RelativeLayout rightBtnFreq1000, @NonNull RelativeLayout rightBtnFreq125,
      @NonNull RelativeLayout rightBtnFreq2000, @NonNull RelativeLayout rightBtnFreq250,
      @NonNull RelativeLayout rightBtnFreq4000, @NonNull RelativeLayout rightBtnFreq500,
      @NonNull RelativeLayout rightBtnFreq8000, @NonNull ImageView rightDbfsMinus,
      @NonNull ImageView rightDbfsPlus, @NonNull Slider rightDbfsSlider,
      @NonNull TextView rightDbfsText, @NonNull ImageView rightFreqMinus,
      @NonNull ImageView rightFreqPlus, @NonNull Slider rightFreqSlider,
      @NonNull TextView rightFreqText, @NonNull CustomSwitch rightPureToneOnOff) {
    // Each assignment stores the reference it was given, so the fields point at the live views
    // inside the bound tree.
    this.rootView = rootView;
    this.leftBtnDbfs0 = leftBtnDbfs0;
    this.leftBtnDbfs12 = leftBtnDbfs12;
    this.leftBtnDbfs18 = leftBtnDbfs18;
    this.leftBtnDbfs24 = leftBtnDbfs24;
    this.leftBtnDbfs30 = leftBtnDbfs30;
    this.leftBtnDbfs36 = leftBtnDbfs36;
    this.leftBtnDbfs6 = leftBtnDbfs6;
    this.leftBtnFreq1000 = leftBtnFreq1000;
    this.leftBtnFreq125 = leftBtnFreq125;
    this.leftBtnFreq2000 = leftBtnFreq2000;
    this.leftBtnFreq250 = leftBtnFreq250;
    this.leftBtnFreq4000 = leftBtnFreq4000;
    this.leftBtnFreq500 = leftBtnFreq500;
    this.leftBtnFreq8000 = leftBtnFreq8000;
    this.leftDbfsMinus = leftDbfsMinus;
    this.leftDbfsPlus = leftDbfsPlus;
    this.leftDbfsSlider = leftDbfsSlider;
    this.leftDbfsText = leftDbfsText;
    this.leftFreqMinus = leftFreqMinus;
    this.leftFreqPlus = leftFreqPlus;
    this.leftFreqSlider = leftFreqSlider;
    this.leftFreqText = leftFreqText;
    this.leftPureToneOnOff = leftPureToneOnOff;
    this.rightBtnDbfs0 = rightBtnDbfs0;
    this.rightBtnDbfs12 = rightBtnDbfs12;
    this.rightBtnDbfs18 = rightBtnDbfs18;
    this.rightBtnDbfs24 = rightBtnDbfs24;
    this.rightBtnDbfs30 = rightBtnDbfs30;
    this.rightBtnDbfs36 = rightBtnDbfs36;
    this.rightBtnDbfs6 = rightBtnDbfs6;
    this.rightBtnFreq1000 = rightBtnFreq1000;
    this.rightBtnFreq125 = rightBtnFreq125;
    this.rightBtnFreq2000 = rightBtnFreq2000;
    this.rightBtnFreq250 = rightBtnFreq250;
    this.rightBtnFreq4000 = rightBtnFreq4000;
    this.rightBtnFreq500 = rightBtnFreq500;
    this.rightBtnFreq8000 = rightBtnFreq8000;
    this.rightDbfsMinus = rightDbfsMinus;
    this.rightDbfsPlus = rightDbfsPlus;
    this.rightDbfsSlider = rightDbfsSlider;
    this.rightDbfsText = rightDbfsText;
    this.rightFreqMinus = rightFreqMinus;
    this.rightFreqPlus = rightFreqPlus;
    this.rightFreqSlider = rightFreqSlider;
    this.rightFreqText = rightFreqText;
    this.rightPureToneOnOff = rightPureToneOnOff;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that was passed to bind, already cast, so callers get a LinearLayout
    // without casting again.
    return rootView;
  }

  @NonNull
  public static ViewPureToneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters from the XML are
    // not resolved against any container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static ViewPureToneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here because with true LayoutInflater returns the parent instead of
    // the inflated root, and bind would then search and cast the wrong view; a non-null parent
    // still lets the inflater build layout parameters suited to that parent.
    View root = inflater.inflate(R.layout.view_pure_tone, parent, false);
    if (attachToParent) {
      // Adding the view by hand after inflation gives the same attached result while keeping the
      // inflated root, not the parent, as the value handed to bind.
      parent.addView(root);
    }
    // Any id missing from the inflated layout makes bind throw, so the whole call fails instead of
    // returning a partial binding.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: findViewById searches rootView and its descendants,
   * and the cast to LinearLayout in the final constructor call throws ClassCastException for any
   * other root type, but only after all 46 lookups have succeeded.
   */
  @NonNull
  public static ViewPureToneBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource id.
    int id;
    // A labeled block rather than a loop: every break jumps to the error path below, while normal
    // completion returns from inside the block, so the code after it runs only when a view was
    // missing.
    missingId: {
      // id is assigned before each lookup so a break carries the id that failed; if this very
      // first lookup returns null, the error message names left_btn_dbfs_0.
      id = R.id.left_btn_dbfs_0;
      // The view found is assigned to a RelativeLayout variable, so a view with this id but of
      // another type ends in ClassCastException instead of the missing-view message.
      RelativeLayout leftBtnDbfs0 = rootView.findViewById(R.id.left_btn_dbfs_0);
      if (leftBtnDbfs0 == null) {
        break missingId;
      }

      id = R.id.left_btn_dbfs_12;
      RelativeLayout leftBtnDbfs12 = rootView.findViewById(R.id.left_btn_dbfs_12);
      if (leftBtnDbfs12 == null) {
        break missingId;
      }

      id = R.id.left_btn_dbfs_18;
      RelativeLayout leftBtnDbfs18 = rootView.findViewById(R.id.left_btn_dbfs_18);
      if (leftBtnDbfs18 == null) {
        break missingId;
      }

      id = R.id.left_btn_dbfs_24;
      RelativeLayout leftBtnDbfs24 = rootView.findViewById(R.id.left_btn_dbfs_24);
      if (leftBtnDbfs24 == null) {
        break missingId;
      }

      id = R.id.left_btn_dbfs_30;
      RelativeLayout leftBtnDbfs30 = rootView.findViewById(R.id.left_btn_dbfs_30);
      if (leftBtnDbfs30 == null) {
        break missingId;
      }

      id = R.id.left_btn_dbfs_36;
      RelativeLayout leftBtnDbfs36 = rootView.findViewById(R.id.left_btn_dbfs_36);
      if (leftBtnDbfs36 == null) {
        break missingId;
      }

      id = R.id.left_btn_dbfs_6;
      RelativeLayout leftBtnDbfs6 = rootView.findViewById(R.id.left_btn_dbfs_6);
      if (leftBtnDbfs6 == null) {
        break missingId;
      }

      id = R.id.left_btn_freq_1000;
      RelativeLayout leftBtnFreq1000 = rootView.findViewById(R.id.left_btn_freq_1000);
      if (leftBtnFreq1000 == null) {
        break missingId;
      }

      id = R.id.left_btn_freq_125;
      RelativeLayout leftBtnFreq125 = rootView.findViewById(R.id.left_btn_freq_125);
      if (leftBtnFreq125 == null) {
        break missingId;
      }

      id = R.id.left_btn_freq_2000;
      RelativeLayout leftBtnFreq2000 = rootView.findViewById(R.id.left_btn_freq_2000);
      if (leftBtnFreq2000 == null) {
        break missingId;
      }

      id = R.id.left_btn_freq_250;
      RelativeLayout leftBtnFreq250 = rootView.findViewById(R.id.left_btn_freq_250);
      if (leftBtnFreq250 == null) {
        break missingId;
      }

      id = R.id.left_btn_freq_4000;
      RelativeLayout leftBtnFreq4000 = rootView.findViewById(R.id.left_btn_freq_4000);
      if (leftBtnFreq4000 == null) {
        break missingId;
      }

      id = R.id.left_btn_freq_500;
      RelativeLayout leftBtnFreq500 = rootView.findViewById(R.id.left_btn_freq_500);
      if (leftBtnFreq500 == null) {
        break missingId;
      }

      id = R.id.left_btn_freq_8000;
      RelativeLayout leftBtnFreq8000 = rootView.findViewById(R.id.left_btn_freq_8000);
      if (leftBtnFreq8000 == null) {
        break missingId;
      }

      id = R.id.left_dbfs_minus;
      ImageView leftDbfsMinus = rootView.findViewById(R.id.left_dbfs_minus);
      if (leftDbfsMinus == null) {
        break missingId;
      }

      id = R.id.left_dbfs_plus;
      ImageView leftDbfsPlus = rootView.findViewById(R.id.left_dbfs_plus);
      if (leftDbfsPlus == null) {
        break missingId;
      }

      id = R.id.left_dbfs_slider;
      Slider leftDbfsSlider = rootView.findViewById(R.id.left_dbfs_slider);
      if (leftDbfsSlider == null) {
        break missingId;
      }

      id = R.id.left_dbfs_text;
      TextView leftDbfsText = rootView.findViewById(R.id.left_dbfs_text);
      if (leftDbfsText == null) {
        break missingId;
      }

      id = R.id.left_freq_minus;
      ImageView leftFreqMinus = rootView.findViewById(R.id.left_freq_minus);
      if (leftFreqMinus == null) {
        break missingId;
      }

      id = R.id.left_freq_plus;
      ImageView leftFreqPlus = rootView.findViewById(R.id.left_freq_plus);
      if (leftFreqPlus == null) {
        break missingId;
      }

      id = R.id.left_freq_slider;
      Slider leftFreqSlider = rootView.findViewById(R.id.left_freq_slider);
      if (leftFreqSlider == null) {
        break missingId;
      }

      id = R.id.left_freq_text;
      TextView leftFreqText = rootView.findViewById(R.id.left_freq_text);
      if (leftFreqText == null) {
        break missingId;
      }

      id = R.id.left_pure_tone_on_off;
      CustomSwitch leftPureToneOnOff = rootView.findViewById(R.id.left_pure_tone_on_off);
      if (leftPureToneOnOff == null) {
        break missingId;
      }

      // The right group is checked only after every left view was found, and only the first
      // missing id is reported; if both left_freq_text and right_btn_dbfs_0 are absent, the
      // message names left_freq_text.
      id = R.id.right_btn_dbfs_0;
      RelativeLayout rightBtnDbfs0 = rootView.findViewById(R.id.right_btn_dbfs_0);
      if (rightBtnDbfs0 == null) {
        break missingId;
      }

      id = R.id.right_btn_dbfs_12;
      RelativeLayout rightBtnDbfs12 = rootView.findViewById(R.id.right_btn_dbfs_12);
      if (rightBtnDbfs12 == null) {
        break missingId;
      }

      id = R.id.right_btn_dbfs_18;
      RelativeLayout rightBtnDbfs18 = rootView.findViewById(R.id.right_btn_dbfs_18);
      if (rightBtnDbfs18 == null) {
        break missingId;
      }

      id = R.id.right_btn_dbfs_24;
      RelativeLayout rightBtnDbfs24 = rootView.findViewById(R.id.right_btn_dbfs_24);
      if (rightBtnDbfs24 == null) {
        break missingId;
      }

      id = R.id.right_btn_dbfs_30;
      RelativeLayout rightBtnDbfs30 = rootView.findViewById(R.id.right_btn_dbfs_30);
      if (rightBtnDbfs30 == null) {
        break missingId;
      }

      id = R.id.right_btn_dbfs_36;
      RelativeLayout rightBtnDbfs36 = rootView.findViewById(R.id.right_btn_dbfs_36);
      if (rightBtnDbfs36 == null) {
        break missingId;
      }

      id = R.id.right_btn_dbfs_6;
      RelativeLayout rightBtnDbfs6 = rootView.findViewById(R.id.right_btn_dbfs_6);
      if (rightBtnDbfs6 == null) {
        break missingId;
      }

      id = R.id.right_btn_freq_1000;
      RelativeLayout rightBtnFreq1000 = rootView.findViewById(R.id.right_btn_freq_1000);
      if (rightBtnFreq1000 == null) {
        break missingId;
      }

      id = R.id.right_btn_freq_125;
      RelativeLayout rightBtnFreq125 = rootView.findViewById(R.id.right_btn_freq_125);
      if (rightBtnFreq125 == null) {
        break missingId;
      }

      id = R.id.right_btn_freq_2000;
      RelativeLayout rightBtnFreq2000 = rootView.findViewById(R.id.right_btn_freq_2000);
      if (rightBtnFreq2000 == null) {
        break missingId;
      }

      id = R.id.right_btn_freq_250;
      RelativeLayout rightBtnFreq250 = rootView.findViewById(R.id.right_btn_freq_250);
      if (rightBtnFreq250 == null) {
        break missingId;
      }

      id = R.id.right_btn_freq_4000;
      RelativeLayout rightBtnFreq4000 = rootView.findViewById(R.id.right_btn_freq_4000);
      if (rightBtnFreq4000 == null) {
        break missingId;
      }

      id = R.id.right_btn_freq_500;
      RelativeLayout rightBtnFreq500 = rootView.findViewById(R.id.right_btn_freq_500);
      if (rightBtnFreq500 == null) {
        break missingId;
      }

      id = R.id.right_btn_freq_8000;
      RelativeLayout rightBtnFreq8000 = rootView.findViewById(R.id.right_btn_freq_8000);
      if (rightBtnFreq8000 == null) {
        break missingId;
      }

      id = R.id.right_dbfs_minus;
      ImageView rightDbfsMinus = rootView.findViewById(R.id.right_dbfs_minus);
      if (rightDbfsMinus == null) {
        break missingId;
      }

      id = R.id.right_dbfs_plus;
      ImageView rightDbfsPlus = rootView.findViewById(R.id.right_dbfs_plus);
      if (rightDbfsPlus == null) {
        break missingId;
      }

      id = R.id.right_dbfs_slider;
      Slider rightDbfsSlider = rootView.findViewById(R.id.right_dbfs_slider);
      if (rightDbfsSlider == null) {
        break missingId;
      }

      id = R.id.right_dbfs_text;
      TextView rightDbfsText = rootView.findViewById(R.id.right_dbfs_text);
      if (rightDbfsText == null) {
        break missingId;
      }

      id = R.id.right_freq_minus;
      ImageView rightFreqMinus = rootView.findViewById(R.id.right_freq_minus);
      if (rightFreqMinus == null) {
        break missingId;
      }

      id = R.id.right_freq_plus;
      ImageView rightFreqPlus = rootView.findViewById(R.id.right_freq_plus);
      if (rightFreqPlus == null) {
        break missingId;
      }

      id = R.id.right_freq_slider;
      Slider rightFreqSlider = rootView.findViewById(R.id.right_freq_slider);
      if (rightFreqSlider == null) {
        break missingId;
      }

      id = R.id.right_freq_text;
      TextView rightFreqText = rootView.findViewById(R.id.right_freq_text);
      if (rightFreqText == null) {
        break missingId;
      }

      // Last lookup; passing this check means all 46 views exist, so the constructor below
      // receives no null argument.
      id = R.id.right_pure_tone_on_off;
      CustomSwitch rightPureToneOnOff = rootView.findViewById(R.id.right_pure_tone_on_off);
      if (rightPureToneOnOff == null) {
        break missingId;
      }

      // Arguments are positional and must line up one for one with the constructor's parameter
      // list; the LinearLayout cast here is the only type check on the root itself.
      return new ViewPureToneBinding((LinearLayout) rootView, leftBtnDbfs0, leftBtnDbfs12,
          leftBtnDbfs18, leftBtnDbfs24, leftBtnDbfs30, leftBtnDbfs36, leftBtnDbfs6, leftBtnFreq1000,
          leftBtnFreq125, leftBtnFreq2000, leftBtnFreq250, leftBtnFreq4000, leftBtnFreq500,
          leftBtnFreq8000, leftDbfsMinus, leftDbfsPlus, leftDbfsSlider, leftDbfsText, leftFreqMinus,
          leftFreqPlus, leftFreqSlider, leftFreqText, leftPureToneOnOff, rightBtnDbfs0,
          rightBtnDbfs12, rightBtnDbfs18, rightBtnDbfs24, rightBtnDbfs30, rightBtnDbfs36,
          rightBtnDbfs6, rightBtnFreq1000, rightBtnFreq125, rightBtnFreq2000, rightBtnFreq250,
          rightBtnFreq4000, rightBtnFreq500, rightBtnFreq8000, rightDbfsMinus, rightDbfsPlus,
          rightDbfsSlider, rightDbfsText, rightFreqMinus, rightFreqPlus, rightFreqSlider,
          rightFreqText, rightPureToneOnOff);
    }
    // Reached only through a break, with id naming the view that was not found; getResourceName
    // turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract, since bind never returns null; the message
    // is the fixed prefix joined with the resource name looked up just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
