/*
 * Lists the fragment kinds DeviceSearchFragment, DeviceFoundFragment and Others as enum constants.
 */
package com.norratix.earbuds.hearclarity.enums;

public enum FragmentType {
    DeviceSearchFragment,
    DeviceFoundFragment,
    Others
}
