/*
 * Field-less event that EarFitTestStartFragment posts on the default EventBus when cancel is
 * clicked.
 */
package com.norratix.earbuds.hearclarity.events;

public class EarTipCancelClickEvent {
    public EarTipCancelClickEvent(){

    }
}
