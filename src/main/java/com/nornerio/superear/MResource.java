package com.nornerio.superear;

import android.content.Context;

/**
 * Looks resources up by type and name at run time, e.g. ("anim", "k_no_anim") or ("id", "sureButton").
 */
public class MResource {

    /**
     * Resolves through the app's own resources under getPackageName(); an unknown name gives 0.
     */
    public static int getIdByName(Context context, String type, String name) {
        // getIdentifier takes the name first and the type second, the reverse of this method's
        // parameter order.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
