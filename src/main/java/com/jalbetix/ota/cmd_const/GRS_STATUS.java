package com.jalbetix.ota.cmd_const;

/**
 * GRS state of the connected earbud, from the low two bits of the GET_GRS_STATUS reply:
 * 0 standalone left, 1 standalone right, 2 left of a pair, 3 right of a pair.
 */
public enum GRS_STATUS {
    /**
     * ordinal() equals the reply value 0..3, so keep this order; Unknow is 4.
     */
    Standalone_L, Standalone_R, GRS_L, GRS_R, Unknow
}
