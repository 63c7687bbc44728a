/*
 * Wraps one int config value read through getAfcConfig.
 */
package com.norratix.earbuds.bluetoothlibrary.event.ha;

public class GetAfcConfigEvent {

    /**
     * The 0 initializer is always overwritten, since the only constructor assigns this field.
     */
    private int afcConfig = 0;

    public int getAfcConfig() {
        return afcConfig;
    }

    public GetAfcConfigEvent(int afcConfig) {
        this.afcConfig = afcConfig;
    }
}
