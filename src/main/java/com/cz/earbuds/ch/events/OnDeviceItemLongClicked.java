/*
 * Event holding the list index given at construction, read back through getSelectedIndex.
 */
package com.cz.earbuds.ch.events;

public class OnDeviceItemLongClicked
{
    private int selectedIndex = 0;

    public OnDeviceItemLongClicked(int index)
    {
        this.selectedIndex = index;
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }
}
