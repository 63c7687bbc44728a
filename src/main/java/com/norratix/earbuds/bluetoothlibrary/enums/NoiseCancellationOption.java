/*
 * Noise-cancellation choices with no codes; only their declaration order tells them apart.
 */
package com.norratix.earbuds.bluetoothlibrary.enums;

public enum NoiseCancellationOption {
    None,
    Strong,
    Mild,
    Adaptive,
}
