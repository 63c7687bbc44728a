/*
 * Binds the ota_layout screen. Under a LinearLayout root it needs eight views: a cancel button of
 * the CustomButtonRectangle type, a RelativeLayout firmware update container, title, description,
 * button and two image-label texts, and a Material Slider for progress. inflate builds the tree
 * and bind locates the eight IDs in order. Callers get non-null typed fields, or a
 * NullPointerException naming the first ID that is absent. The binding keeps only its final
 * references; reading or driving the slider is left to callers.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norratix.earbuds.hearclarity.custom.CustomButtonRectangle;
import com.google.android.material.slider.Slider;
import com.nornerio.superear.R;

public final class OtaLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButtonRectangle buttonCancel;

    @NonNull
    public final RelativeLayout firmwareUpdateButton;

    @NonNull
    public final TextView leftImageText;

    @NonNull
    public final TextView otaButtonText;

    @NonNull
    public final TextView pageDescription;

    @NonNull
    public final TextView pageTitle;

    @NonNull
    public final Slider progressSlider;

    @NonNull
    public final TextView rightImageText;

    /**
     * Reachable only through bind, which checks each of the eight views for null first.
     */
    private OtaLayoutBinding(@NonNull LinearLayout rootView,
                             @NonNull CustomButtonRectangle buttonCancel,
                             @NonNull RelativeLayout firmwareUpdateButton,
                             @NonNull TextView leftImageText, @NonNull TextView otaButtonText,
                             @NonNull TextView pageDescription, @NonNull TextView pageTitle,
                             @NonNull Slider progressSlider, @NonNull TextView rightImageText) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.firmwareUpdateButton = firmwareUpdateButton;
        this.leftImageText = leftImageText;
        this.otaButtonText = otaButtonText;
        this.pageDescription = pageDescription;
        this.pageTitle = pageTitle;
        this.progressSlider = progressSlider;
        this.rightImageText = rightImageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OtaLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OtaLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout's root; with true it would return
        // parent, and bind would search the wrong tree. Attaching is done here instead, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.ota_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OtaLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.button_cancel;
            // The cancel button is checked first. If it and later views are all absent, the
            // message names button_cancel.
            CustomButtonRectangle buttonCancel = rootView.findViewById(id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = R.id.firmware_update_button;
            RelativeLayout firmwareUpdateButton = rootView.findViewById(id);
            if (firmwareUpdateButton == null) {
                break missingId;
            }

            id = R.id.left_image_text;
            TextView leftImageText = rootView.findViewById(id);
            if (leftImageText == null) {
                break missingId;
            }

            id = R.id.ota_button_text;
            TextView otaButtonText = rootView.findViewById(id);
            if (otaButtonText == null) {
                break missingId;
            }

            // These two IDs are camelCase while the others use underscores. The lookup needs the
            // exact spelling used in the layout.
            id = R.id.pageDescription;
            TextView pageDescription = rootView.findViewById(id);
            if (pageDescription == null) {
                break missingId;
            }

            id = R.id.pageTitle;
            TextView pageTitle = rootView.findViewById(id);
            if (pageTitle == null) {
                break missingId;
            }

            id = R.id.progress_slider;
            // The generic lookup casts to Slider. A view with this ID of another class throws
            // ClassCastException rather than breaking out.
            Slider progressSlider = rootView.findViewById(id);
            if (progressSlider == null) {
                break missingId;
            }

            id = R.id.right_image_text;
            TextView rightImageText = rootView.findViewById(id);
            if (rightImageText == null) {
                break missingId;
            }

            return new OtaLayoutBinding((LinearLayout) rootView, buttonCancel, firmwareUpdateButton,
                    leftImageText, otaButtonText, pageDescription, pageTitle, progressSlider,
                    rightImageText);
        }
        // id still holds the ID whose lookup failed, which the message names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
