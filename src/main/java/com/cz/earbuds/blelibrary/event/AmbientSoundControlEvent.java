/*
 * Carries a left and a right AmbientSoundControlType, so one event reports both earbuds' settings.
 */
package com.cz.earbuds.blelibrary.event;

import com.cz.earbuds.blelibrary.enums.AmbientSoundControlType;

public class AmbientSoundControlEvent {
    /**
     * The two sides are held separately and may differ; the constructor accepts null for either
     * without checking.
     */
    private AmbientSoundControlType leftType;
    private AmbientSoundControlType rightType;

    public AmbientSoundControlEvent(AmbientSoundControlType leftType, AmbientSoundControlType rightType) {
        this.leftType = leftType;
        this.rightType = rightType;
    }

    public AmbientSoundControlType getLeftType() {
        return leftType;
    }

    public AmbientSoundControlType getRightType() {
        return rightType;
    }
}
