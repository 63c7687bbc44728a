/*
 * Holds typed references to the views of the view_system1 layout: a FrameLayout root, one Button,
 * eleven EditTexts, two included sub-layouts, one ProgressBar, one Spinner, three CustomSwitch
 * views and twenty-two TextViews. Both inflate overloads end in bind, which walks a fixed list of
 * ids under the root, stops at the first missing one and throws naming it; otherwise it hands
 * every reference to the private constructor. Each include is found as a plain View and passed to
 * ViewSystemInfoImageVersion1Binding.bind, so those nested bindings are built partway through this
 * chain. After construction the references are final, and the object holds no other state.
 */
package com.cz.earbuds.ch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.CustomSwitch;

/**
 * Implements ViewBinding so callers that only know the interface can still get the root through
 * getRoot(). Instances come only from bind, so every field below is set and non-null.
 */
public final class ViewSystem1Binding implements ViewBinding {
    /**
     * Found at button_image_version. Like every public field here, it is assigned once in the
     * constructor and never reassigned, so the binding keeps these view references reachable for
     * as long as the binding itself is held.
     */
    public final Button buttonImageVersion;
    /**
     * Eleven EditText fields, looked up from editText_auto_power_time through
     * editText_fw_version_right in declaration order. bind casts each found view to EditText, so a
     * plain TextView at one of these ids fails the cast rather than the null check.
     */
    public final EditText editTextAutoPowerTime;
    public final EditText editTextBatteryLevelLeft;
    public final EditText editTextBatteryLevelRight;
    public final EditText editTextChannelSetting;
    public final EditText editTextConnStatus;
    public final EditText editTextCustomerInfoLeft;
    public final EditText editTextCustomerInfoRight;
    public final EditText editTextFkeyLeft;
    public final EditText editTextFkeyRight;
    public final EditText editTextFwVersionLeft;
    public final EditText editTextFwVersionRight;
    /**
     * Nested bindings over the include_image_version_l and include_image_version_r sub-views. Both
     * use one binding class, so the left and right objects expose the same member names and differ
     * only in which sub-view they were bound to.
     */
    public final ViewSystemInfoImageVersion1Binding includeImageVersionL;
    public final ViewSystemInfoImageVersion1Binding includeImageVersionR;
    /**
     * Held for progressBar_get_hv. findViewById ignores visibility, so the layout must contain
     * this id even if the bar starts hidden or gone.
     */
    public final ProgressBar progressBarGetHv;
    /**
     * Layout root, private and exposed through getRoot(). bind casts the passed view to
     * FrameLayout only after every child lookup succeeds, so that cast is the last check that can
     * fail.
     */
    private final FrameLayout rootView;
    /**
     * Held for spinner_ha_mic_channel. The binding sets no adapter or listener on it and only
     * keeps the reference.
     */
    public final Spinner spinnerHaMicChannel;
    /**
     * Typed as CustomSwitch, so bind casts the views found at the three switch_custom_* ids to
     * that class. A view of another class at one of these ids fails at the cast, not at the null
     * check.
     */
    public final CustomSwitch switchCustomGamingMode;
    public final CustomSwitch switchCustomHaSwitchOn2;
    public final CustomSwitch switchCustomInEarDetection;
    /**
     * TextView fields in lookup order. textView4 and textView5 keep their bare ids as names.
     * textViewL1 to textViewL4 and textViewR1 to textViewR4 come from ids textView_l1 to
     * textView_l4 and textView_r1 to textView_r4.
     */
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textViewAutoPowerTime1;
    public final TextView textViewAutoPowerTime2;
    public final TextView textViewBatteryLevel;
    public final TextView textViewChannelSetting;
    public final TextView textViewConnStatus;
    public final TextView textViewCustomerInfo;
    public final TextView textViewFwVersion;
    public final TextView textViewGamingMode;
    public final TextView textViewHaMicChannel;
    public final TextView textViewHeaderVersionL;
    public final TextView textViewHeaderVersionR;
    public final TextView textViewInEarDetection;
    public final TextView textViewL1;
    public final TextView textViewL2;
    public final TextView textViewL3;
    public final TextView textViewL4;
    public final TextView textViewR1;
    public final TextView textViewR2;
    public final TextView textViewR3;
    public final TextView textViewR4;

    /**
     * Private, and called only from bind once all forty-one lookups and both nested binds have
     * succeeded. The long positional list must match the field order exactly: many parameters
     * share a type, so a swap would still compile and attach a view to the wrong field.
     */
    private ViewSystem1Binding(FrameLayout rootView, Button buttonImageVersion, EditText editTextAutoPowerTime, EditText editTextBatteryLevelLeft, EditText editTextBatteryLevelRight, EditText editTextChannelSetting, EditText editTextConnStatus, EditText editTextCustomerInfoLeft, EditText editTextCustomerInfoRight, EditText editTextFkeyLeft, EditText editTextFkeyRight, EditText editTextFwVersionLeft, EditText editTextFwVersionRight, ViewSystemInfoImageVersion1Binding includeImageVersionL, ViewSystemInfoImageVersion1Binding includeImageVersionR, ProgressBar progressBarGetHv, Spinner spinnerHaMicChannel, CustomSwitch switchCustomGamingMode, CustomSwitch switchCustomHaSwitchOn2, CustomSwitch switchCustomInEarDetection, TextView textView4, TextView textView5, TextView textViewAutoPowerTime1, TextView textViewAutoPowerTime2, TextView textViewBatteryLevel, TextView textViewChannelSetting, TextView textViewConnStatus, TextView textViewCustomerInfo, TextView textViewFwVersion, TextView textViewGamingMode, TextView textViewHaMicChannel, TextView textViewHeaderVersionL, TextView textViewHeaderVersionR, TextView textViewInEarDetection, TextView textViewL1, TextView textViewL2, TextView textViewL3, TextView textViewL4, TextView textViewR1, TextView textViewR2, TextView textViewR3, TextView textViewR4) {
        this.rootView = rootView;
        this.buttonImageVersion = buttonImageVersion;
        this.editTextAutoPowerTime = editTextAutoPowerTime;
        this.editTextBatteryLevelLeft = editTextBatteryLevelLeft;
        this.editTextBatteryLevelRight = editTextBatteryLevelRight;
        this.editTextChannelSetting = editTextChannelSetting;
        this.editTextConnStatus = editTextConnStatus;
        this.editTextCustomerInfoLeft = editTextCustomerInfoLeft;
        this.editTextCustomerInfoRight = editTextCustomerInfoRight;
        this.editTextFkeyLeft = editTextFkeyLeft;
        this.editTextFkeyRight = editTextFkeyRight;
        this.editTextFwVersionLeft = editTextFwVersionLeft;
        this.editTextFwVersionRight = editTextFwVersionRight;
        this.includeImageVersionL = includeImageVersionL;
        this.includeImageVersionR = includeImageVersionR;
        this.progressBarGetHv = progressBarGetHv;
        this.spinnerHaMicChannel = spinnerHaMicChannel;
        this.switchCustomGamingMode = switchCustomGamingMode;
        this.switchCustomHaSwitchOn2 = switchCustomHaSwitchOn2;
        this.switchCustomInEarDetection = switchCustomInEarDetection;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textViewAutoPowerTime1 = textViewAutoPowerTime1;
        this.textViewAutoPowerTime2 = textViewAutoPowerTime2;
        this.textViewBatteryLevel = textViewBatteryLevel;
        this.textViewChannelSetting = textViewChannelSetting;
        this.textViewConnStatus = textViewConnStatus;
        this.textViewCustomerInfo = textViewCustomerInfo;
        this.textViewFwVersion = textViewFwVersion;
        this.textViewGamingMode = textViewGamingMode;
        this.textViewHaMicChannel = textViewHaMicChannel;
        this.textViewHeaderVersionL = textViewHeaderVersionL;
        this.textViewHeaderVersionR = textViewHeaderVersionR;
        this.textViewInEarDetection = textViewInEarDetection;
        this.textViewL1 = textViewL1;
        this.textViewL2 = textViewL2;
        this.textViewL3 = textViewL3;
        this.textViewL4 = textViewL4;
        this.textViewR1 = textViewR1;
        this.textViewR2 = textViewR2;
        this.textViewR3 = textViewR3;
        this.textViewR4 = textViewR4;
    }

    /**
     * Returns the FrameLayout passed to bind; the narrowed return type spares callers a cast when
     * they add it to a parent or set it as content.
     */
    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false. LayoutInflater then drops the root element's layout_
     * attributes, so the caller must give the root layout params when adding it anywhere.
     */
    public static ViewSystem1Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against viewGroup so the root's layout params are generated for that parent type,
     * but always passes false to the inflater. With true, LayoutInflater would return viewGroup
     * instead of the layout root, and bind needs the root itself.
     */
    public static ViewSystem1Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.view_system1, viewGroup, false);
        // viewGroup must be non-null here. addView uses the layout params already built from
        // viewGroup, and this runs before bind, so a missing view throws after the root has been
        // attached.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each id with findViewById, which checks the view itself and then its descendants
     * and returns the first match. Each successful lookup opens the next nested block, so exactly
     * one exit exists for success and one for failure.
     */
    public static ViewSystem1Binding bind(View view) {
        // Tracks the id currently looked up so a missing view can be reported by name.
        int id = R.id.button_image_version;
        // Example: if button_image_version and editText_auto_power_time are found but
        // editText_battery_level_left is not, id holds R.id.editText_battery_level_left when the
        // chain falls through. The exception reports that name, and no later id is ever looked up.
        Button buttonImageVersion = (Button) view.findViewById(R.id.button_image_version);
        if (buttonImageVersion != null) {
            // Each id is stored before its lookup, so at every null check id already names the
            // view that was just missing.
            id = R.id.editText_auto_power_time;
            EditText editTextAutoPowerTime = (EditText) view.findViewById(R.id.editText_auto_power_time);
            if (editTextAutoPowerTime != null) {
                // The left and right EditTexts are separate required ids, checked left first. When
                // both members of a pair are absent, the left id is the one reported.
                id = R.id.editText_battery_level_left;
                EditText editTextBatteryLevelLeft = (EditText) view.findViewById(R.id.editText_battery_level_left);
                if (editTextBatteryLevelLeft != null) {
                    id = R.id.editText_battery_level_right;
                    EditText editTextBatteryLevelRight = (EditText) view.findViewById(R.id.editText_battery_level_right);
                    if (editTextBatteryLevelRight != null) {
                        id = R.id.editText_channel_setting;
                        EditText editTextChannelSetting = (EditText) view.findViewById(R.id.editText_channel_setting);
                        if (editTextChannelSetting != null) {
                            id = R.id.editText_conn_status;
                            EditText editTextConnStatus = (EditText) view.findViewById(R.id.editText_conn_status);
                            if (editTextConnStatus != null) {
                                id = R.id.editText_customer_info_left;
                                EditText editTextCustomerInfoLeft = (EditText) view.findViewById(R.id.editText_customer_info_left);
                                if (editTextCustomerInfoLeft != null) {
                                    id = R.id.editText_customer_info_right;
                                    EditText editTextCustomerInfoRight = (EditText) view.findViewById(R.id.editText_customer_info_right);
                                    if (editTextCustomerInfoRight != null) {
                                        id = R.id.editText_fkey_left;
                                        EditText editTextFkeyLeft = (EditText) view.findViewById(R.id.editText_fkey_left);
                                        if (editTextFkeyLeft != null) {
                                            id = R.id.editText_fkey_right;
                                            EditText editTextFkeyRight = (EditText) view.findViewById(R.id.editText_fkey_right);
                                            if (editTextFkeyRight != null) {
                                                id = R.id.editText_fw_version_left;
                                                EditText editTextFwVersionLeft = (EditText) view.findViewById(R.id.editText_fw_version_left);
                                                if (editTextFwVersionLeft != null) {
                                                    id = R.id.editText_fw_version_right;
                                                    EditText editTextFwVersionRight = (EditText) view.findViewById(R.id.editText_fw_version_right);
                                                    if (editTextFwVersionRight != null) {
                                                        // The include is fetched as a plain View with no
                                                        // cast, because its type is whatever the included
                                                        // layout's root is; only its presence is checked
                                                        // here.
                                                        id = R.id.include_image_version_l;
                                                        View includeImageVersionLView = view.findViewById(R.id.include_image_version_l);
                                                        if (includeImageVersionLView != null) {
                                                            // The nested bind runs on the sub-view while id
                                                            // still holds include_image_version_l. Anything that
                                                            // call throws propagates from there rather than
                                                            // through the message at the end of this method.
                                                            ViewSystemInfoImageVersion1Binding includeImageVersionL = ViewSystemInfoImageVersion1Binding.bind(includeImageVersionLView);
                                                            id = R.id.include_image_version_r;
                                                            View includeImageVersionRView = view.findViewById(R.id.include_image_version_r);
                                                            if (includeImageVersionRView != null) {
                                                                // The right include gets its own binding over its
                                                                // own sub-view, which keeps its lookups apart from
                                                                // the left one. A lookup of a shared inner id from
                                                                // this root would return only the first match.
                                                                ViewSystemInfoImageVersion1Binding includeImageVersionR = ViewSystemInfoImageVersion1Binding.bind(includeImageVersionRView);
                                                                // Both nested binds have already completed at this
                                                                // point, so a layout missing progressBar_get_hv
                                                                // still runs both include bindings before failing.
                                                                id = R.id.progressBar_get_hv;
                                                                ProgressBar progressBarGetHv = (ProgressBar) view.findViewById(R.id.progressBar_get_hv);
                                                                if (progressBarGetHv != null) {
                                                                    id = R.id.spinner_ha_mic_channel;
                                                                    Spinner spinnerHaMicChannel = (Spinner) view.findViewById(R.id.spinner_ha_mic_channel);
                                                                    if (spinnerHaMicChannel != null) {
                                                                        // The three CustomSwitch lookups run after the
                                                                        // Spinner and before any TextView, so a missing
                                                                        // switch id is reported ahead of any missing label.
                                                                        id = R.id.switch_custom_gaming_mode;
                                                                        CustomSwitch switchCustomGamingMode = (CustomSwitch) view.findViewById(R.id.switch_custom_gaming_mode);
                                                                        if (switchCustomGamingMode != null) {
                                                                            id = R.id.switch_custom_ha_switch_on2;
                                                                            CustomSwitch switchCustomHaSwitchOn2 = (CustomSwitch) view.findViewById(R.id.switch_custom_ha_switch_on2);
                                                                            if (switchCustomHaSwitchOn2 != null) {
                                                                                id = R.id.switch_custom_in_ear_detection;
                                                                                CustomSwitch switchCustomInEarDetection = (CustomSwitch) view.findViewById(R.id.switch_custom_in_ear_detection);
                                                                                if (switchCustomInEarDetection != null) {
                                                                                    // All twenty-two remaining lookups are TextViews,
                                                                                    // checked in field order from textView4 to
                                                                                    // textView_r4. The first absent one decides the
                                                                                    // reported id.
                                                                                    id = R.id.textView4;
                                                                                    TextView textView4 = (TextView) view.findViewById(R.id.textView4);
                                                                                    if (textView4 != null) {
                                                                                        id = R.id.textView5;
                                                                                        TextView textView5 = (TextView) view.findViewById(R.id.textView5);
                                                                                        if (textView5 != null) {
                                                                                            // textView_auto_power_time1 and
                                                                                            // textView_auto_power_time2 are two separate
                                                                                            // required ids, unlike the single
                                                                                            // editText_auto_power_time looked up earlier.
                                                                                            id = R.id.textView_auto_power_time1;
                                                                                            TextView textViewAutoPowerTime1 = (TextView) view.findViewById(R.id.textView_auto_power_time1);
                                                                                            if (textViewAutoPowerTime1 != null) {
                                                                                                id = R.id.textView_auto_power_time2;
                                                                                                TextView textViewAutoPowerTime2 = (TextView) view.findViewById(R.id.textView_auto_power_time2);
                                                                                                if (textViewAutoPowerTime2 != null) {
                                                                                                    id = R.id.textView_battery_level;
                                                                                                    TextView textViewBatteryLevel = (TextView) view.findViewById(R.id.textView_battery_level);
                                                                                                    if (textViewBatteryLevel != null) {
                                                                                                        id = R.id.textView_channel_setting;
                                                                                                        TextView textViewChannelSetting = (TextView) view.findViewById(R.id.textView_channel_setting);
                                                                                                        if (textViewChannelSetting != null) {
                                                                                                            id = R.id.textView_conn_status;
                                                                                                            TextView textViewConnStatus = (TextView) view.findViewById(R.id.textView_conn_status);
                                                                                                            if (textViewConnStatus != null) {
                                                                                                                id = R.id.textView_customer_info;
                                                                                                                TextView textViewCustomerInfo = (TextView) view.findViewById(R.id.textView_customer_info);
                                                                                                                if (textViewCustomerInfo != null) {
                                                                                                                    id = R.id.textView_fw_version;
                                                                                                                    TextView textViewFwVersion = (TextView) view.findViewById(R.id.textView_fw_version);
                                                                                                                    if (textViewFwVersion != null) {
                                                                                                                        id = R.id.textView_gaming_mode;
                                                                                                                        TextView textViewGamingMode = (TextView) view.findViewById(R.id.textView_gaming_mode);
                                                                                                                        if (textViewGamingMode != null) {
                                                                                                                            id = R.id.textView_ha_mic_channel;
                                                                                                                            TextView textViewHaMicChannel = (TextView) view.findViewById(R.id.textView_ha_mic_channel);
                                                                                                                            if (textViewHaMicChannel != null) {
                                                                                                                                // The header_version_l and header_version_r
                                                                                                                                // TextViews belong to this root, not to the included
                                                                                                                                // sub-layouts, so they are found here rather than
                                                                                                                                // through the nested bindings.
                                                                                                                                id = R.id.textView_header_version_l;
                                                                                                                                TextView textViewHeaderVersionL = (TextView) view.findViewById(R.id.textView_header_version_l);
                                                                                                                                if (textViewHeaderVersionL != null) {
                                                                                                                                    id = R.id.textView_header_version_r;
                                                                                                                                    TextView textViewHeaderVersionR = (TextView) view.findViewById(R.id.textView_header_version_r);
                                                                                                                                    if (textViewHeaderVersionR != null) {
                                                                                                                                        id = R.id.textView_in_ear_detection;
                                                                                                                                        TextView textViewInEarDetection = (TextView) view.findViewById(R.id.textView_in_ear_detection);
                                                                                                                                        if (textViewInEarDetection != null) {
                                                                                                                                            id = R.id.textView_l1;
                                                                                                                                            TextView textViewL1 = (TextView) view.findViewById(R.id.textView_l1);
                                                                                                                                            if (textViewL1 != null) {
                                                                                                                                                id = R.id.textView_l2;
                                                                                                                                                TextView textViewL2 = (TextView) view.findViewById(R.id.textView_l2);
                                                                                                                                                if (textViewL2 != null) {
                                                                                                                                                    id = R.id.textView_l3;
                                                                                                                                                    TextView textViewL3 = (TextView) view.findViewById(R.id.textView_l3);
                                                                                                                                                    if (textViewL3 != null) {
                                                                                                                                                        id = R.id.textView_l4;
                                                                                                                                                        TextView textViewL4 = (TextView) view.findViewById(R.id.textView_l4);
                                                                                                                                                        if (textViewL4 != null) {
                                                                                                                                                            // The R1 to R4 lookups run only after all four L
                                                                                                                                                            // lookups succeed. With both textView_l3 and
                                                                                                                                                            // textView_r1 absent, the exception reports
                                                                                                                                                            // textView_l3.
                                                                                                                                                            id = R.id.textView_r1;
                                                                                                                                                            TextView textViewR1 = (TextView) view.findViewById(R.id.textView_r1);
                                                                                                                                                            if (textViewR1 != null) {
                                                                                                                                                                id = R.id.textView_r2;
                                                                                                                                                                TextView textViewR2 = (TextView) view.findViewById(R.id.textView_r2);
                                                                                                                                                                if (textViewR2 != null) {
                                                                                                                                                                    id = R.id.textView_r3;
                                                                                                                                                                    TextView textViewR3 = (TextView) view.findViewById(R.id.textView_r3);
                                                                                                                                                                    if (textViewR3 != null) {
                                                                                                                                                                        // Last lookup in the chain; if only textView_r4 is
                                                                                                                                                                        // missing, every other view has been found, both
                                                                                                                                                                        // nested bindings have been built, and the reported
                                                                                                                                                                        // name is textView_r4.
                                                                                                                                                                        id = R.id.textView_r4;
                                                                                                                                                                        TextView textViewR4 = (TextView) view.findViewById(R.id.textView_r4);
                                                                                                                                                                        if (textViewR4 != null) {
                                                                                                                                                                            // Reached only when every lookup returned non-null.
                                                                                                                                                                            // The FrameLayout cast of the root happens here,
                                                                                                                                                                            // after every child lookup, so a wrong root type
                                                                                                                                                                            // surfaces as ClassCastException only once
                                                                                                                                                                            // everything else matches.
                                                                                                                                                                            return new ViewSystem1Binding((FrameLayout) view, buttonImageVersion, editTextAutoPowerTime, editTextBatteryLevelLeft, editTextBatteryLevelRight, editTextChannelSetting, editTextConnStatus, editTextCustomerInfoLeft, editTextCustomerInfoRight, editTextFkeyLeft, editTextFkeyRight, editTextFwVersionLeft, editTextFwVersionRight, includeImageVersionL, includeImageVersionR, progressBarGetHv, spinnerHaMicChannel, switchCustomGamingMode, switchCustomHaSwitchOn2, switchCustomInEarDetection, textView4, textView5, textViewAutoPowerTime1, textViewAutoPowerTime2, textViewBatteryLevel, textViewChannelSetting, textViewConnStatus, textViewCustomerInfo, textViewFwVersion, textViewGamingMode, textViewHaMicChannel, textViewHeaderVersionL, textViewHeaderVersionR, textViewInEarDetection, textViewL1, textViewL2, textViewL3, textViewL4, textViewR1, textViewR2, textViewR3, textViewR4);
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
        // Reached when any lookup returned null. getResourceName turns the last recorded id into
        // its full package:type/entry name for the message, and throws Resources.NotFoundException
        // if these resources do not know the id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
