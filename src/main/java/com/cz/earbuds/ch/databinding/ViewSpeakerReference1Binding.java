/*
 * Holds typed references to the views of the view_speaker_reference1 layout: a LinearLayout root,
 * ten left_* TextViews, ten right_* TextViews and speaker_reference_version. Both inflate
 * overloads end in bind. bind looks up each id under the root in a fixed order and calls the
 * private constructor only once every lookup has succeeded; otherwise it throws and names the
 * first missing id. The resulting object keeps only final references, so callers read or update
 * the TextViews through its public fields and place the root obtained from getRoot().
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root; instances
 * come only from bind, so every field below is set.
 */
public final class ViewSpeakerReference1Binding implements ViewBinding {
    /**
     * Left-side TextViews for ids left_1000 through left_8000. Each is non-null, because bind
     * returns only after every lookup succeeds, and none is reassigned after the constructor.
     */
    public final TextView left1000;
    public final TextView left12000;
    public final TextView left125;
    public final TextView left2000;
    public final TextView left250;
    public final TextView left4000;
    public final TextView left500;
    public final TextView left6000;
    public final TextView left64;
    public final TextView left8000;
    /**
     * Layout root, private and exposed through getRoot(). bind casts the passed view to
     * LinearLayout, so a layout with a different root type fails at that cast with
     * ClassCastException.
     */
    private final LinearLayout rootView;
    /**
     * Right-side TextViews for ids right_1000 through right_8000, found after all ten left ones
     * and held under the same non-null, never-reassigned rule.
     */
    public final TextView right1000;
    public final TextView right12000;
    public final TextView right125;
    public final TextView right2000;
    public final TextView right250;
    public final TextView right4000;
    public final TextView right500;
    public final TextView right6000;
    public final TextView right64;
    public final TextView right8000;
    /**
     * Found last in bind, so it is looked up only when all twenty left and right views are
     * present.
     */
    public final TextView speakerReferenceVersion;

    /**
     * Private so that bind is the only way in, which keeps the non-null guarantee. The arguments
     * follow the root-first, field-declaration order, and swapping two TextView arguments would
     * still compile while wiring the wrong view to a field.
     */
    private ViewSpeakerReference1Binding(LinearLayout rootView, TextView left1000, TextView left12000, TextView left125, TextView left2000, TextView left250, TextView left4000, TextView left500, TextView left6000, TextView left64, TextView left8000, TextView right1000, TextView right12000, TextView right125, TextView right2000, TextView right250, TextView right4000, TextView right500, TextView right6000, TextView right64, TextView right8000, TextView speakerReferenceVersion) {
        this.rootView = rootView;
        this.left1000 = left1000;
        this.left12000 = left12000;
        this.left125 = left125;
        this.left2000 = left2000;
        this.left250 = left250;
        this.left4000 = left4000;
        this.left500 = left500;
        this.left6000 = left6000;
        this.left64 = left64;
        this.left8000 = left8000;
        this.right1000 = right1000;
        this.right12000 = right12000;
        this.right125 = right125;
        this.right2000 = right2000;
        this.right250 = right250;
        this.right4000 = right4000;
        this.right500 = right500;
        this.right6000 = right6000;
        this.right64 = right64;
        this.right8000 = right8000;
        this.speakerReferenceVersion = speakerReferenceVersion;
    }

    /**
     * Returns the same LinearLayout that was passed to bind; the narrowed return type spares
     * callers a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false. With no parent, LayoutInflater drops the root element's
     * layout_ attributes, so the caller must supply layout params when adding the root somewhere.
     */
    public static ViewSpeakerReference1Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against viewGroup so the root's layout params are built for that parent, but always
     * passes false to the inflater. With true, LayoutInflater would return viewGroup rather than
     * the layout root, and bind needs the root. viewGroup must be non-null whenever attachToParent
     * is true.
     */
    public static ViewSpeakerReference1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.view_speaker_reference1, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Binding happens after any addView, so if a view is missing the exception is thrown with
        // the root already attached to viewGroup.
        return bind(root);
    }

    /**
     * findViewById matches the view itself and searches its descendants. The first null ends the
     * nested chain and falls through to the throw at the end.
     */
    public static ViewSpeakerReference1Binding bind(View view) {
        // Tracks the id currently looked up so a missing view can be reported by name.
        int id = R.id.left_1000;
        // Example: if left_1000 and left_12000 are found but left_125 is not, id was last set to
        // R.id.left_125, and the exception names left_125. A view found with the wrong class fails
        // at its cast with ClassCastException instead.
        TextView left1000 = (TextView) view.findViewById(R.id.left_1000);
        if (left1000 != null) {
            id = R.id.left_12000;
            TextView left12000 = (TextView) view.findViewById(R.id.left_12000);
            if (left12000 != null) {
                id = R.id.left_125;
                TextView left125 = (TextView) view.findViewById(R.id.left_125);
                if (left125 != null) {
                    id = R.id.left_2000;
                    TextView left2000 = (TextView) view.findViewById(R.id.left_2000);
                    if (left2000 != null) {
                        id = R.id.left_250;
                        TextView left250 = (TextView) view.findViewById(R.id.left_250);
                        if (left250 != null) {
                            id = R.id.left_4000;
                            TextView left4000 = (TextView) view.findViewById(R.id.left_4000);
                            if (left4000 != null) {
                                id = R.id.left_500;
                                TextView left500 = (TextView) view.findViewById(R.id.left_500);
                                if (left500 != null) {
                                    id = R.id.left_6000;
                                    TextView left6000 = (TextView) view.findViewById(R.id.left_6000);
                                    if (left6000 != null) {
                                        id = R.id.left_64;
                                        TextView left64 = (TextView) view.findViewById(R.id.left_64);
                                        if (left64 != null) {
                                            id = R.id.left_8000;
                                            TextView left8000 = (TextView) view.findViewById(R.id.left_8000);
                                            if (left8000 != null) {
                                                id = R.id.right_1000;
                                                TextView right1000 = (TextView) view.findViewById(R.id.right_1000);
                                                if (right1000 != null) {
                                                    id = R.id.right_12000;
                                                    TextView right12000 = (TextView) view.findViewById(R.id.right_12000);
                                                    if (right12000 != null) {
                                                        id = R.id.right_125;
                                                        TextView right125 = (TextView) view.findViewById(R.id.right_125);
                                                        if (right125 != null) {
                                                            id = R.id.right_2000;
                                                            TextView right2000 = (TextView) view.findViewById(R.id.right_2000);
                                                            if (right2000 != null) {
                                                                id = R.id.right_250;
                                                                TextView right250 = (TextView) view.findViewById(R.id.right_250);
                                                                if (right250 != null) {
                                                                    id = R.id.right_4000;
                                                                    TextView right4000 = (TextView) view.findViewById(R.id.right_4000);
                                                                    if (right4000 != null) {
                                                                        id = R.id.right_500;
                                                                        TextView right500 = (TextView) view.findViewById(R.id.right_500);
                                                                        if (right500 != null) {
                                                                            id = R.id.right_6000;
                                                                            TextView right6000 = (TextView) view.findViewById(R.id.right_6000);
                                                                            if (right6000 != null) {
                                                                                id = R.id.right_64;
                                                                                TextView right64 = (TextView) view.findViewById(R.id.right_64);
                                                                                if (right64 != null) {
                                                                                    id = R.id.right_8000;
                                                                                    TextView right8000 = (TextView) view.findViewById(R.id.right_8000);
                                                                                    if (right8000 != null) {
                                                                                        id = R.id.speaker_reference_version;
                                                                                        TextView speakerReferenceVersion = (TextView) view.findViewById(R.id.speaker_reference_version);
                                                                                        if (speakerReferenceVersion != null) {
                                                                                            // Reached only when all twenty-one lookups returned
                                                                                            // non-null. The LinearLayout cast of the root
                                                                                            // happens here, after every child check.
                                                                                            return new ViewSpeakerReference1Binding((LinearLayout) view, left1000, left12000, left125, left2000, left250, left4000, left500, left6000, left64, left8000, right1000, right12000, right125, right2000, right250, right4000, right500, right6000, right64, right8000, speakerReferenceVersion);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the recorded id into its full package:type/entry name for the
        // message. It throws Resources.NotFoundException if these resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
