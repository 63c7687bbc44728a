/*
 * Wraps a list of Mode entries as an event, storing the list as passed without copying it.
 */
package com.cz.network.events;

import com.cz.network.retrofit.model.Mode;

import java.util.List;

public class GetProductModeEvent {
    private List<Mode> modeList;

    public GetProductModeEvent(List<Mode> modeList) {
        this.modeList = modeList;
    }

    public List<Mode> getModeList() {
        return modeList;
    }
}
