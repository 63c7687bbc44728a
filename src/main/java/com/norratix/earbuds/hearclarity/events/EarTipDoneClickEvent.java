/*
 * Field-less event that EarFitTestResultFragment posts on the default EventBus when done is
 * clicked.
 */
package com.norratix.earbuds.hearclarity.events;

public class EarTipDoneClickEvent {
    public EarTipDoneClickEvent(){

    }
}
