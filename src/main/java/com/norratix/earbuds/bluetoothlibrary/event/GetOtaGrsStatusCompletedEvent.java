/*
 * Event passing along a GRS_STATUS value, imported from the update library, once a status request
 * has completed.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.jalbetix.ota.cmd_const.GRS_STATUS;

public class GetOtaGrsStatusCompletedEvent {
    GRS_STATUS grsStatus;
    public GetOtaGrsStatusCompletedEvent(GRS_STATUS grsStatus){
        this.grsStatus = grsStatus;
    }

    public GRS_STATUS getGrsStatus() {
        return grsStatus;
    }
}
