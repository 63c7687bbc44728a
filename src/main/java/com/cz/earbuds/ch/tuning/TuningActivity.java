/*
 * Builds an earbud tuning screen where each feature is a collapsible bar over a content view, and
 * expanding a bar asks that feature's operator to read the current setting from the device. A
 * master fold/unfold button expands every section at once and queues a batch of read commands
 * through the shared CommandOperator, then loads the music EQ three seconds later. Flags on
 * DevObjHB decide whether several sections are enabled. An EventBus subscription turns on the AEA
 * and WNR/Beamforming bars when a function-key report arrives. onDestroy unregisters from
 * EventBus, stops the pure tone and destroys the remaining operators.
 */
package com.cz.earbuds.ch.tuning;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.cz.earbuds.blelibrary.bluetooth.DevObjHB;
import com.cz.earbuds.blelibrary.enums.CommandType;
import com.cz.earbuds.blelibrary.event.GeneralNotifyEvent;
import com.cz.earbuds.ch.BaseActivity;
import com.cz.earbuds.ch.R;
import com.cz.earbuds.ch.custom.BarExpandStatus;
import com.cz.earbuds.ch.custom.CustomTuningBar;
import com.cz.earbuds.ch.databinding.ActivityTuning1Binding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuningActivity extends BaseActivity {

    private final static String TAG = TuningActivity.class.getSimpleName();
    /**
     * Shared device object whose hearing-tuning and MP-test flags are read by updateStatusUI.
     */
    DevObjHB _dev;

    ActivityTuning1Binding _binding;

    /**
     * Master fold state. It starts at Fold, so the first tap on the fold/unfold button expands
     * everything.
     */
    private MenuStatus menuStatus = MenuStatus.Fold;

    /**
     * These content views are held as fields because showAllSettings and hideAllSettings toggle
     * them. The system, volume, AEA, WNR/Beamforming and MP test views are reached through
     * _binding instead.
     */
    private LinearLayout viewMusicEq, viewHAEq, viewAfc, viewInr, viewMixMode, viewPureToneGenerator, viewSpeakerReference;

    private CustomTuningBar musicEqBar, haEqBar, afcBar, inrBar, mixModeBar, pureToneBar, speakerReferenceBar;

    /**
     * One CommandOperator is shared by the AFC, INR, mix mode, speaker reference, pure tone and HA
     * EQ operators. It must therefore be built before them.
     */
    private CommandOperator commandOperator;
    private MusicEqOperator musicEqOperator;
    private INROperator inrOperator;
    private MixModeOperator mixModeOperator;
    private SpeakerReferenceOperator speakerReferenceOperator;
    private PureTuneOperator pureTuneOperator;
    private AFCOperator afcOperator;
    private HAEqOperator haEqOperator;
    private SystemOperator _systemOperator;
    private VolumnOperator _volumnOperator;
    private AEAOperator _AEAOperator;
    private WNRBeamformingOperator _WNRBeamformingOperator;
    private MPTestRestoreOperator _MPTestRestoreOperator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------------------------------TuningActivity.onCreate----------------------------------");

        // The binding is also kept in _binding for updateStatusUI, showAllSettings,
        // hideAllSettings and onNotify.
        ActivityTuning1Binding binding = _binding = ActivityTuning1Binding.inflate(getLayoutInflater());
        this.setContentView(binding.getRoot());

        // _dev must be set here because updateStatusUI, near the end of onCreate, reads its flags.
        _dev = DevObjHB.getDevObjHB(this);

        // `device`, which is passed to several operators below, is only read after these calls.
        setupEssentialComponents(1);
        getDevice(getIntent());
        setActionBarColorToLightGray();


        // Registration lets onNotify receive GeneralNotifyEvent. It is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(this);

        // Leaving through the back button stops any playing pure tone before the activity
        // finishes.
        customTitleBar.setBackButtonClickListener(() -> {
            pureTuneOperator.terminatePureTone();
            this.finish();
        });

        // The operators are built in this order so that commandOperator exists before any operator
        // that takes it.
        commandOperator = new CommandOperator(this, device);
        musicEqOperator = new MusicEqOperator(this, device, binding.includeViewMusicEq);
        afcOperator = new AFCOperator(this, commandOperator);
        inrOperator = new INROperator(this, commandOperator);
        mixModeOperator = new MixModeOperator(this, commandOperator);
        speakerReferenceOperator = new SpeakerReferenceOperator(this, commandOperator);
        pureTuneOperator = new PureTuneOperator(this, device, commandOperator);
        haEqOperator = new HAEqOperator(this, commandOperator);

        RelativeLayout foldUnfoldBtn = findViewById(R.id.fold_unfold_btn);
        ImageView foldUnfoldImage = findViewById(R.id.fold_unfold_image);

        // Unfolding shows and expands every section, then calls loadAllSettings. Folding only
        // hides the sections; no operator's close() runs, and the pure tone is not terminated by
        // this path.
        foldUnfoldBtn.setOnClickListener(v -> {

            if (menuStatus == MenuStatus.Fold) {
                menuStatus = MenuStatus.Unfold;
                foldUnfoldImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tune_fold));
                showAllSettings();
                loadAllSettings();
            } else {
                menuStatus = MenuStatus.Fold;
                foldUnfoldImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.tune_unfold));
                hideAllSettings();
            }
        });

        viewMusicEq = binding.viewMusicEq;
        musicEqBar = binding.barMusicEq;
        // Music EQ and mix mode use initBarView, so expanding or collapsing them calls open() or
        // close() on the operator. The next five feature bars have their own listeners, which call
        // a getter on expand and, except for pure tone, do nothing to the device on collapse.
        initBarView(
                binding.viewMusicEq, binding.barMusicEq
                , getString(R.string.music_eq_2)
                , musicEqOperator);

        viewHAEq = binding.viewHaEq;
        viewHAEq.setVisibility(View.GONE);
        haEqBar = binding.barHaEq;
        haEqBar.setText(getString(R.string.ha_eq_2));
        haEqBar.setStatus(BarExpandStatus.CLOSED);
        // Each expand sends a fresh HA EQ read; collapsing only hides the view.
        haEqBar.setOnClickListener(v -> {
            if (haEqBar.getStatus() == BarExpandStatus.CLOSED) {
                haEqBar.setStatus(BarExpandStatus.EXPAND);
                viewHAEq.setVisibility(View.VISIBLE);

                haEqOperator.getHaEqConfig();

            } else {
                haEqBar.setStatus(BarExpandStatus.CLOSED);
                viewHAEq.setVisibility(View.GONE);
            }
        });

        viewAfc = binding.viewAfc;
        viewAfc.setVisibility(View.GONE);
        afcBar = binding.barAfc;
        afcBar.setText(getString(R.string.afc));
        afcBar.setStatus(BarExpandStatus.CLOSED);
        afcBar.setOnClickListener(v -> {
            if (afcBar.getStatus() == BarExpandStatus.CLOSED) {
                afcBar.setStatus(BarExpandStatus.EXPAND);
                viewAfc.setVisibility(View.VISIBLE);

                afcOperator.getAfcConfig();

            } else {
                afcBar.setStatus(BarExpandStatus.CLOSED);
                viewAfc.setVisibility(View.GONE);
            }
        });

        viewInr = binding.viewInr;
        viewInr.setVisibility(View.GONE);
        inrBar = binding.barInr;
        inrBar.setText(getString(R.string.inr));
        inrBar.setStatus(BarExpandStatus.CLOSED);
        inrBar.setOnClickListener(v -> {
            if (inrBar.getStatus() == BarExpandStatus.CLOSED) {
                inrBar.setStatus(BarExpandStatus.EXPAND);
                viewInr.setVisibility(View.VISIBLE);

                inrOperator.getInrConfig();

            } else {
                inrBar.setStatus(BarExpandStatus.CLOSED);
                viewInr.setVisibility(View.GONE);
            }
        });

        viewSpeakerReference = binding.viewSpeakerReference;
        viewSpeakerReference.setVisibility(View.GONE);
        speakerReferenceBar = binding.barSpeakerReference;
        speakerReferenceBar.setText(getString(R.string.spearker_reference));
        speakerReferenceBar.setStatus(BarExpandStatus.CLOSED);
        speakerReferenceBar.setOnClickListener(v -> {
            if (speakerReferenceBar.getStatus() == BarExpandStatus.CLOSED) {
                speakerReferenceBar.setStatus(BarExpandStatus.EXPAND);
                viewSpeakerReference.setVisibility(View.VISIBLE);

                speakerReferenceOperator.getSpeakerReference();

            } else {
                speakerReferenceBar.setStatus(BarExpandStatus.CLOSED);
                viewSpeakerReference.setVisibility(View.GONE);
            }
        });

        viewPureToneGenerator = binding.viewPureToneGenerator;
        viewPureToneGenerator.setVisibility(View.GONE);
        pureToneBar = binding.barPureToneGenerator;
        pureToneBar.setText(getString(R.string.pure_tone_generator));
        pureToneBar.setStatus(BarExpandStatus.CLOSED);
        // Unlike the other hand-written bars, collapsing the pure tone bar also stops the tone.
        pureToneBar.setOnClickListener(v -> {
            if (pureToneBar.getStatus() == BarExpandStatus.CLOSED) {
                pureToneBar.setStatus(BarExpandStatus.EXPAND);
                viewPureToneGenerator.setVisibility(View.VISIBLE);

                pureTuneOperator.getPureToneConfig(this, device);

            } else {
                pureToneBar.setStatus(BarExpandStatus.CLOSED);
                viewPureToneGenerator.setVisibility(View.GONE);
                pureTuneOperator.terminatePureTone();
            }
        });

        viewMixMode = binding.viewMixMode;
        mixModeBar = binding.barMixMode;
        initBarView(
                binding.viewMixMode, binding.barMixMode
                , "Multimedia"
                , mixModeOperator);

        // These five operators receive their included layout binding rather than the shared
        // CommandOperator.
        _systemOperator = new SystemOperator(this, binding.includeViewSystem);
        _volumnOperator = new VolumnOperator(this, binding.includeViewVolume);
        _AEAOperator = new AEAOperator(this, binding.includeViewAea);
        _WNRBeamformingOperator = new WNRBeamformingOperator(this, binding.includeViewWnrBeamforming);
        _MPTestRestoreOperator = new MPTestRestoreOperator(this, binding.includeViewMpTestRestore);


        initBarView(binding.viewSystem, binding.barSystem, getString(R.string.system), _systemOperator);
        initBarView(binding.viewVolume, binding.barVolume, getString(R.string.volume), _volumnOperator);
        initBarView(binding.viewAea, binding.barAea, getString(R.string.aea), _AEAOperator);
        initBarView(binding.viewWnrBeamforming, binding.barWnrBeamforming, getString(R.string.wnr_beamforming), _WNRBeamformingOperator);
        initBarView(binding.viewMpTestRestore, binding.barMpTestRestore, getString(R.string.mp_test_restore), _MPTestRestoreOperator);

        // Disabled until the device reports these functions
        binding.barAea.setEnabled(false);
        binding.barWnrBeamforming.setEnabled(false);

        // Gray text marks the two bars as unavailable. onNotify switches them to colorDarkGray
        // when the device reports support.
        binding.barAea.setTextColor(Color.GRAY);
        binding.barWnrBeamforming.setTextColor(Color.GRAY);

        // This runs after every bar is built, so the views it disables already exist.
        updateStatusUI();

        // init_command runs on a separate thread, off the main thread. A failure there is logged
        // inside the thread. The outer catch only covers getting the device object and starting
        // the thread.
        try {
            DevObjHB dev = DevObjHB.getDevObjHB(this);
            new Thread(() -> {
                try {
                    dev.init_command();
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage(), e);
                }
            }).start();

        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
        }
    }

    /**
     * Disables or enables a view and, recursively, every descendant. For a RelativeLayout holding
     * a LinearLayout with a SeekBar, all three are set, so controls nested at any depth stop
     * taking input.
     */
    private static void setViewAndChildrenEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                setViewAndChildrenEnabled(child, enabled);
            }
        }
    }

    /**
     * If any one of the three flags is on, for example left hearing-tuning mode alone, all six
     * listed views are disabled. HA EQ, speaker reference, pure tone, system, volume and MP test
     * restore are left as they are. In this file it is called only from onCreate, so later flag
     * changes are not reflected here.
     */
    void updateStatusUI() {
        boolean isDisabled = _dev.IS_HA_HEARINGTUNINGMODE_L_ON
                || _dev.IS_HA_HEARINGTUNINGMODE_R_ON
                || _dev.IS_HA_MPTESTMODE_L_ON;

        setViewAndChildrenEnabled(_binding.viewMusicEq, !isDisabled);
        setViewAndChildrenEnabled(_binding.viewAea, !isDisabled);
        setViewAndChildrenEnabled(_binding.viewWnrBeamforming, !isDisabled);
        setViewAndChildrenEnabled(_binding.viewAfc, !isDisabled);
        setViewAndChildrenEnabled(_binding.viewInr, !isDisabled);
        setViewAndChildrenEnabled(_binding.viewMixMode, !isDisabled);
    }

    /**
     * Starts the section collapsed and wires the bar to toggle between CLOSED/GONE and
     * EXPAND/VISIBLE. The operator may be null, in which case the bar only shows and hides the
     * view.
     */
    static void initBarView(LinearLayout barView, CustomTuningBar bar, String title, IOperatorOpenClose o) {
        barView.setVisibility(View.GONE);
        bar.setText(title);
        bar.setStatus(BarExpandStatus.CLOSED);
        bar.setOnClickListener(v -> {
            if (bar.getStatus() == BarExpandStatus.CLOSED) {
                bar.setStatus(BarExpandStatus.EXPAND);
                barView.setVisibility(View.VISIBLE);
                if (o != null) o.open();
            } else {
                bar.setStatus(BarExpandStatus.CLOSED);
                barView.setVisibility(View.GONE);
                if (o != null) o.close();
            }
        });
    }

    /**
     * Nothing is loaded if commandOperator is null. Otherwise the five include-based operators are
     * opened directly. The other operators have their loaded flag cleared before their GET command
     * is queued, so each treats the reply as a new load.
     */
    void loadAllSettings() {
        if (commandOperator != null) {
            _systemOperator.open();
            _volumnOperator.open();
            _AEAOperator.open();
            _WNRBeamformingOperator.open();
            _MPTestRestoreOperator.open();

            // The list ends up with six reads in this order: mix, HA user-EQ switch, HA user-EQ
            // gain, AFC config, INR, speaker reference. The pure tone is not queried here.
            List<CommandType> command_list = new ArrayList<>();
            mixModeOperator.isInitialValueLoaded = false;
            command_list.add(CommandType.GET_MIX);

            haEqOperator.isEqInitStatusRetrieved = false;
            command_list.add(CommandType.GET_HA_USEREQ_SWITCH);
            command_list.add(CommandType.GET_HA_USEREQ_GAIN);

            afcOperator.isInitDataReceived = false;
            command_list.add(CommandType.GET_AFC_CONFIG);

            inrOperator.isInitialValueLoaded = false;
            command_list.add(CommandType.GET_INR);

            command_list.add(CommandType.GET_HA_SPEAKER_REFERENCE);

            // The whole list is handed over in one call, and how it is paced is up to
            // CommandOperator.
            commandOperator.sendCommandList(command_list);

            // The no-argument Handler posts to the looper of the calling thread, which here is the
            // click handler on the main thread. The music EQ load runs 3000 ms later, after the
            // batch above has been sent.
            new Handler().postDelayed(() -> musicEqOperator.loadEq(), 3000);
        }
    }

    /**
     * Sets bar status directly instead of going through the click listeners, so no open() or
     * getter runs here. Fetching is left to loadAllSettings.
     */
    private void showAllSettings() {
        _binding.viewSystem.setVisibility(View.VISIBLE);
        _binding.viewVolume.setVisibility(View.VISIBLE);
        _binding.viewAea.setVisibility(View.VISIBLE);
        _binding.viewWnrBeamforming.setVisibility(View.VISIBLE);
        _binding.viewMpTestRestore.setVisibility(View.VISIBLE);

        viewMusicEq.setVisibility(View.VISIBLE);
        viewHAEq.setVisibility(View.VISIBLE);
        viewAfc.setVisibility(View.VISIBLE);
        viewInr.setVisibility(View.VISIBLE);
        viewSpeakerReference.setVisibility(View.VISIBLE);
        viewPureToneGenerator.setVisibility(View.VISIBLE);
        viewMixMode.setVisibility(View.VISIBLE);

        _binding.barSystem.setStatus(BarExpandStatus.EXPAND);
        _binding.barVolume.setStatus(BarExpandStatus.EXPAND);
        _binding.barAea.setStatus(BarExpandStatus.EXPAND);
        _binding.barWnrBeamforming.setStatus(BarExpandStatus.EXPAND);
        _binding.barMpTestRestore.setStatus(BarExpandStatus.EXPAND);

        musicEqBar.setStatus(BarExpandStatus.EXPAND);
        haEqBar.setStatus(BarExpandStatus.EXPAND);
        afcBar.setStatus(BarExpandStatus.EXPAND);
        inrBar.setStatus(BarExpandStatus.EXPAND);
        speakerReferenceBar.setStatus(BarExpandStatus.EXPAND);
        pureToneBar.setStatus(BarExpandStatus.EXPAND);
        mixModeBar.setStatus(BarExpandStatus.EXPAND);

    }

    /**
     * Like showAllSettings, this bypasses the bar listeners, so no operator's close() is called
     * and the pure tone is not stopped.
     */
    private void hideAllSettings() {
        _binding.viewSystem.setVisibility(View.GONE);
        _binding.viewVolume.setVisibility(View.GONE);
        _binding.viewAea.setVisibility(View.GONE);
        _binding.viewWnrBeamforming.setVisibility(View.GONE);
        _binding.viewMpTestRestore.setVisibility(View.GONE);

        viewMusicEq.setVisibility(View.GONE);
        viewHAEq.setVisibility(View.GONE);
        viewAfc.setVisibility(View.GONE);
        viewInr.setVisibility(View.GONE);
        viewSpeakerReference.setVisibility(View.GONE);
        viewPureToneGenerator.setVisibility(View.GONE);
        viewMixMode.setVisibility(View.GONE);

        _binding.barSystem.setStatus(BarExpandStatus.CLOSED);
        _binding.barVolume.setStatus(BarExpandStatus.CLOSED);
        _binding.barAea.setStatus(BarExpandStatus.CLOSED);
        _binding.barWnrBeamforming.setStatus(BarExpandStatus.CLOSED);
        _binding.barMpTestRestore.setStatus(BarExpandStatus.CLOSED);

        musicEqBar.setStatus(BarExpandStatus.CLOSED);
        haEqBar.setStatus(BarExpandStatus.CLOSED);
        afcBar.setStatus(BarExpandStatus.CLOSED);
        inrBar.setStatus(BarExpandStatus.CLOSED);
        speakerReferenceBar.setStatus(BarExpandStatus.CLOSED);
        pureToneBar.setStatus(BarExpandStatus.CLOSED);
        mixModeBar.setStatus(BarExpandStatus.CLOSED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d(TAG, "----------------------------------TuningActivity.onDestroy----------------------------------");

        EventBus.getDefault().unregister(this);

        // pureTuneOperator has no destroy call here; the tone is stopped on every way of leaving
        // the screen.
        pureTuneOperator.terminatePureTone();
        // commandOperator is not destroyed here, and pureTuneOperator is handled by the
        // terminatePureTone call above.
        musicEqOperator.destroy();
        afcOperator.destroy();
        inrOperator.destroy();
        mixModeOperator.destroy();
        speakerReferenceOperator.destroy();
        haEqOperator.destroy();
        _systemOperator.destroy();
        _volumnOperator.destroy();
        _AEAOperator.destroy();
        _WNRBeamformingOperator.destroy();
        _MPTestRestoreOperator.destroy();
    }

    /**
     * Delivered on the main thread because the handler changes bar state and colors.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent event) {
        try {
            byte[] nodifyData = event.getNodifyData();
            if (nodifyData != null) {

                // Frames shorter than five bytes are ignored, even though only the first two bytes
                // are read here.
                if (nodifyData.length < 5) {
                    return;
                }

                // The frame type is the low nibble of the first byte. For example, 0x12 gives
                // 0x02, and 0xF2 also gives 0x02, never a negative value.
                int frame_Type = (byte) (nodifyData[0] & 0x0f);
                // The second byte is sign-extended, so values from 0x80 upward become negative.
                // This is harmless because it is only compared with 0x1b.
                int share_cmdId = nodifyData[1];

                // Function key report: enable the bars for functions the device supports
                if (frame_Type == 0x02) {
                    if (share_cmdId == 0x1b) {
                        // DevObjHB parses the report first, so the has_function checks below see
                        // the new values.
                        DevObjHB dev = DevObjHB.getDevObjHB(this);
                        dev.notifyFuncKey(nodifyData);
                        int colorEnabled = ContextCompat.getColor(this, R.color.colorDarkGray);

                        // The bars are only ever enabled by this handler; a later report without
                        // the function does not disable them again.
                        if (dev.has_function_AEA()) {
                            _binding.barAea.setEnabled(true);
                            _binding.barAea.setTextColor(colorEnabled);
                        }

                        // One bar serves both functions, so it is enabled if either WNR or
                        // Beamforming is supported.
                        if (dev.has_function_Beamforming() || dev.has_function_WNR()) {
                            _binding.barWnrBeamforming.setEnabled(true);
                            _binding.barWnrBeamforming.setTextColor(colorEnabled);

                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any parsing or UI error is logged and the event is dropped without affecting the
            // screen.
            Log.e(TAG, e.getMessage(), e);
        }

    }
}
