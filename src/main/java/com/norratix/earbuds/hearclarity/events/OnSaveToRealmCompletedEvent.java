/*
 * Field-less completion event; it carries no data, only its type.
 */
package com.norratix.earbuds.hearclarity.events;

public class OnSaveToRealmCompletedEvent {
    public OnSaveToRealmCompletedEvent(){

    }
}
