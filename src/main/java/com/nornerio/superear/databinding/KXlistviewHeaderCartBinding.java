/*
 * Binds the k_xlistview_header_cart layout to six required views under a LinearLayout root: an
 * arrow image, a RelativeLayout content area, a hint text, a progress bar, a LinearLayout text
 * block and a time text. The ID names are the same as the first six in KXlistviewHeaderBinding;
 * this class simply has no update field. inflate produces the tree and passes its root to bind.
 * bind checks the IDs in order and either builds the binding or throws with the first absent ID's
 * name.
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

public final class KXlistviewHeaderCartBinding implements ViewBinding {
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

    /**
     * Reachable only from bind, after every argument has been checked for null.
     */
    private KXlistviewHeaderCartBinding(@NonNull LinearLayout rootView,
                                        @NonNull ImageView xlistviewHeaderArrow,
                                        @NonNull RelativeLayout xlistviewHeaderContent,
                                        @NonNull TextView xlistviewHeaderHintTextview,
                                        @NonNull ProgressBar xlistviewHeaderProgressbar,
                                        @NonNull LinearLayout xlistviewHeaderText,
                                        @NonNull TextView xlistviewHeaderTime) {
        this.rootView = rootView;
        this.xlistviewHeaderArrow = xlistviewHeaderArrow;
        this.xlistviewHeaderContent = xlistviewHeaderContent;
        this.xlistviewHeaderHintTextview = xlistviewHeaderHintTextview;
        this.xlistviewHeaderProgressbar = xlistviewHeaderProgressbar;
        this.xlistviewHeaderText = xlistviewHeaderText;
        this.xlistviewHeaderTime = xlistviewHeaderTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KXlistviewHeaderCartBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attach. With no parent, the root's layout_ attributes are not
        // turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KXlistviewHeaderCartBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Passing false keeps the return value as this layout's root so bind works on it. The
        // optional addView that follows needs a non-null parent.
        View root = inflater.inflate(R.layout.k_xlistview_header_cart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KXlistviewHeaderCartBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Same fixed order as the fields, and the first absent ID wins. A layout missing both
            // content and time reports xlistview_header_content.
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
            LinearLayout xlistviewHeaderText = rootView.findViewById(id);
            if (xlistviewHeaderText == null) {
                break missingId;
            }

            id = R.id.xlistview_header_time;
            TextView xlistviewHeaderTime = rootView.findViewById(id);
            if (xlistviewHeaderTime == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Another root type fails with ClassCastException
            // here even though every child was found.
            return new KXlistviewHeaderCartBinding((LinearLayout) rootView, xlistviewHeaderArrow,
                    xlistviewHeaderContent, xlistviewHeaderHintTextview, xlistviewHeaderProgressbar,
                    xlistviewHeaderText, xlistviewHeaderTime);
        }
        // Only reached through a break, with id left at the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
