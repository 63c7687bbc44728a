/*
 * Outcomes an update can report, from setup failures such as no connected device to per-side
 * failures, with UnknownError as the catch-all.
 */
package com.cz.earbuds.blelibrary.enums;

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
    UnknownError
}
