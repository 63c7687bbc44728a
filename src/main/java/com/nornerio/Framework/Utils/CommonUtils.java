package com.nornerio.Framework.Utils;

import android.os.SystemClock;

/**
 * Click guard shared by every screen.
 */
public class CommonUtils {
    /**
     * The state is static, so a tap on one screen counts as the reference for a tap on the next
     * screen.
     */
    private static final long DOUBLE_CLICK_INTERVAL = 800;
    private static long lastClickTime;
    private static int lastViewId;

    /**
     * True when the same view id is tapped again within 800 ms of the last tap, so the caller drops it.
     */
    public static boolean isFastDoubleClick(int viewId) {
        long time = SystemClock.elapsedRealtime();
        long interval = time - lastClickTime;
        if (viewId == lastViewId && interval > 0 && interval < DOUBLE_CLICK_INTERVAL) {
            return true;
        }
        // A different view id, or a gap of 800 ms or more, makes this tap the new reference for
        // the next check.
        lastClickTime = time;
        lastViewId = viewId;
        return false;
    }
}
