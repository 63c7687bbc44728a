/*
 * Binds the k_xlistview_footer layout: a LinearLayout root around a RelativeLayout content area, a
 * hint TextView and a ProgressBar. The inflate methods produce the view tree and pass its root to
 * bind. bind searches for the three IDs in a fixed order and, if all exist, stores them with the
 * root in final public fields. The first absent ID stops the search and is reported in a
 * NullPointerException. The binding holds nothing beyond these final references.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class KXlistviewFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout xlistviewFooterContent;

    @NonNull
    public final TextView xlistviewFooterHintTextview;

    @NonNull
    public final ProgressBar xlistviewFooterProgressbar;

    private KXlistviewFooterBinding(@NonNull LinearLayout rootView,
                                    @NonNull RelativeLayout xlistviewFooterContent,
                                    @NonNull TextView xlistviewFooterHintTextview,
                                    @NonNull ProgressBar xlistviewFooterProgressbar) {
        this.rootView = rootView;
        this.xlistviewFooterContent = xlistviewFooterContent;
        this.xlistviewFooterHintTextview = xlistviewFooterHintTextview;
        this.xlistviewFooterProgressbar = xlistviewFooterProgressbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KXlistviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attach, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KXlistviewFooterBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing false makes inflate return the layout's own root. With true it would return
        // parent, and bind would then search and cast the wrong view. A true attachToParent needs
        // a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.k_xlistview_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KXlistviewFooterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Lookups run in this order: content, hint text, progress bar. If several are absent,
            // only the first in this order is named, e.g. missing hint and progress bar reports
            // xlistview_footer_hint_textview.
            id = R.id.xlistview_footer_content;
            RelativeLayout xlistviewFooterContent = rootView.findViewById(id);
            if (xlistviewFooterContent == null) {
                break missingId;
            }

            id = R.id.xlistview_footer_hint_textview;
            TextView xlistviewFooterHintTextview = rootView.findViewById(id);
            if (xlistviewFooterHintTextview == null) {
                break missingId;
            }

            id = R.id.xlistview_footer_progressbar;
            ProgressBar xlistviewFooterProgressbar = rootView.findViewById(id);
            if (xlistviewFooterProgressbar == null) {
                break missingId;
            }

            // Returned only when every lookup succeeded. The root must be a LinearLayout for this
            // cast, or ClassCastException is thrown.
            return new KXlistviewFooterBinding((LinearLayout) rootView, xlistviewFooterContent,
                    xlistviewFooterHintTextview, xlistviewFooterProgressbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
