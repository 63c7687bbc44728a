/*
 * Plain data holder with public mutable fields: an int array and a TestResultLevel per ear, all
 * null until assigned.
 */
package com.norratix.earbuds.hearclarity.events;

import com.norratix.earbuds.hearclarity.heartest.model.TestResultLevel;

public class OnTestResultAverageFoundEvent {
    public int[] leftInput;
    public int[] rightInput;
    public TestResultLevel leftResultLevel;
    public TestResultLevel rightResultLevel;
}
