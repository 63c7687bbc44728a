/*
 * Wraps the k_toast_view layout, a LinearLayout root holding the required toastText TextView.
 * inflate builds the tree and hands its root to bind. bind finds toastText by ID and returns the
 * binding, or throws naming toast_text when it is absent.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class KToastViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView toastText;

    private KToastViewBinding(@NonNull LinearLayout rootView, @NonNull TextView toastText) {
        this.rootView = rootView;
        this.toastText = toastText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KToastViewBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return this layout's own root rather than parent, which is
        // what bind must receive. Attaching is left to the explicit addView.
        View root = inflater.inflate(R.layout.k_toast_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KToastViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.toast_text;
            TextView toastText = rootView.findViewById(id);
            if (toastText == null) {
                break missingId;
            }

            return new KToastViewBinding((LinearLayout) rootView, toastText);
        }
        // Reached only by the break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
