/*
 * Requests the speaker reference from the device and shows the reply. getSpeakerReference sends
 * the command, and the EventBus subscriber fills a version label and twenty per-frequency labels
 * from a SpeakerReferenceSaved event. The object registers itself on the default EventBus when
 * built and must be released with destroy.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.app.Activity;
import android.widget.TextView;

import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.ha.SpeakerReferenceSaved;
import com.boinhear.www.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakerReferenceOperator {
    private final TextView versionText;
    /**
     * Left and right labels for each frequency, filled in matching order from the reference bytes.
     */
    private final TextView left64, left125, left250, left500, left1000, left2000, left4000, left6000, left8000, left12000;
    private final TextView right64, right125, right250, right500, right1000, right2000, right4000, right6000, right8000, right12000;
    private final CommandOperator commandOperator;

    public SpeakerReferenceOperator(Activity activity, CommandOperator commandOperator) {
        this.commandOperator = commandOperator;
        // Registering in the constructor keeps each instance reachable from the default EventBus
        // until destroy runs, and every live instance receives each event.
        EventBus.getDefault().register(this);

        versionText = activity.findViewById(R.id.speaker_reference_version);
        left64 = activity.findViewById(R.id.left_64);
        right64 = activity.findViewById(R.id.right_64);

        left125 = activity.findViewById(R.id.left_125);
        right125 = activity.findViewById(R.id.right_125);

        left250 = activity.findViewById(R.id.left_250);
        right250 = activity.findViewById(R.id.right_250);

        left500 = activity.findViewById(R.id.left_500);
        right500 = activity.findViewById(R.id.right_500);

        left1000 = activity.findViewById(R.id.left_1000);
        right1000 = activity.findViewById(R.id.right_1000);

        left2000 = activity.findViewById(R.id.left_2000);
        right2000 = activity.findViewById(R.id.right_2000);

        left4000 = activity.findViewById(R.id.left_4000);
        right4000 = activity.findViewById(R.id.right_4000);

        left6000 = activity.findViewById(R.id.left_6000);
        right6000 = activity.findViewById(R.id.right_6000);

        left8000 = activity.findViewById(R.id.left_8000);
        right8000 = activity.findViewById(R.id.right_8000);

        left12000 = activity.findViewById(R.id.left_12000);
        right12000 = activity.findViewById(R.id.right_12000);
    }

    public void destroy() {
        // Call when the screen goes away to drop the registration made in the constructor.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only sends the request; the labels change once a SpeakerReferenceSaved event is delivered to
     * the subscriber below.
     */
    public void getSpeakerReference() {
        commandOperator.sendCommand(CommandType.GET_HA_SPEAKER_REFERENCE);
    }

    /**
     * MAIN thread mode lets the handler set TextView text directly, whichever thread posts the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSpeakerReferenceSaved(SpeakerReferenceSaved speakerReferenceSaved) {
        // The version array needs at least 3 bytes and the reference array at least 20; shorter
        // arrays throw ArrayIndexOutOfBoundsException.
        byte[] versionList = speakerReferenceSaved.getVersionBytes();
        byte[] referenceList = speakerReferenceSaved.getReferenceBytes();

        // Bytes are signed, so each part prints in the range -128 to 127, e.g. bytes 1, 2, 0 show
        // as Version: 1.2.0.
        versionText.setText("Version: " + versionList[0] + "." + versionList[1] + "." + versionList[2]);
        // Indices 0 to 9 are the left side from 64 up to 12000; indices 10 to 19 repeat the same
        // order for the right side.
        left64.setText(String.valueOf(referenceList[0]));
        left125.setText(String.valueOf(referenceList[1]));
        left250.setText(String.valueOf(referenceList[2]));
        left500.setText(String.valueOf(referenceList[3]));
        left1000.setText(String.valueOf(referenceList[4]));
        left2000.setText(String.valueOf(referenceList[5]));
        left4000.setText(String.valueOf(referenceList[6]));
        left6000.setText(String.valueOf(referenceList[7]));
        left8000.setText(String.valueOf(referenceList[8]));
        left12000.setText(String.valueOf(referenceList[9]));
        right64.setText(String.valueOf(referenceList[10]));
        right125.setText(String.valueOf(referenceList[11]));
        right250.setText(String.valueOf(referenceList[12]));
        right500.setText(String.valueOf(referenceList[13]));
        right1000.setText(String.valueOf(referenceList[14]));
        right2000.setText(String.valueOf(referenceList[15]));
        right4000.setText(String.valueOf(referenceList[16]));
        right6000.setText(String.valueOf(referenceList[17]));
        right8000.setText(String.valueOf(referenceList[18]));
        right12000.setText(String.valueOf(referenceList[19]));
    }
}
