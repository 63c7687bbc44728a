package com.norratix.earbuds.hearclarity.heartest;

import static org.junit.Assert.assertSame;

import org.junit.Test;

/** A tone player looks a frequency's channel up to pick the channel's correction. */
public class SoundFrequencyChanelTest {
    @Test
    public void eachTestFrequencyMapsBackToItsChannel() {
        for (SoundFrequencyChanel channel : SoundFrequencyChanel.values()) {
            assertSame(channel, SoundFrequencyChanel.Level1.getFrequencyChannel(channel.getValue()));
        }
    }
}
