/*
 * Gives typed access to the k_connection_failure layout, a LinearLayout root with one required
 * button, btnTryagin. Each inflate form inflates the layout and hands the root to bind. bind finds
 * the button by ID and either wraps both in a new binding or throws with the ID's resource name.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class KConnectionFailureBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnTryagin;

    private KConnectionFailureBinding(@NonNull LinearLayout rootView,
                                      @NonNull Button btnTryagin) {
        this.rootView = rootView;
        this.btnTryagin = btnTryagin;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KConnectionFailureBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with no parent and no attach, so the returned
        // root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KConnectionFailureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation. If it is true and parent is null, the
        // call fails at addView.
        View root = inflater.inflate(R.layout.k_connection_failure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KConnectionFailureBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.btn_tryagin;
            Button btnTryagin = rootView.findViewById(id);
            if (btnTryagin == null) {
                break missingId;
            }

            // Reached only when the button was found. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new KConnectionFailureBinding((LinearLayout) rootView, btnTryagin);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
