package com.norratix.earbuds.hearclarity;

/**
 * select left file -> select right file -> select done -> OTA complete
 */
enum FileSelectStatus {
    Left,
    Right,
    Done,
    OtaCompleted,
}
