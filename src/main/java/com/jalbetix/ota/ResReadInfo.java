package com.jalbetix.ota;

import java.util.List;

/**
 * A pending reply: the frame bytes to match (positions match_seq, values match_data), and the
 * matched frame once it arrives. DevObj calls isOK(List) for each batch of received frames and
 * notifies the waiters.
 */
public class ResReadInfo {
    public int[] match_seq;
    public byte[] match_data;
    public byte[] result;
    /**
     * volatile so IS_OK can be read without the lock; it is set inside synchronized isOK(List).
     */
    public volatile boolean IS_OK = false;
    public long start = System.currentTimeMillis();

    /**
     * True when one of the frames has match_data at every match_seq position; that frame becomes
     * the result.
     */
    public synchronized boolean isOK(List<byte[]> frames) {
        // Once matched, later batches leave result unchanged.
        if (IS_OK) return true;
        for (byte[] frame : frames) {
            if (matches(frame)) {
                // The first matching frame in the batch wins.
                result = frame;
                IS_OK = true;
                return true;
            }
        }
        return false;
    }

    private boolean matches(byte[] frame) {
        for (int i = 0; i < match_seq.length; i++) {
            int pos = match_seq[i];
            // A frame too short for a position simply does not match instead of throwing.
            if (pos >= frame.length || frame[pos] != match_data[i]) return false;
        }
        return true;
    }

    /**
     * Waits up to timeout ms for the reply; may be called again after a first wait.
     */
    public synchronized boolean isOK(int timeout) throws InterruptedException {
        // The deadline is fixed once, so wakeups meant for other replies do not extend the wait. A
        // timeout of 0 or less returns at once.
        long end = System.currentTimeMillis() + timeout;
        while (!IS_OK) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) break;
            // wait releases the lock so isOK(List) on another thread can record the match.
            wait(left);
        }
        return IS_OK;
    }

    private boolean statusOK(int timeout, int index) throws InterruptedException {
        // A reply too short to hold the status byte counts as failure.
        return isOK(timeout) && result.length > index && result[index] == 0;
    }

    /**
     * OTA reply with status 0 (byte 12).
     */
    public boolean isOTACmdOK(int timeout) throws InterruptedException {
        return statusOK(timeout, 12);
    }

    /**
     * anyStatus: any reply counts, whatever its status byte.
     */
    public boolean isOTACmdOK(int timeout, boolean anyStatus) throws InterruptedException {
        // Even with anyStatus, the reply must reach byte 12.
        return anyStatus ? isOK(timeout) && result.length > 12 : isOTACmdOK(timeout);
    }

    /**
     * CT03 debug reply: the command echoed at byte 12 and status 0 at byte 13.
     */
    public boolean isCT03DebugOK(byte cmd, int timeout) throws InterruptedException {
        return isOK(timeout) && result.length > 13 && result[12] == cmd && result[13] == 0;
    }

    public boolean isDSPCmdOK(int timeout) throws InterruptedException {
        return statusOK(timeout, 12);
    }

    public boolean isHA_OK(int timeout) throws InterruptedException {
        return statusOK(timeout, 12);
    }

    /**
     * HA event frames carry their data from byte 10 on; any matching event counts.
     */
    public boolean isHA_event_OK(int timeout) throws InterruptedException {
        return isOK(timeout) && result.length > 10;
    }

    public boolean isMMICmdOK(int timeout) throws InterruptedException {
        return statusOK(timeout, 12);
    }
}
