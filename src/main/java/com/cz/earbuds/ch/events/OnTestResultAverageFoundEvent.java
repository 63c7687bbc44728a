/*
 * Public mutable fields for left and right input arrays and result levels; all start null.
 */
package com.cz.earbuds.ch.events;

import com.cz.earbuds.ch.heartest.model.TestResultLevel;

public class OnTestResultAverageFoundEvent
{
    public int[] leftInput;
    public int[] rightInput;

    public TestResultLevel leftResultLevel;
    public TestResultLevel rightResultLevel;
}
