/*
 * Event carrying an ambient-sound control type for each earbud separately, left and right, set
 * once in the constructor.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.norratix.earbuds.bluetoothlibrary.enums.AmbientSoundControlType;

public class AmbientSoundControlEvent {
    private AmbientSoundControlType leftType;
    private AmbientSoundControlType rightType;

    /**
     * The two sides may hold different types, so consumers must read both getters. Neither
     * argument is checked for null.
     */
    public AmbientSoundControlEvent(AmbientSoundControlType leftType, AmbientSoundControlType rightType){
        this.leftType = leftType;
        this.rightType = rightType;
    }

    public AmbientSoundControlType getLeftType() { return leftType; }

    public AmbientSoundControlType getRightType() { return rightType; }
}
