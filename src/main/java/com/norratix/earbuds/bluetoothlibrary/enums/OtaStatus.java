/*
 * Result values for a firmware update, most naming a failure cause. Several values separate left
 * and right earbud outcomes.
 */
package com.norratix.earbuds.bluetoothlibrary.enums;

public enum OtaStatus {
    NoConnectedDevice,
    SelectImageInvalid,
    FailToReadImageFile,
    BatteryInsufficient,
    OldMCUVersion,
    FirmwareVersionMissMatch,
    UpdateFail,
    HandOverFail,
    UpdateLeftFail,
    UpdateRightFail,
    UpdateLeftOKRightFail,
    UpdateRightOKLeftFail,
    UnknownError,
}
