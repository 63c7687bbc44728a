/*
 * Carries the loop type of each earbud, left and right, as AmbientSoundLoopType values.
 */
package com.cz.earbuds.blelibrary.event;

import com.cz.earbuds.blelibrary.enums.AmbientSoundLoopType;

public class GetAmbientSoundLoopEvent {
    /**
     * These fields are package-visible and not final, so code in this package can reassign them
     * after construction.
     */
    AmbientSoundLoopType leftLoopType;
    AmbientSoundLoopType rightLoopType;

    public GetAmbientSoundLoopEvent(AmbientSoundLoopType leftLoopType, AmbientSoundLoopType rightLoopType) {
        this.leftLoopType = leftLoopType;
        this.rightLoopType = rightLoopType;
    }

    public AmbientSoundLoopType getLeftLoopType() {
        return leftLoopType;
    }

    public AmbientSoundLoopType getRightLoopType() {
        return rightLoopType;
    }
}
