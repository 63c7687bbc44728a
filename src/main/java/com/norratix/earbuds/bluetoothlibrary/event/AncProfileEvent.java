/*
 * Event carrying the index of a noise-cancellation profile. The constructor stores the index
 * without a range check.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class AncProfileEvent {
    private int profileIndex;
    public AncProfileEvent(int profileIndex)
    {
        this.profileIndex = profileIndex;
    }

    public int getProfileIndex() {
        return profileIndex;
    }
}
