/*
 * Carries a profile index as a plain int, with no range check applied here.
 */
package com.cz.earbuds.blelibrary.event;

public class AncProfileEvent {
    private int profileIndex;

    public AncProfileEvent(int profileIndex) {
        this.profileIndex = profileIndex;
    }

    public int getProfileIndex() {
        return profileIndex;
    }
}
