/*
 * Binds the k_progress_view layout, whose FrameLayout root must contain a message TextView and an
 * ImageView under the IDs progress_message and progress_view. Inflating and binding are split so a
 * caller can also bind a tree that is already inflated. Both routes end in bind, which checks the
 * two IDs in turn and throws on the first one that is absent.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class KProgressViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView progressMessage;

    @NonNull
    public final ImageView progressView;

    private KProgressViewBinding(@NonNull FrameLayout rootView, @NonNull TextView progressMessage,
                                 @NonNull ImageView progressView) {
        this.rootView = rootView;
        this.progressMessage = progressMessage;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KProgressViewBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. When attachToParent is true the root is added here, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.k_progress_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KProgressViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Each lookup assigns id first, so the message built after the block names exactly the
            // view that caused the break.
            id = R.id.progress_message;
            TextView progressMessage = rootView.findViewById(id);
            if (progressMessage == null) {
                break missingId;
            }

            id = R.id.progress_view;
            ImageView progressView = rootView.findViewById(id);
            if (progressView == null) {
                break missingId;
            }

            // Needs a FrameLayout root and returns only once both views were found. If both are
            // absent, progress_message is the one reported.
            return new KProgressViewBinding((FrameLayout) rootView, progressMessage, progressView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
