/*
 * Holds typed references to the views of the input_activity layout: a text field and a send button
 * under a FrameLayout root. Both inflate forms build the view tree and pass its root to bind,
 * which looks up each required view by ID and either returns a filled binding or throws, naming
 * the first ID it could not find. Callers show getRoot() and use editText and sendButton directly.
 */
package com.nornerio.superear.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nornerio.superear.R;

public final class InputActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final Button sendButton;

    private InputActivityBinding(@NonNull FrameLayout rootView, @NonNull EditText editText,
                                 @NonNull Button sendButton) {
        this.rootView = rootView;
        this.editText = editText;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputActivityBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, and parent only lends layout params. Attaching
        // happens by hand next, so a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.input_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // id is set before each lookup so that after a break it still names the absent view.
            // editText is checked first, so if both views are gone only its name is reported.
            id = R.id.editText;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.sendButton;
            Button sendButton = rootView.findViewById(id);
            if (sendButton == null) {
                break missingId;
            }

            // The cast needs the root passed to bind to be a FrameLayout. Any other root type
            // throws ClassCastException instead of the missing-view error.
            return new InputActivityBinding((FrameLayout) rootView, editText, sendButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
