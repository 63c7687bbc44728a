/*
 * Runs a manual two-ear tone test over seven frequencies, from 250 to 8000 Hz. It records one dB
 * value per frequency for each ear, then hands both arrays to AudiogramActivity. The shared state
 * is currentIndex, isLeft with selectedSide, currentSoundFrequency and currentDB: each press in
 * onClick changes it, playSound replays the tone, and the three update methods redraw the label,
 * step buttons and ear images. The intent's key_app_type of 1 builds an HATonePlayer; any other
 * value builds a ToneMediaPlayer. The left ear is tested first, then the right, each restarting at
 * Level1 and DEFAULT_DB.
 */
package com.nornerio.superear.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.events.OnSaveToRealmCompletedEvent;
import com.norratix.earbuds.hearclarity.heartest.HearingTestOperator;
import com.norratix.earbuds.hearclarity.heartest.SoundFrequencyChanel;
import com.norratix.earbuds.hearclarity.heartest.player.HATonePlayer;
import com.norratix.earbuds.hearclarity.heartest.player.ToneMediaPlayer;
import com.nornerio.Framework.Utils.CommonUtils;
import com.nornerio.superear.MResource;
import com.nornerio.superear.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassicActivity extends BaseActivity implements View.OnClickListener{

    private HearingTestOperator operator;

    /**
     * maxValue caps currentDB in the left-button path and also scales the device volume in
     * playSound; stepValue is the rise per left-button press, so from DEFAULT_DB of 10 the tone
     * goes 10, 20 … 100 in nine presses.
     */
    private int maxValue = 100;
    private int stepValue = 10;

    /**
     * Moves in step with currentIndex: both advance together through advanceToNextLevel and both
     * reset to Level1 and 0 when the right ear starts, so the tone played matches the frequency on
     * the label.
     */
    private SoundFrequencyChanel currentSoundFrequency = SoundFrequencyChanel.Level1;

    //0 左耳 1 右耳
    private int selectedSide = 0;
    /**
     * Held as a float but only ever set to DEFAULT_DB or raised by stepValue, and cast to int when
     * stored or passed on; the info label prints the float, so it reads like 10.0db.
     */
    private float currentDB = DEFAULT_DB;

    /**
     * DB_STEP divides the device dB range into volume steps in playSound; DEFAULT_DB is the
     * starting level for every frequency on both ears.
     */
    private static final int DB_STEP = 5;
    private static final int DEFAULT_DB = 10;

    private ToneMediaPlayer tonePlayer;
    private HATonePlayer haTonePlayer;
    private Button backButton;
    private Button order1;
    private Button order2;
    private Button order3;
    private Button order4;
    private Button order5;
    private Button order6;
    private Button order7;
    private TextView infoLabel;
    private Button leftButton;
    private Button rightButton;
    private ImageView leftImage;
    private ImageView rightImage;
    /**
     * Frequency labels indexed by currentIndex; their seven entries line up with the seven order
     * buttons and the length-7 leftList and rightList, which is why the click handlers test index
     * < 7.
     */
    ArrayList<String> xRawDatas;
    private int currentIndex;
    private boolean isLeft;

    /**
     * One recorded dB per frequency index for each ear, sent to AudiogramActivity under leftEar
     * and rightEar once both ears are done.
     */
    private int[] leftList;
    private int[] rightList;


    private SharedPreferences shared;
    private SharedPreferences.Editor editor;

    private int appType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classic);
        // Read before the players are built below, since appType alone decides which player
        // exists.
        appType = getIntent().getIntExtra("key_app_type", 0);
        getDevice(getIntent());
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        operator = new HearingTestOperator();

        backButton = (Button)findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        shared = getSharedPreferences("userInfo",MODE_PRIVATE);
        editor = shared.edit();

        infoLabel = (TextView)findViewById(R.id.infoLabel);

        leftImage = (ImageView)findViewById(R.id.leftImage);
        rightImage = (ImageView)findViewById(R.id.rightImage);

        order1 = (Button)findViewById(R.id.order1);
        order1.setOnClickListener(this);
        order2 = (Button)findViewById(R.id.order2);
        order2.setOnClickListener(this);
        order3 = (Button)findViewById(R.id.order3);
        order3.setOnClickListener(this);
        order4 = (Button)findViewById(R.id.order4);
        order4.setOnClickListener(this);
        order5 = (Button)findViewById(R.id.order5);
        order5.setOnClickListener(this);
        order6 = (Button)findViewById(R.id.order6);
        order6.setOnClickListener(this);
        order7 = (Button)findViewById(R.id.order7);
        order7.setOnClickListener(this);
        leftButton = (Button)findViewById(R.id.leftButton);
        leftButton.setOnClickListener(this);
        rightButton = (Button)findViewById(R.id.rightButton);
        rightButton.setOnClickListener(this);

        xRawDatas = new ArrayList<>();

        xRawDatas.add("250");
        xRawDatas.add("500");
        xRawDatas.add("1000");
        xRawDatas.add("2000");
        xRawDatas.add("4000");
        xRawDatas.add("6000");
        xRawDatas.add("8000");

        isLeft = true;
        leftList = new int[7];
        rightList = new int[7];

        currentIndex = 0;
        // Draws the first frequency, the highlighted left ear and step one as selected before any
        // tone plays.
        updateInfoShow();
        updateLeftRightStatus();
        updateControllerStatus();

        if(appType == 1) {
            haTonePlayer = new HATonePlayer(this);
            haTonePlayer.setListener(() -> enableRepeat());
        } else {
            ToneMediaPlayer.ToneMediaPlayerListener toneListener = new ToneMediaPlayer.ToneMediaPlayerListener() {
                @Override
                public void onSoundReady() {
                }

                @Override
                public void onSoundCompleted() {
                    enableRepeat();
                }
            };

            tonePlayer = new ToneMediaPlayer(this);
            tonePlayer.setListener(toneListener);
        }

        // Plays the first tone at DEFAULT_DB on Level1 for the left ear as soon as the screen
        // opens.
        playSound((int) currentDB);
    }

    private void disableRepeat() {
        runOnUiThread(() -> {
        });
    }

    private void enableRepeat() {
        runOnUiThread(() -> {
        });
    }

    @Override
    public void onClick(View v) {
        // Ignores a repeated tap on the same view that CommonUtils reports as too fast.
        if (CommonUtils.isFastDoubleClick(v.getId())) {
            return;
        }
        if(v.getId() == R.id.backButton) {
            // The tone is stopped before finishing, so it does not go on playing after the screen
            // closes.
            stopTonePlayer();
            closeActivity();
        } else if(v.getId() == R.id.order1) {

        } else if(v.getId() == R.id.order2) {

        } else if(v.getId() == R.id.order3) {

        } else if(v.getId() == R.id.order4) {

        } else if(v.getId() == R.id.order5) {

        } else if(v.getId() == R.id.order6) {

        } else if(v.getId() == R.id.order7) {

        } else if(v.getId() == R.id.leftButton) {
            // The left button raises the level one step and replays the tone; once the next step
            // would pass maxValue, the current level is recorded instead and the test moves on.
            // Example: at 100 dB, 100 + 10 = 110 > 100, so 100 is stored for this frequency.
            float dbPlus = currentDB + stepValue;
            if(dbPlus <= maxValue) {
                currentDB = dbPlus;
                playSound((int)currentDB);
                updateInfoShow();
            } else{
                // index is the next frequency position; a value of 7 means the current ear is
                // finished.
                int index = currentIndex + 1;
                if(isLeft) {
                    leftList[currentIndex] = (int)currentDB;
                } else {
                    rightList[currentIndex] = (int)currentDB;
                }
                if(index < 7) {
                    currentIndex = index;
                    currentSoundFrequency = operator.advanceToNextLevel(currentSoundFrequency);
                    currentDB = DEFAULT_DB;
                    playSound((int)currentDB);
                    updateInfoShow();
                    updateControllerStatus();
                } else {
                    // After the seventh left-ear frequency the test switches to the right ear and
                    // restarts at index 0, Level1 and DEFAULT_DB; after the seventh right-ear
                    // frequency it ends.
                    if(isLeft) {
                        isLeft = false;
                        selectedSide = 1;
                        currentIndex = 0;
                        currentSoundFrequency = SoundFrequencyChanel.Level1;
                        currentDB = DEFAULT_DB;
                        playSound((int)currentDB);
                        updateInfoShow();
                        updateControllerStatus();
                        updateLeftRightStatus();
                    } else {
                        // Stops the tone, then opens the audiogram with the device and both
                        // arrays; the reply is handled in onActivityResult, where a result code of
                        // 666 closes this screen as well.
                        stopTonePlayer();

                        final Intent i = new Intent(this, AudiogramActivity.class);
                        i.putExtra("key_device_info", (Parcelable) device);
                        Bundle bundle = new Bundle();
                        bundle.putIntArray("leftEar",leftList);
                        bundle.putIntArray("rightEar",rightList);
                        i.putExtra("bundle",bundle);
                        startActivityForResult(i, 666);
                        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"),
                                MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
                    }
                }
            }
        } else if(v.getId() == R.id.rightButton) {
            // The right button records the current level at once, without raising it, and moves to
            // the next frequency, with the same ear-switch and finish rules as the left button.
            // Example: pressed at 30 dB on index 2, it stores 30 in slot 2 and plays index 3 at 10
            // dB.
            int index = currentIndex + 1;
            if(isLeft) {
                leftList[currentIndex] = (int)currentDB;
                if(index<7) {
                    currentIndex = index;
                    currentSoundFrequency = operator.advanceToNextLevel(currentSoundFrequency);
                } else {
                    isLeft = false;
                    currentIndex = 0;
                    selectedSide = 1;
                    currentSoundFrequency = SoundFrequencyChanel.Level1;
                    updateLeftRightStatus();
                }
                // Runs for both outcomes above: a new left-ear frequency and the first right-ear
                // frequency both start at DEFAULT_DB.
                currentDB = DEFAULT_DB;
                playSound((int)currentDB);
                updateInfoShow();
                updateControllerStatus();
            } else {
                rightList[currentIndex] = (int)currentDB;

                if(index<7) {
                    currentIndex = index;
                    currentSoundFrequency = operator.advanceToNextLevel(currentSoundFrequency);
                    currentDB = DEFAULT_DB;
                    playSound((int)currentDB);
                    updateInfoShow();
                    updateControllerStatus();
                } else {
                    stopTonePlayer();

                    final Intent i = new Intent(this, AudiogramActivity.class);
                    i.putExtra("key_device_info", (Parcelable) device);
                    Bundle bundle = new Bundle();
                    bundle.putIntArray("leftEar",leftList);
                    bundle.putIntArray("rightEar",rightList);
                    i.putExtra("bundle",bundle);
                    startActivityForResult(i, 666);
                    overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_right_in"),
                            MResource.getIdByName(getApplication(), "anim", "k_push_right_out"));
                }
            }
        }
    }

    /**
     * onCreate builds only one of the two players, so this stops whichever one exists; the device
     * player needs the device to stop its tone.
     */
    private void stopTonePlayer(){
        if(tonePlayer != null) {
            tonePlayer.stopPlay();
        } else if(haTonePlayer != null) {
            haTonePlayer.stopPureTone(device);
        }
    }
    
    @Override
    protected void onDestroy() {
        if(tonePlayer != null) {
            tonePlayer.shutdownTonePlayer();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The ToneMediaPlayer path reads the currentDB field rather than db, so every caller passes
     * (int) currentDB to keep the two equal.
     */
    public void playSound(int db) {
        if (tonePlayer != null) {
            tonePlayer.setVolumeFromDB(currentDB, currentSoundFrequency, selectedSide);
        } else if(haTonePlayer != null){
            // For the device player the level becomes a step count: the device's max sound for
            // this frequency and ear, minus its RETSPL level, divided by DB_STEP, then scaled by
            // (maxValue - db) / maxValue. Example: a max of 80 and a RETSPL of 30 give 50 / 5 = 10
            // steps; at db 10 that is 10 * 90 / 100 = 9, and at db 100 it is 0. This local isLeft
            // shadows the field and comes from selectedSide.
            boolean isLeft = selectedSide == 0;
            int soundDBHL = BluetoothDeviceManager.getMaxSound((short)currentSoundFrequency.getValue(), isLeft);
            int RETSPLLevel = BluetoothDeviceManager.getRETSPLLevel((short)currentSoundFrequency.getValue());

            int decrease = 0;
            if((int)currentDB-soundDBHL + RETSPLLevel > 0) {
                decrease = (soundDBHL - RETSPLLevel)/DB_STEP;
            }
            decrease = (soundDBHL - RETSPLLevel)/DB_STEP;
            // Multiplying before dividing keeps integer precision, because (maxValue - db) /
            // maxValue alone is 0 for every db from 1 to 100.
            decrease = decrease * (maxValue - db)/maxValue;

            haTonePlayer.setVolumeFromDB(device, decrease, this.currentSoundFrequency, selectedSide);
        }
    }

    /**
     * Posts to the UI thread, so any caller may use it; the label joins the frequency string for
     * currentIndex with currentDB, for example 1000HZ and 30.0db.
     */
    private void updateInfoShow() {
        runOnUiThread(() ->
            infoLabel.setText(getString(R.string.class_frequency)+xRawDatas.get(currentIndex)+"HZ/"+getString(R.string.class_pressure)+currentDB+"db")
        );
    }

    /**
     * isLeft stays true for the whole left-ear pass, so the left image is yellow then, and the
     * right image turns yellow once the right ear starts.
     */
    private void updateLeftRightStatus() {
        runOnUiThread(() -> {
            if(isLeft) {
                leftImage.setImageResource(R.drawable.left_ear_yellow);
                rightImage.setImageResource(R.drawable.right_ear_grey);
            } else {
                leftImage.setImageResource(R.drawable.left_ear_grey);
                rightImage.setImageResource(R.drawable.right_ear_yellow);
            }
        });
    }

    /**
     * Colours the one order button whose position equals currentIndex with colorPrimary and greys
     * the other six; for index 3, only order4 is highlighted.
     */
    private void updateControllerStatus() {
        runOnUiThread(() -> {
            if(currentIndex == 0) {
                order1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                order1.setBackgroundColor(getResources().getColor(R.color.colorLighterGray));
            }

            if(currentIndex == 1) {
                order2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                order2.setBackgroundColor(getResources().getColor(R.color.colorLighterGray));
            }

            if(currentIndex == 2) {
                order3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                order3.setBackgroundColor(getResources().getColor(R.color.colorLighterGray));
            }

            if(currentIndex == 3) {
                order4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                order4.setBackgroundColor(getResources().getColor(R.color.colorLighterGray));
            }

            if(currentIndex == 4) {
                order5.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                order5.setBackgroundColor(getResources().getColor(R.color.colorLighterGray));
            }

            if(currentIndex == 5) {
                order6.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                order6.setBackgroundColor(getResources().getColor(R.color.colorLighterGray));
            }

            if(currentIndex == 6) {
                order7.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            } else {
                order7.setBackgroundColor(getResources().getColor(R.color.colorLighterGray));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveToDatabaseCompleted(OnSaveToRealmCompletedEvent event) {
    }

    /**
     * Finishes with a slide-left animation looked up by name through MResource, the reverse of the
     * push-right animations used when a screen is opened.
     */
    private void closeActivity() {
        finish();
        overridePendingTransition(MResource.getIdByName(getApplication(), "anim", "k_push_left_in"),
                MResource.getIdByName(getApplication(), "anim", "k_push_left_out"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This checks the result code, not the request code: when the audiogram screen returns
        // 666, this screen closes too; any other result leaves it at the last right-ear frequency
        // with the tone stopped.
        if(resultCode==666) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Back stops the tone and closes the screen; returning true for every key code keeps all
        // keys, not only back, from the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stopTonePlayer();
            closeActivity();
        }
        return true;
    }
}
