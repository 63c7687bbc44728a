/*
 * Holds one int config value; the constructor always overwrites the field's 0 initializer.
 */
package com.cz.earbuds.blelibrary.event.ha;

public class GetAfcConfigEvent {
    private int afcConfig = 0;
    public int getAfcConfig() {
        return afcConfig;
    }

    public GetAfcConfigEvent(int afcConfig) {
        this.afcConfig = afcConfig;
    }
}
