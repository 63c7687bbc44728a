/*
 * Field-less event; it carries no payload, so only its type signals anything.
 */
package com.norratix.earbuds.hearclarity.events;

public class OnEqGainAppliedEvent {
    public OnEqGainAppliedEvent(){

    }
}
