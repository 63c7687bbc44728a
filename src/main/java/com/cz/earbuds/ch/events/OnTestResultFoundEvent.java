/*
 * Event exposing one public HearingTestResult field, null until assigned.
 */
package com.cz.earbuds.ch.events;

import com.cz.earbuds.ch.heartest.model.HearingTestResult;

public class OnTestResultFoundEvent
{
    public HearingTestResult hearingTestResult;
}
