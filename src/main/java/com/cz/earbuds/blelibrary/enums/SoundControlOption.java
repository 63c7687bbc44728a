/*
 * Four sound-control choices held by name and ordinal only, with None first.
 */
package com.cz.earbuds.blelibrary.enums;

public enum SoundControlOption {
    None,
    AncOn,
    HearThrough,
    Off
}
