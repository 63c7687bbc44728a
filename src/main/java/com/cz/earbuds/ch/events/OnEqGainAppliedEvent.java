/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.cz.earbuds.ch.events;

public class OnEqGainAppliedEvent
{
}
