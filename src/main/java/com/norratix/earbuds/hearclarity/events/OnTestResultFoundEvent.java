/*
 * Public mutable holder for one HearingTestResult, null until a caller assigns it.
 */
package com.norratix.earbuds.hearclarity.events;

import com.norratix.earbuds.hearclarity.heartest.model.HearingTestResult;

public class OnTestResultFoundEvent {
    public HearingTestResult hearingTestResult;
}
