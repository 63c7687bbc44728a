/*
 * Carries a List of BleDevice; the constructor keeps the caller's list reference, so later changes
 * to that list show through getSearchList.
 */
package com.cz.earbuds.blelibrary.event;

import com.cz.earbuds.blelibrary.model.BleDevice;

import java.util.List;

public class SearchListFilteredEvent {
    private List<BleDevice> searchList;
    public SearchListFilteredEvent(List<BleDevice> searchList) {
        this.searchList = searchList;
    }

    public List<BleDevice> getSearchList() {
        return searchList;
    }
}
