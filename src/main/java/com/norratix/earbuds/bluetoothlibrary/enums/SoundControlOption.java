/*
 * Sound-control choices, including None, with no codes beyond their declaration order.
 */
package com.norratix.earbuds.bluetoothlibrary.enums;

public enum SoundControlOption {
    None,
    AncOn,
    HearThrough,
    Off,
}
