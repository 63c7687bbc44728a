/*
 * Binds the k_xlistview_header_pro layout to five required views under a LinearLayout root, all
 * with IDs prefixed xlistview_header_pro_. The views are an arrow image, a LinearLayout content
 * area, a hint text, a progress bar and a time text. Unlike the other header bindings, the content
 * view here is typed as LinearLayout. Both inflate forms end in bind, which looks up the five IDs
 * in order and throws with the first absent one rather than returning a partial binding.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class KXlistviewHeaderProBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView xlistviewHeaderProArrow;

    @NonNull
    public final LinearLayout xlistviewHeaderProContent;

    @NonNull
    public final TextView xlistviewHeaderProHintTextview;

    @NonNull
    public final ProgressBar xlistviewHeaderProProgressbar;

    @NonNull
    public final TextView xlistviewHeaderProTime;

    /**
     * Private; bind passes it only views it has checked are non-null.
     */
    private KXlistviewHeaderProBinding(@NonNull LinearLayout rootView,
                                       @NonNull ImageView xlistviewHeaderProArrow,
                                       @NonNull LinearLayout xlistviewHeaderProContent,
                                       @NonNull TextView xlistviewHeaderProHintTextview,
                                       @NonNull ProgressBar xlistviewHeaderProProgressbar,
                                       @NonNull TextView xlistviewHeaderProTime) {
        this.rootView = rootView;
        this.xlistviewHeaderProArrow = xlistviewHeaderProArrow;
        this.xlistviewHeaderProContent = xlistviewHeaderProContent;
        this.xlistviewHeaderProHintTextview = xlistviewHeaderProHintTextview;
        this.xlistviewHeaderProProgressbar = xlistviewHeaderProProgressbar;
        this.xlistviewHeaderProTime = xlistviewHeaderProTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KXlistviewHeaderProBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KXlistviewHeaderProBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // If attaching were left to the inflater, it would return parent rather than the root. So
        // attaching is done here with addView, which needs a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.k_xlistview_header_pro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KXlistviewHeaderProBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.xlistview_header_pro_arrow;
            ImageView xlistviewHeaderProArrow = rootView.findViewById(id);
            if (xlistviewHeaderProArrow == null) {
                break missingId;
            }

            // Assigning the result to a LinearLayout local casts it. A view with this ID of
            // another type throws ClassCastException, not the missing-view error.
            id = R.id.xlistview_header_pro_content;
            LinearLayout xlistviewHeaderProContent = rootView.findViewById(id);
            if (xlistviewHeaderProContent == null) {
                break missingId;
            }

            id = R.id.xlistview_header_pro_hint_textview;
            TextView xlistviewHeaderProHintTextview = rootView.findViewById(id);
            if (xlistviewHeaderProHintTextview == null) {
                break missingId;
            }

            id = R.id.xlistview_header_pro_progressbar;
            ProgressBar xlistviewHeaderProProgressbar = rootView.findViewById(id);
            if (xlistviewHeaderProProgressbar == null) {
                break missingId;
            }

            // Last check. If only the time text is absent, the message names
            // xlistview_header_pro_time.
            id = R.id.xlistview_header_pro_time;
            TextView xlistviewHeaderProTime = rootView.findViewById(id);
            if (xlistviewHeaderProTime == null) {
                break missingId;
            }

            return new KXlistviewHeaderProBinding((LinearLayout) rootView, xlistviewHeaderProArrow,
                    xlistviewHeaderProContent, xlistviewHeaderProHintTextview,
                    xlistviewHeaderProProgressbar, xlistviewHeaderProTime);
        }
        // getResourceName gives the package:type/entry form of the ID that the failed lookup left
        // in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
