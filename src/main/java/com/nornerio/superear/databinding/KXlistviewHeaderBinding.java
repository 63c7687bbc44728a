/*
 * Binds the k_xlistview_header layout, whose LinearLayout root must contain seven views: an arrow
 * image, a RelativeLayout content area, a hint text, a progress bar, a LinearLayout text block,
 * and time and update texts. Both inflate forms lead to bind, which finds these IDs one after
 * another and builds the binding only when every one is present. The seven public fields are final
 * and non-null once construction succeeds, so callers use them without checks. A layout missing
 * any ID yields a NullPointerException naming it, never a partial binding.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class KXlistviewHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView xlistviewHeaderArrow;

    @NonNull
    public final RelativeLayout xlistviewHeaderContent;

    @NonNull
    public final TextView xlistviewHeaderHintTextview;

    @NonNull
    public final ProgressBar xlistviewHeaderProgressbar;

    @NonNull
    public final LinearLayout xlistviewHeaderText;

    @NonNull
    public final TextView xlistviewHeaderTime;

    @NonNull
    public final TextView xlistviewHeaderUpdate;

    /**
     * Private, so a binding can only come from bind, which makes sure no argument is null.
     */
    private KXlistviewHeaderBinding(@NonNull LinearLayout rootView,
                                    @NonNull ImageView xlistviewHeaderArrow,
                                    @NonNull RelativeLayout xlistviewHeaderContent,
                                    @NonNull TextView xlistviewHeaderHintTextview,
                                    @NonNull ProgressBar xlistviewHeaderProgressbar,
                                    @NonNull LinearLayout xlistviewHeaderText,
                                    @NonNull TextView xlistviewHeaderTime,
                                    @NonNull TextView xlistviewHeaderUpdate) {
        this.rootView = rootView;
        this.xlistviewHeaderArrow = xlistviewHeaderArrow;
        this.xlistviewHeaderContent = xlistviewHeaderContent;
        this.xlistviewHeaderHintTextview = xlistviewHeaderHintTextview;
        this.xlistviewHeaderProgressbar = xlistviewHeaderProgressbar;
        this.xlistviewHeaderText = xlistviewHeaderText;
        this.xlistviewHeaderTime = xlistviewHeaderTime;
        this.xlistviewHeaderUpdate = xlistviewHeaderUpdate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KXlistviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KXlistviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Attaching is not left to the inflater, because with attach set it would return parent
        // instead of this layout's root, and bind would search and cast the wrong view. A true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.k_xlistview_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KXlistviewHeaderBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Checks follow field order: arrow, content, hint, progress bar, text, time, update.
            // If several IDs are absent, the message names only the first in that order; e.g. with
            // both time and update gone it reports xlistview_header_time.
            id = R.id.xlistview_header_arrow;
            ImageView xlistviewHeaderArrow = rootView.findViewById(id);
            if (xlistviewHeaderArrow == null) {
                break missingId;
            }

            id = R.id.xlistview_header_content;
            RelativeLayout xlistviewHeaderContent = rootView.findViewById(id);
            if (xlistviewHeaderContent == null) {
                break missingId;
            }

            id = R.id.xlistview_header_hint_textview;
            TextView xlistviewHeaderHintTextview = rootView.findViewById(id);
            if (xlistviewHeaderHintTextview == null) {
                break missingId;
            }

            id = R.id.xlistview_header_progressbar;
            ProgressBar xlistviewHeaderProgressbar = rootView.findViewById(id);
            if (xlistviewHeaderProgressbar == null) {
                break missingId;
            }

            id = R.id.xlistview_header_text;
            // The generic findViewById casts to the declared local type. A view with this ID that
            // is not a LinearLayout therefore throws ClassCastException here rather than breaking
            // out.
            LinearLayout xlistviewHeaderText = rootView.findViewById(id);
            if (xlistviewHeaderText == null) {
                break missingId;
            }

            id = R.id.xlistview_header_time;
            TextView xlistviewHeaderTime = rootView.findViewById(id);
            if (xlistviewHeaderTime == null) {
                break missingId;
            }

            id = R.id.xlistview_header_update;
            TextView xlistviewHeaderUpdate = rootView.findViewById(id);
            if (xlistviewHeaderUpdate == null) {
                break missingId;
            }

            return new KXlistviewHeaderBinding((LinearLayout) rootView, xlistviewHeaderArrow,
                    xlistviewHeaderContent, xlistviewHeaderHintTextview, xlistviewHeaderProgressbar,
                    xlistviewHeaderText, xlistviewHeaderTime, xlistviewHeaderUpdate);
        }
        // id still holds the last ID tried, which is the one that failed, so its resource name
        // identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
