/*
 * Binds the activity_high layout to twenty-six typed view fields under a ConstraintLayout root.
 * The fields are seven numbered buttons, seven info labels, seven seek bars, plus back, left and
 * right buttons, a linear layout and one text view. The inflate methods produce the root view and
 * pass it to bind, which checks each id in a fixed order and only then calls the private
 * constructor. A missing view aborts the whole binding with an exception naming the first absent
 * id, so no partly filled instance can exist.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

/**
 * All view fields are public final and set once. The references therefore stay fixed for the
 * binding's lifetime and do not follow later changes to the view tree.
 */
public final class ActivityHighBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  /**
   * button1 to button7, infoLabel1 to infoLabel7 and seekBar1 to seekBar7 are separate fields, not
   * arrays. Code that treats them as groups must name each one, and the digits in the names are
   * the only link between members of a group here.
   */
  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button6;

  @NonNull
  public final Button button7;

  @NonNull
  public final TextView infoLabel1;

  @NonNull
  public final TextView infoLabel2;

  @NonNull
  public final TextView infoLabel3;

  @NonNull
  public final TextView infoLabel4;

  @NonNull
  public final TextView infoLabel5;

  @NonNull
  public final TextView infoLabel6;

  @NonNull
  public final TextView infoLabel7;

  @NonNull
  public final Button leftButton;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final Button rightButton;

  /**
   * Only the reference is held. Progress, range and listeners live on the SeekBar itself, and this
   * class neither reads nor sets them.
   */
  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final SeekBar seekBar3;

  @NonNull
  public final SeekBar seekBar4;

  @NonNull
  public final SeekBar seekBar5;

  @NonNull
  public final SeekBar seekBar6;

  @NonNull
  public final SeekBar seekBar7;

  @NonNull
  public final TextView textView9;

  /**
   * The arguments match the field order. Since many parameters share a type, a swapped pair would
   * compile and bind the wrong view without error, so any change must keep the parameter list, the
   * assignments and the call in bind aligned.
   */
  private ActivityHighBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull Button button1, @NonNull Button button2, @NonNull Button button3,
      @NonNull Button button4, @NonNull Button button5, @NonNull Button button6,
      @NonNull Button button7, @NonNull TextView infoLabel1, @NonNull TextView infoLabel2,
      @NonNull TextView infoLabel3, @NonNull TextView infoLabel4, @NonNull TextView infoLabel5,
      @NonNull TextView infoLabel6, @NonNull TextView infoLabel7, @NonNull Button leftButton,
      @NonNull LinearLayout linearLayout, @NonNull Button rightButton, @NonNull SeekBar seekBar1,
      @NonNull SeekBar seekBar2, @NonNull SeekBar seekBar3, @NonNull SeekBar seekBar4,
      @NonNull SeekBar seekBar5, @NonNull SeekBar seekBar6, @NonNull SeekBar seekBar7,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button6 = button6;
    this.button7 = button7;
    this.infoLabel1 = infoLabel1;
    this.infoLabel2 = infoLabel2;
    this.infoLabel3 = infoLabel3;
    this.infoLabel4 = infoLabel4;
    this.infoLabel5 = infoLabel5;
    this.infoLabel6 = infoLabel6;
    this.infoLabel7 = infoLabel7;
    this.leftButton = leftButton;
    this.linearLayout = linearLayout;
    this.rightButton = rightButton;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.seekBar3 = seekBar3;
    this.seekBar4 = seekBar4;
    this.seekBar5 = seekBar5;
    this.seekBar6 = seekBar6;
    this.seekBar7 = seekBar7;
    this.textView9 = textView9;
  }

  /**
   * Returns the top view with the narrower ConstraintLayout type, which Java allows as a covariant
   * return for the interface method.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHighBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned View is the layout root even when parent is given.
   * parent then only supplies layout parameters, and attaching happens afterwards if requested.
   */
  @NonNull
  public static ActivityHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_high, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHighBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block and assigned before each lookup, so after a break it still
    // holds the id that was not found.
    int id;
    // Any break jumps past the return to the error path. Example: if seekBar3 is absent, the first
    // twenty lookups (through seekBar2) pass, id becomes R.id.seekBar3, the null check breaks, and
    // seekBar4 to textView9 are never queried.
    missingId: {
      id = R.id.backButton;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button1;
      // findViewById searches rootView and its descendants. A view with this id that is not a
      // Button throws ClassCastException here rather than reaching the missing-view message.
      Button button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = rootView.findViewById(id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = rootView.findViewById(id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = rootView.findViewById(id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button6;
      Button button6 = rootView.findViewById(id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.button7;
      Button button7 = rootView.findViewById(id);
      if (button7 == null) {
        break missingId;
      }

      id = R.id.infoLabel1;
      TextView infoLabel1 = rootView.findViewById(id);
      if (infoLabel1 == null) {
        break missingId;
      }

      id = R.id.infoLabel2;
      TextView infoLabel2 = rootView.findViewById(id);
      if (infoLabel2 == null) {
        break missingId;
      }

      id = R.id.infoLabel3;
      TextView infoLabel3 = rootView.findViewById(id);
      if (infoLabel3 == null) {
        break missingId;
      }

      id = R.id.infoLabel4;
      TextView infoLabel4 = rootView.findViewById(id);
      if (infoLabel4 == null) {
        break missingId;
      }

      id = R.id.infoLabel5;
      TextView infoLabel5 = rootView.findViewById(id);
      if (infoLabel5 == null) {
        break missingId;
      }

      id = R.id.infoLabel6;
      TextView infoLabel6 = rootView.findViewById(id);
      if (infoLabel6 == null) {
        break missingId;
      }

      id = R.id.infoLabel7;
      TextView infoLabel7 = rootView.findViewById(id);
      if (infoLabel7 == null) {
        break missingId;
      }

      id = R.id.leftButton;
      Button leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      // R.id constants are shared across the whole app, so this is the same id constant that the
      // help layout's binding uses. Each bind searches only its own root, so the two never
      // conflict.
      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rightButton;
      Button rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.seekBar1;
      SeekBar seekBar1 = rootView.findViewById(id);
      if (seekBar1 == null) {
        break missingId;
      }

      id = R.id.seekBar2;
      SeekBar seekBar2 = rootView.findViewById(id);
      if (seekBar2 == null) {
        break missingId;
      }

      id = R.id.seekBar3;
      SeekBar seekBar3 = rootView.findViewById(id);
      if (seekBar3 == null) {
        break missingId;
      }

      id = R.id.seekBar4;
      SeekBar seekBar4 = rootView.findViewById(id);
      if (seekBar4 == null) {
        break missingId;
      }

      id = R.id.seekBar5;
      SeekBar seekBar5 = rootView.findViewById(id);
      if (seekBar5 == null) {
        break missingId;
      }

      id = R.id.seekBar6;
      SeekBar seekBar6 = rootView.findViewById(id);
      if (seekBar6 == null) {
        break missingId;
      }

      id = R.id.seekBar7;
      SeekBar seekBar7 = rootView.findViewById(id);
      if (seekBar7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout, or a
      // ClassCastException follows after every child lookup has passed.
      return new ActivityHighBinding((ConstraintLayout) rootView, backButton, button1, button2,
          button3, button4, button5, button6, button7, infoLabel1, infoLabel2, infoLabel3,
          infoLabel4, infoLabel5, infoLabel6, infoLabel7, leftButton, linearLayout, rightButton,
          seekBar1, seekBar2, seekBar3, seekBar4, seekBar5, seekBar6, seekBar7, textView9);
    }
    // Reached only after a break. The local String may share the label's name because labels and
    // variables are separate namespaces, and getResourceName turns the int id into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
