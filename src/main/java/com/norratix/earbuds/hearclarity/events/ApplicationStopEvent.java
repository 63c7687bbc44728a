/*
 * Empty marker class; an instance carries no data beyond its type.
 */
package com.norratix.earbuds.hearclarity.events;

public class ApplicationStopEvent {
}
