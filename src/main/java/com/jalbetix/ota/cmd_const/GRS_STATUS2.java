package com.jalbetix.ota.cmd_const;

/**
 * GRS state with the primary/secondary role: 0 standalone left, 1 standalone right, 2/3 primary
 * left/right, 6/7 secondary left/right.
 */
public enum GRS_STATUS2 {
    /**
     * Ordinals do not equal the reply values (Unknow is 0), so map them explicitly.
     */
    Unknow, Standalone_L, Standalone_R, GRS_L_Primary, GRS_R_Primary, GRS_L_Secondary, GRS_R_Secondary
}
