/*
 * Marker event with no fields, posted by the fit test cancel button.
 */
package com.cz.earbuds.ch.events;

public class EarTipCancelClickEvent
{
}
