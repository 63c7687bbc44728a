// Plain stand-in for the phone's microphone: the recorder's peak amplitude hears the room's ambient level (a quiet room unless a test sets another); registered for every Robolectric run in robolectric.properties.
package stubs.device;

import android.app.Application;
import android.media.MediaRecorder;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Robolectric's recorder hears nothing (getMaxAmplitude is 0). Here a recording recorder reports
 * the peak amplitude of the room around the phone; before start and after stop it reports 0, as
 * the real one does. A level set by a test holds for that test only: the next test (a new
 * application) is in a quiet room again.
 */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    /** A quiet room: 10 above the noise check's offset of 300, which it shows as 40 dB. */
    public static final int QUIET_ROOM = 310;

    private static volatile Application room;
    private static volatile int ambient = QUIET_ROOM;

    /** The peak amplitude the microphone hears from now on, in this test. */
    public static void setAmbientLevel(int peakAmplitude) {
        room = RuntimeEnvironment.getApplication();
        ambient = peakAmplitude;
    }

    @Implementation
    protected int getMaxAmplitude() {
        if (getState() != STATE_RECORDING) {
            return 0;
        }
        // The same level comes back on every call, whereas a real recorder returns the peak since
        // its previous call.
        return room == RuntimeEnvironment.getApplication() ? ambient : QUIET_ROOM;
    }
}
