/*
 * Enumerates fragment kinds: device search, device found, and Others.
 */
package com.cz.earbuds.ch.enums;

public enum FragmentType
{
    DeviceSearchFragment,
    DeviceFoundFragment,

    Others
}
