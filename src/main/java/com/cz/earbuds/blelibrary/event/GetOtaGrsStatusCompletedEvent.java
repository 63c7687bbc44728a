/*
 * Carries the GRS_STATUS value delivered when getting the Ota Grs status completes.
 */
package com.cz.earbuds.blelibrary.event;

import com.jalbetix.ota.cmd_const.GRS_STATUS;

public class GetOtaGrsStatusCompletedEvent {
    GRS_STATUS grsStatus;

    public GetOtaGrsStatusCompletedEvent(GRS_STATUS grsStatus) {
        this.grsStatus = grsStatus;
    }

    public GRS_STATUS getGrsStatus() {
        return grsStatus;
    }
}
