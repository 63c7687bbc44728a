/*
 * Field-less event; it carries no data, so only its type is conveyed.
 */
package com.norratix.earbuds.hearclarity.events;

public class TurnOffAncButtonEvent {
    public TurnOffAncButtonEvent(){

    }
}
