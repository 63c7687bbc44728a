/*
 * Saves two hearing test results one after the other and checks that a query returns the later
 * one. Events collects EventBus callbacks. Its semaphore gets one permit per completed save, so
 * the test can wait for each background save in turn. The found field keeps the result event,
 * which is read right after queryTestResult returns.
 */
package com.norratix.earbuds.hearclarity.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norratix.earbuds.hearclarity.events.OnSaveToRealmCompletedEvent;
import com.norratix.earbuds.hearclarity.events.OnTestResultFoundEvent;
import com.norratix.earbuds.hearclarity.heartest.HearingTestOperator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Results saved by HearingTestOperator (on its own thread, through the in-memory Realm) are read
 * back by HearingTestResultOperator, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class HearingTestResultOperatorTest {

    public static class Events {
        /**
         * The semaphore starts with zero permits, so each tryAcquire waits until one more save has
         * finished.
         */
        final Semaphore saved = new Semaphore(0);
        /**
         * Holds only the latest result event, since each new one replaces the one before.
         */
        OnTestResultFoundEvent found;

        @Subscribe
        public void onSaved(OnSaveToRealmCompletedEvent event) {
            saved.release();
        }

        @Subscribe
        public void onFound(OnTestResultFoundEvent event) {
            found = event;
        }
    }

    @Test
    public void newestSavedResultIsReadBack() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            HearingTestOperator operator = new HearingTestOperator();
            // The first result is a flat 5 for both ears, so it differs from every value of the
            // second result, and reading it back would fail the checks below.
            operator.saveTestResultToRealm(new ArrayList<>(Arrays.asList(5, 5, 5, 5, 5, 5, 5)), new ArrayList<>(Arrays.asList(5, 5, 5, 5, 5, 5, 5)));
            // Waits up to 5 s for the save to finish. A false return means it timed out, and the
            // test fails.
            assertTrue(events.saved.tryAcquire(5, TimeUnit.SECONDS));
            // The pause gives the second record a larger key than the first, so the newest-first
            // order is decided.
            Thread.sleep(5); // the save time in ms is the record's key
            operator.saveTestResultToRealm(new ArrayList<>(Arrays.asList(10, 20, 30, 40, 50, 60, 70)), new ArrayList<>(Arrays.asList(15, 25, 35, 45, 55, 65, 75)));
            assertTrue(events.saved.tryAcquire(5, TimeUnit.SECONDS));

            new HearingTestResultOperator().queryTestResult();

            assertEquals(Arrays.asList(10, 20, 30, 40, 50, 60, 70), events.found.hearingTestResult.leftResult);
            assertEquals(Arrays.asList(15, 25, 35, 45, 55, 65, 75), events.found.hearingTestResult.rightResult);
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this subscriber on
            // the default bus for later tests.
            EventBus.getDefault().unregister(events);
        }
    }
}
