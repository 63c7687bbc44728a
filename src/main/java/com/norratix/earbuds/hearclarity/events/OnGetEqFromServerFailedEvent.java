/*
 * Field-less event with no failure details; only its type is conveyed.
 */
package com.norratix.earbuds.hearclarity.events;

public class OnGetEqFromServerFailedEvent {
    public OnGetEqFromServerFailedEvent() {

    }
}
