/*
 * Event reporting the ambient-sound loop type for each earbud, left and right, as two separate
 * enum values.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

import com.norratix.earbuds.bluetoothlibrary.enums.AmbientSoundLoopType;

public class GetAmbientSoundLoopEvent {
    AmbientSoundLoopType leftLoopType;
    AmbientSoundLoopType rightLoopType;

    /**
     * Takes enum values, not raw codes, so any conversion from an integer, such as through
     * AmbientSoundLoopType.getType, must happen before construction.
     */
    public GetAmbientSoundLoopEvent(AmbientSoundLoopType leftLoopType, AmbientSoundLoopType rightLoopType){
        this.leftLoopType = leftLoopType;
        this.rightLoopType = rightLoopType;
    }

    public AmbientSoundLoopType getLeftLoopType() { return leftLoopType; }

    public AmbientSoundLoopType getRightLoopType() { return rightLoopType; }
}
