/*
 * Carries a List of Device objects; the getter returns the same list reference the constructor
 * received, so any change to it is shared with every holder.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.norratix.earbuds.bluetoothlibrary.model.Device;

import java.util.List;

public class SearchListFilteredEvent {

    private List<Device> searchList;

    public SearchListFilteredEvent(List<Device> searchList) {
        this.searchList = searchList;
    }

    public List<Device> getSearchList() {
        return searchList;
    }
}
