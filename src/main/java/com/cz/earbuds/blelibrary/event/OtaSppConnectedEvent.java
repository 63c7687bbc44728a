/*
 * Carries no data, and the empty constructor sets nothing.
 */
package com.cz.earbuds.blelibrary.event;

public class OtaSppConnectedEvent {
    public OtaSppConnectedEvent() {

    }
}
