/*
 * Empty marker event whose type alone signals that setting a preset on happened.
 */
package com.cz.earbuds.blelibrary.event;

public class EqSetPresetOnEvent {
}
