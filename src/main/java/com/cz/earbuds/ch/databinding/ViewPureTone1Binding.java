/*
 * Holds direct references to the views of the view_pure_tone1 layout: a LinearLayout root holding
 * two mirrored sets of controls, one with names starting left and one with names starting right.
 * Callers get an instance only through inflate or bind. Inflate builds the layout from
 * R.layout.view_pure_tone1 and hands its root to bind, which finds each child by its R.id and
 * passes them all to the private constructor. Because bind throws as soon as a lookup returns
 * null, every public field of a returned instance refers to a view that was found. The class only
 * stores references and sets no listeners, ranges or text.
 */
package com.cz.earbuds.ch.databinding;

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

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;
import com.google.android.material.slider.Slider;

/**
 * Immutable once built: every field is final and is assigned exactly once, in the private
 * constructor, which only bind calls. A binding therefore stays tied to one inflated view tree, so
 * a new tree needs a new binding.
 */
public final class ViewPureTone1Binding implements ViewBinding {
    /**
     * Private and exposed only through getRoot. It is the same object passed to bind, after the
     * cast to LinearLayout there, so it is never a copy or a wrapper.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Seven left buttons whose name suffixes run from 0 to 36 in steps of 6. They are declared in
     * text order of their names (0, 12, 18, 24, 30, 36, 6), so the 6 button comes last here and in
     * the constructor. The RelativeLayout type must match the tag used in the layout at this ID,
     * because the generic findViewById result is cast on assignment in bind and a different class
     * fails there with ClassCastException.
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
     * Seven left buttons with suffixes 125, 250, 500, 1000, 2000, 4000 and 8000, each double the
     * one before. As with the group above, they are declared in text order (1000, 125, 2000, 250,
     * 4000, 500, 8000), not numeric order.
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
     * The minus and plus images sit beside the slider and text of the same prefix. This binding
     * does not link them; any stepping of the slider from these images has to be wired by the
     * caller.
     */
    @NonNull
    public final ImageView leftDbfsMinus;
    @NonNull
    public final ImageView leftDbfsPlus;
    /**
     * Material Slider. Its range, step and current value come from the layout or from callers,
     * since nothing here reads or sets them.
     */
    @NonNull
    public final Slider leftDbfsSlider;
    /**
     * Text view paired with leftDbfsSlider. Its content is never set here, so it shows only what
     * the layout or a caller puts in it.
     */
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
     * Typed as the project's CustomSwitch, so the layout must use exactly that class at
     * left_pure_tone_on_off or the assignment in bind fails.
     */
    @NonNull
    public final CustomSwitch leftPureToneOnOff;
    /**
     * The right fields mirror the left ones one for one: 23 on each side, with the same types, the
     * same text ordering and matching ID names. Adding or removing a control on one side touches
     * the field list, the constructor and bind for that side only.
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
    @NonNull
    public final CustomSwitch rightPureToneOnOff;

    /**
     * Takes the root plus 46 child views in the exact field declaration order. Long runs of
     * parameters share the type RelativeLayout or ImageView, so swapping two arguments in the call
     * from bind would still compile but would wire a field to the wrong button.
     */
    private ViewPureTone1Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout leftBtnDbfs0,
            @NonNull RelativeLayout leftBtnDbfs12, @NonNull RelativeLayout leftBtnDbfs18,
            @NonNull RelativeLayout leftBtnDbfs24, @NonNull RelativeLayout leftBtnDbfs30,
            @NonNull RelativeLayout leftBtnDbfs36, @NonNull RelativeLayout leftBtnDbfs6,
            @NonNull RelativeLayout leftBtnFreq1000, @NonNull RelativeLayout leftBtnFreq125,
            @NonNull RelativeLayout leftBtnFreq2000, @NonNull RelativeLayout leftBtnFreq250,
            @NonNull RelativeLayout leftBtnFreq4000, @NonNull RelativeLayout leftBtnFreq500,
            @NonNull RelativeLayout leftBtnFreq8000, @NonNull ImageView leftDbfsMinus,
            @NonNull ImageView leftDbfsPlus, @NonNull Slider leftDbfsSlider,
            @NonNull TextView leftDbfsText, @NonNull ImageView leftFreqMinus,
            @NonNull ImageView leftFreqPlus, @NonNull Slider leftFreqSlider,
            @NonNull TextView leftFreqText, @NonNull CustomSwitch leftPureToneOnOff,
            @NonNull RelativeLayout rightBtnDbfs0, @NonNull RelativeLayout rightBtnDbfs12,
            @NonNull RelativeLayout rightBtnDbfs18, @NonNull RelativeLayout rightBtnDbfs24,
            @NonNull RelativeLayout rightBtnDbfs30, @NonNull RelativeLayout rightBtnDbfs36,
            @NonNull RelativeLayout rightBtnDbfs6, @NonNull RelativeLayout rightBtnFreq1000,
            @NonNull RelativeLayout rightBtnFreq125, @NonNull RelativeLayout rightBtnFreq2000,
            @NonNull RelativeLayout rightBtnFreq250, @NonNull RelativeLayout rightBtnFreq4000,
            @NonNull RelativeLayout rightBtnFreq500, @NonNull RelativeLayout rightBtnFreq8000,
            @NonNull ImageView rightDbfsMinus, @NonNull ImageView rightDbfsPlus,
            @NonNull Slider rightDbfsSlider, @NonNull TextView rightDbfsText,
            @NonNull ImageView rightFreqMinus, @NonNull ImageView rightFreqPlus,
            @NonNull Slider rightFreqSlider, @NonNull TextView rightFreqText,
            @NonNull CustomSwitch rightPureToneOnOff) {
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

    /**
     * Satisfies ViewBinding by returning the root LinearLayout typed narrowly. Callers can
     * therefore pass it straight to setContentView or addView without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching. Without a parent, LayoutInflater cannot
     * build layout params for the root, so its layout_ attributes are not resolved until the
     * caller adds it to a container.
     */
    @NonNull
    public static ViewPureTone1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A parent is needed whenever attachToParent is true, since addView is then called on it. With
     * a null parent, that call throws NullPointerException after inflation has already happened.
     */
    @NonNull
    public static ViewPureTone1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets LayoutInflater create layout params of the
        // parent's type from the root's layout_ attributes without adding the view. Adding it
        // separately below keeps those params while the binding is still built from the detached
        // root.
        View root = inflater.inflate(R.layout.view_pure_tone1, parent, false);
        // Attaching happens before bind. If bind then throws for a missing ID, the inflated root
        // stays attached to the parent even though no binding is returned.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflate does no lookups of its own, so a layout lacking any required ID makes inflate
        // throw the same NullPointerException as a direct call to bind.
        return bind(root);
    }

    /**
     * The rootView must itself be a LinearLayout, because it is cast at the end. It must also
     * contain every one of the 46 IDs, since findViewById searches the view and all its
     * descendants. A view from another layout that happens to share these IDs would also bind
     * successfully.
     */
    @NonNull
    public static ViewPureTone1Binding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by its resource ID.
        int id;
        // The labeled block lets every failed check jump straight past the constructor call to the
        // throw below. id is assigned before each lookup, so after a break it holds the ID that
        // just came back null. Because the checks run in a fixed order, only the first missing
        // view is named: if both left_dbfs_plus and right_freq_text were absent, the message would
        // name left_dbfs_plus.
        missingId: {
            // Lookups follow the field declaration order, left side first. Reordering them changes
            // which missing ID gets reported but not which views are required.
            id = R.id.left_btn_dbfs_0;
            RelativeLayout leftBtnDbfs0 = rootView.findViewById(id);
            if (leftBtnDbfs0 == null) {
                break missingId;
            }

            id = R.id.left_btn_dbfs_12;
            RelativeLayout leftBtnDbfs12 = rootView.findViewById(id);
            if (leftBtnDbfs12 == null) {
                break missingId;
            }

            id = R.id.left_btn_dbfs_18;
            RelativeLayout leftBtnDbfs18 = rootView.findViewById(id);
            if (leftBtnDbfs18 == null) {
                break missingId;
            }

            id = R.id.left_btn_dbfs_24;
            RelativeLayout leftBtnDbfs24 = rootView.findViewById(id);
            if (leftBtnDbfs24 == null) {
                break missingId;
            }

            id = R.id.left_btn_dbfs_30;
            RelativeLayout leftBtnDbfs30 = rootView.findViewById(id);
            if (leftBtnDbfs30 == null) {
                break missingId;
            }

            id = R.id.left_btn_dbfs_36;
            RelativeLayout leftBtnDbfs36 = rootView.findViewById(id);
            if (leftBtnDbfs36 == null) {
                break missingId;
            }

            id = R.id.left_btn_dbfs_6;
            RelativeLayout leftBtnDbfs6 = rootView.findViewById(id);
            if (leftBtnDbfs6 == null) {
                break missingId;
            }

            id = R.id.left_btn_freq_1000;
            RelativeLayout leftBtnFreq1000 = rootView.findViewById(id);
            if (leftBtnFreq1000 == null) {
                break missingId;
            }

            id = R.id.left_btn_freq_125;
            RelativeLayout leftBtnFreq125 = rootView.findViewById(id);
            if (leftBtnFreq125 == null) {
                break missingId;
            }

            id = R.id.left_btn_freq_2000;
            RelativeLayout leftBtnFreq2000 = rootView.findViewById(id);
            if (leftBtnFreq2000 == null) {
                break missingId;
            }

            id = R.id.left_btn_freq_250;
            RelativeLayout leftBtnFreq250 = rootView.findViewById(id);
            if (leftBtnFreq250 == null) {
                break missingId;
            }

            id = R.id.left_btn_freq_4000;
            RelativeLayout leftBtnFreq4000 = rootView.findViewById(id);
            if (leftBtnFreq4000 == null) {
                break missingId;
            }

            id = R.id.left_btn_freq_500;
            RelativeLayout leftBtnFreq500 = rootView.findViewById(id);
            if (leftBtnFreq500 == null) {
                break missingId;
            }

            id = R.id.left_btn_freq_8000;
            RelativeLayout leftBtnFreq8000 = rootView.findViewById(id);
            if (leftBtnFreq8000 == null) {
                break missingId;
            }

            id = R.id.left_dbfs_minus;
            ImageView leftDbfsMinus = rootView.findViewById(id);
            if (leftDbfsMinus == null) {
                break missingId;
            }

            id = R.id.left_dbfs_plus;
            ImageView leftDbfsPlus = rootView.findViewById(id);
            if (leftDbfsPlus == null) {
                break missingId;
            }

            id = R.id.left_dbfs_slider;
            Slider leftDbfsSlider = rootView.findViewById(id);
            if (leftDbfsSlider == null) {
                break missingId;
            }

            id = R.id.left_dbfs_text;
            TextView leftDbfsText = rootView.findViewById(id);
            if (leftDbfsText == null) {
                break missingId;
            }

            id = R.id.left_freq_minus;
            ImageView leftFreqMinus = rootView.findViewById(id);
            if (leftFreqMinus == null) {
                break missingId;
            }

            id = R.id.left_freq_plus;
            ImageView leftFreqPlus = rootView.findViewById(id);
            if (leftFreqPlus == null) {
                break missingId;
            }

            id = R.id.left_freq_slider;
            Slider leftFreqSlider = rootView.findViewById(id);
            if (leftFreqSlider == null) {
                break missingId;
            }

            id = R.id.left_freq_text;
            TextView leftFreqText = rootView.findViewById(id);
            if (leftFreqText == null) {
                break missingId;
            }

            id = R.id.left_pure_tone_on_off;
            CustomSwitch leftPureToneOnOff = rootView.findViewById(id);
            if (leftPureToneOnOff == null) {
                break missingId;
            }

            // The right-side lookups start here and run only when all 23 left-side views were
            // found.
            id = R.id.right_btn_dbfs_0;
            RelativeLayout rightBtnDbfs0 = rootView.findViewById(id);
            if (rightBtnDbfs0 == null) {
                break missingId;
            }

            id = R.id.right_btn_dbfs_12;
            RelativeLayout rightBtnDbfs12 = rootView.findViewById(id);
            if (rightBtnDbfs12 == null) {
                break missingId;
            }

            id = R.id.right_btn_dbfs_18;
            RelativeLayout rightBtnDbfs18 = rootView.findViewById(id);
            if (rightBtnDbfs18 == null) {
                break missingId;
            }

            id = R.id.right_btn_dbfs_24;
            RelativeLayout rightBtnDbfs24 = rootView.findViewById(id);
            if (rightBtnDbfs24 == null) {
                break missingId;
            }

            id = R.id.right_btn_dbfs_30;
            RelativeLayout rightBtnDbfs30 = rootView.findViewById(id);
            if (rightBtnDbfs30 == null) {
                break missingId;
            }

            id = R.id.right_btn_dbfs_36;
            RelativeLayout rightBtnDbfs36 = rootView.findViewById(id);
            if (rightBtnDbfs36 == null) {
                break missingId;
            }

            id = R.id.right_btn_dbfs_6;
            RelativeLayout rightBtnDbfs6 = rootView.findViewById(id);
            if (rightBtnDbfs6 == null) {
                break missingId;
            }

            id = R.id.right_btn_freq_1000;
            RelativeLayout rightBtnFreq1000 = rootView.findViewById(id);
            if (rightBtnFreq1000 == null) {
                break missingId;
            }

            id = R.id.right_btn_freq_125;
            RelativeLayout rightBtnFreq125 = rootView.findViewById(id);
            if (rightBtnFreq125 == null) {
                break missingId;
            }

            id = R.id.right_btn_freq_2000;
            RelativeLayout rightBtnFreq2000 = rootView.findViewById(id);
            if (rightBtnFreq2000 == null) {
                break missingId;
            }

            id = R.id.right_btn_freq_250;
            RelativeLayout rightBtnFreq250 = rootView.findViewById(id);
            if (rightBtnFreq250 == null) {
                break missingId;
            }

            id = R.id.right_btn_freq_4000;
            RelativeLayout rightBtnFreq4000 = rootView.findViewById(id);
            if (rightBtnFreq4000 == null) {
                break missingId;
            }

            id = R.id.right_btn_freq_500;
            RelativeLayout rightBtnFreq500 = rootView.findViewById(id);
            if (rightBtnFreq500 == null) {
                break missingId;
            }

            id = R.id.right_btn_freq_8000;
            RelativeLayout rightBtnFreq8000 = rootView.findViewById(id);
            if (rightBtnFreq8000 == null) {
                break missingId;
            }

            id = R.id.right_dbfs_minus;
            ImageView rightDbfsMinus = rootView.findViewById(id);
            if (rightDbfsMinus == null) {
                break missingId;
            }

            id = R.id.right_dbfs_plus;
            ImageView rightDbfsPlus = rootView.findViewById(id);
            if (rightDbfsPlus == null) {
                break missingId;
            }

            id = R.id.right_dbfs_slider;
            Slider rightDbfsSlider = rootView.findViewById(id);
            if (rightDbfsSlider == null) {
                break missingId;
            }

            id = R.id.right_dbfs_text;
            TextView rightDbfsText = rootView.findViewById(id);
            if (rightDbfsText == null) {
                break missingId;
            }

            id = R.id.right_freq_minus;
            ImageView rightFreqMinus = rootView.findViewById(id);
            if (rightFreqMinus == null) {
                break missingId;
            }

            id = R.id.right_freq_plus;
            ImageView rightFreqPlus = rootView.findViewById(id);
            if (rightFreqPlus == null) {
                break missingId;
            }

            id = R.id.right_freq_slider;
            Slider rightFreqSlider = rootView.findViewById(id);
            if (rightFreqSlider == null) {
                break missingId;
            }

            id = R.id.right_freq_text;
            TextView rightFreqText = rootView.findViewById(id);
            if (rightFreqText == null) {
                break missingId;
            }

            id = R.id.right_pure_tone_on_off;
            CustomSwitch rightPureToneOnOff = rootView.findViewById(id);
            if (rightPureToneOnOff == null) {
                break missingId;
            }

            // The cast happens after all lookups succeed, so a non-LinearLayout root that contains
            // every ID fails here with ClassCastException rather than with the missing-view
            // message.
            return new ViewPureTone1Binding((LinearLayout) rootView, leftBtnDbfs0, leftBtnDbfs12,
                    leftBtnDbfs18, leftBtnDbfs24, leftBtnDbfs30, leftBtnDbfs36, leftBtnDbfs6,
                    leftBtnFreq1000, leftBtnFreq125, leftBtnFreq2000, leftBtnFreq250,
                    leftBtnFreq4000, leftBtnFreq500, leftBtnFreq8000, leftDbfsMinus, leftDbfsPlus,
                    leftDbfsSlider, leftDbfsText, leftFreqMinus, leftFreqPlus, leftFreqSlider,
                    leftFreqText, leftPureToneOnOff, rightBtnDbfs0, rightBtnDbfs12, rightBtnDbfs18,
                    rightBtnDbfs24, rightBtnDbfs30, rightBtnDbfs36, rightBtnDbfs6, rightBtnFreq1000,
                    rightBtnFreq125, rightBtnFreq2000, rightBtnFreq250, rightBtnFreq4000,
                    rightBtnFreq500, rightBtnFreq8000, rightDbfsMinus, rightDbfsPlus, rightDbfsSlider,
                    rightDbfsText, rightFreqMinus, rightFreqPlus, rightFreqSlider, rightFreqText,
                    rightPureToneOnOff);
        }
        // Reached only through a break, so id always names a lookup that returned null.
        // getResourceName turns the numeric ID into its package:type/entry form, for example
        // com.cz.earbuds.ch:id/left_dbfs_plus, which makes the message readable without resolving
        // the number by hand.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException rather than a checked exception. Callers that want
        // to recover from a layout missing these views must catch that type around inflate or
        // bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
