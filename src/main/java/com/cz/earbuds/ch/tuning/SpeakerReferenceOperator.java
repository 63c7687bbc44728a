/*
 * Requests the device's speaker reference table and shows it as twenty numbers plus a version
 * string. getSpeakerReference only sends GET_HA_SPEAKER_REFERENCE through the shared
 * CommandOperator. The values arrive later as a SpeakerReferenceSaved event on the EventBus, which
 * OnSpeakerReferenceSaved handles on the main thread. The object registers itself in its
 * constructor, so destroy must be called to unregister it when the screen goes away.
 */
package com.cz.earbuds.ch.tuning;

import android.app.Activity;
import android.widget.TextView;

import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.ha.SpeakerReferenceSaved;
import com.cz.earbuds.ch.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakerReferenceOperator {

    /**
     * Shows the version built from the event's first three version bytes.
     */
    private final TextView versionText;
    /**
     * One text view per side and band; each is filled from a fixed index of the reference array.
     */
    private final TextView left64;
    private final TextView right64;
    private final TextView left125;
    private final TextView right125;
    private final TextView left250;
    private final TextView right250;
    private final TextView left500;
    private final TextView right500;
    private final TextView left1000;
    private final TextView right1000;
    private final TextView left2000;
    private final TextView right2000;
    private final TextView left4000;
    private final TextView right4000;
    private final TextView left6000;
    private final TextView right6000;
    private final TextView left8000;
    private final TextView right8000;
    private final TextView left12000;
    private final TextView right12000;

    private final CommandOperator commandOperator;

    public SpeakerReferenceOperator(Activity activity, CommandOperator commandOperator) {

        this.commandOperator = commandOperator;

        // Registration lasts until destroy; without that call the bus keeps a reference to this
        // object and, through it, to the activity's views.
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
        EventBus.getDefault().unregister(this);
    }

    /**
     * Nothing is returned; the text views change only when the matching event arrives.
     */
    public void getSpeakerReference() {
        commandOperator.sendCommand(CommandType.GET_HA_SPEAKER_REFERENCE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSpeakerReferenceSaved(SpeakerReferenceSaved event) {
        byte[] versionByte = event.getVersionBytes();
        byte[] referenceByte = event.getReferenceBytes();
        // Bytes are Java signed values, so each part prints in -128..127; version bytes 1, 4, 0
        // give "Version: 1.4.0". The handler needs at least three version bytes and twenty
        // reference bytes and throws on shorter arrays.
        versionText.setText("Version: " + versionByte[0] + "." + versionByte[1] + "." + versionByte[2]);
        // Indices 0 to 9 are the left side in band order 64, 125, 250, 500, 1000, 2000, 4000,
        // 6000, 8000, 12000; indices 10 to 19 repeat that order for the right side. Each is
        // printed as a signed byte, so 0xF6 shows as -10.
        left64.setText(String.valueOf(referenceByte[0]));
        left125.setText(String.valueOf(referenceByte[1]));
        left250.setText(String.valueOf(referenceByte[2]));
        left500.setText(String.valueOf(referenceByte[3]));
        left1000.setText(String.valueOf(referenceByte[4]));
        left2000.setText(String.valueOf(referenceByte[5]));
        left4000.setText(String.valueOf(referenceByte[6]));
        left6000.setText(String.valueOf(referenceByte[7]));
        left8000.setText(String.valueOf(referenceByte[8]));
        left12000.setText(String.valueOf(referenceByte[9]));
        right64.setText(String.valueOf(referenceByte[10]));
        right125.setText(String.valueOf(referenceByte[11]));
        right250.setText(String.valueOf(referenceByte[12]));
        right500.setText(String.valueOf(referenceByte[13]));
        right1000.setText(String.valueOf(referenceByte[14]));
        right2000.setText(String.valueOf(referenceByte[15]));
        right4000.setText(String.valueOf(referenceByte[16]));
        right6000.setText(String.valueOf(referenceByte[17]));
        right8000.setText(String.valueOf(referenceByte[18]));
        right12000.setText(String.valueOf(referenceByte[19]));
    }
}
