/*
 * Field-less event; it holds nothing, so only its type carries meaning.
 */
package com.norratix.earbuds.hearclarity.events;

public class OnBleScanTimeoutEvent {
    public OnBleScanTimeoutEvent(){

    }
}
