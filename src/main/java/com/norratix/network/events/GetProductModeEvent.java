/*
 * Wraps a list of Mode objects as an event; the getter returns the list passed to the constructor.
 */
package com.norratix.network.events;

import com.norratix.network.retrofit.model.Mode;

import java.util.List;

public class GetProductModeEvent {

    private List<Mode> modeList;

    public GetProductModeEvent(List<Mode> modeList){
        this.modeList = modeList;
    }

    public List<Mode> getModeList(){
        return modeList;
    }
}
