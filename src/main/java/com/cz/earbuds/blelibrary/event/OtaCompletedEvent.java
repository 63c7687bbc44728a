/*
 * Fieldless event whose arrival alone signals the outcome, carrying no data.
 */
package com.cz.earbuds.blelibrary.event;

public class OtaCompletedEvent {
}
