/*
 * Marker event with no fields, posted by the fit test done button.
 */
package com.cz.earbuds.ch.events;

public class EarTipDoneClickEvent
{
}
