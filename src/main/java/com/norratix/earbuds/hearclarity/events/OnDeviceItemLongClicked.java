/*
 * Holds one selected index, set only by the constructor and read back through its getter.
 */
package com.norratix.earbuds.hearclarity.events;

public class OnDeviceItemLongClicked {
    private int selectedIndex = 0;
    public OnDeviceItemLongClicked(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedIndex(){ return this.selectedIndex;}
}
