/*
 * Builds the earbud tuning screen: collapsible sections, each paired with an operator that reads
 * or writes one group of device settings. Most operators share a single CommandOperator, while the
 * music EQ, system, volume, AEA, WNR/beamforming and MP test restore operators are bound to
 * included sub-layouts. A fold/unfold button expands seven sections together and queries the
 * device for their current values. Function-key notifications arriving over EventBus decide
 * whether the AEA and WNR/beamforming sections become usable. Operators are created in onCreate
 * and released in onDestroy, and the EventBus registration lives exactly as long as the activity.
 */
package com.norratix.earbuds.hearclarity.tuning;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.norratix.earbuds.bluetoothlibrary.bluetooth.DevObjHB;
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType;
import com.norratix.earbuds.bluetoothlibrary.event.GeneralNotifyEvent;
import com.norratix.earbuds.hearclarity.BaseActivity;
import com.norratix.earbuds.hearclarity.custom.BarExpandStatus;
import com.norratix.earbuds.hearclarity.custom.CustomTuningBar;
import com.boinhear.www.R;
import com.nornerio.superear.databinding.ActivityTuningBinding;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuningActivity extends BaseActivity {

    private static final String TAG = "TuningActivity";
    /**
     * Kept beyond onCreate so onNotify can reach the AEA and WNR/beamforming bars long after the
     * local binding has gone out of scope.
     */
    ActivityTuningBinding _binding;
    /**
     * Shared command channel: the AFC, INR, mix mode, speaker reference, pure tone and HA EQ
     * operators all receive this same instance, and loadAllSettings sends its batch through it.
     */
    private CommandOperator commandOperator;
    private MusicEqOperator musicEqOperator;
    private AFCOperator afcOperator;
    private INROperator inrOperator;
    private PureTuneOperator pureTuneOperator;
    private MixModeOperator mixModeOperator;
    private HAEqOperator haEqOperator;
    private SpeakerReferenceOperator speakerReferenceOperator;

    private SystemOperator _systemOperator;
    private VolumnOperator _volumnOperator;
    private AEAOperator _AEAOperator;
    private WNRBeamformingOperator _WNRBeamformingOperator;
    private MPTestRestoreOperator _MPTestRestoreOperator;

    private CustomTuningBar musicEqBar, haEqBar, afcBar, inrBar, speakerReferenceBar, pureToneBar, mixModeBar;
    private LinearLayout viewMusicEq, viewHAEq, viewAfc, viewInr, viewSpeakerReference, viewPureToneGenerator, viewMixMode;
    /**
     * Screen-wide fold state for the menu button, tracked apart from each bar's own expand status;
     * it starts folded because every section is hidden in onCreate.
     */
    private MenuStatus menuStatus = MenuStatus.Fold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "----------------------------------TuningActivity.onCreate----------------------------------");

        ActivityTuningBinding binding = ActivityTuningBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        _binding = binding;

        setupEssentialComponents(1);
        // Runs before the operators are built below, since several of them are handed the
        // inherited device field.
        getDevice(getIntent());

        setActionBarColorToLightGray();
        // Paired with unregister in onDestroy; onNotify is only delivered while this registration
        // is active.
        EventBus.getDefault().register(this);

        // The tone is stopped before finishing so it does not keep playing once the screen is
        // gone.
        customTitleBar.setBackButtonClickListener(() -> {
            pureTuneOperator.terminatePureTone();
            this.finish();
        });

        commandOperator = new CommandOperator(this, device);
        musicEqOperator = new MusicEqOperator(this, device, binding.includeViewMusicEq);
        afcOperator = new AFCOperator(this, commandOperator);
        inrOperator = new INROperator(this, commandOperator);
        mixModeOperator = new MixModeOperator(this, commandOperator);
        speakerReferenceOperator = new SpeakerReferenceOperator(this, commandOperator);
        pureTuneOperator = new PureTuneOperator(this, device, commandOperator);
        haEqOperator = new HAEqOperator(this, commandOperator);

        RelativeLayout foldUnfoldButton = findViewById(R.id.fold_unfold_btn);
        ImageView foldUnfoldImage = findViewById(R.id.fold_unfold_image);
        // Unfolding shows all seven grouped sections and fires the device queries, whereas folding
        // only hides them. Sections opened this way never get their operator's open() call,
        // because only a tap on a single bar triggers that.
        foldUnfoldButton.setOnClickListener(view -> {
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

        // 音乐模式均衡器设定
        viewMusicEq = binding.viewMusicEq;
        musicEqBar = binding.barMusicEq;
        // Passing musicEqOperator here means MusicEqOperator implements IOperatorOpenClose, so
        // expanding this bar calls its open() and collapsing it calls close().
        initBarView(binding.viewMusicEq, binding.barMusicEq, getString(R.string.music_eq_2), musicEqOperator);
        // HA EQ OPERATOR
        viewHAEq = binding.viewHaEq;
        // The HA EQ, AFC, INR, speaker reference and pure tone sections are wired by hand rather
        // than through initBarView. Expanding one requests that group's current config, and
        // collapsing it just hides the view.
        viewHAEq.setVisibility(View.GONE);
        haEqBar = binding.barHaEq;
        haEqBar.setText(getString(R.string.ha_eq_2));
        haEqBar.setStatus(BarExpandStatus.CLOSED);
        haEqBar.setOnClickListener(view -> {
            if (haEqBar.getStatus() == BarExpandStatus.CLOSED) {
                haEqBar.setStatus(BarExpandStatus.EXPAND);
                viewHAEq.setVisibility(View.VISIBLE);
                haEqOperator.getHaEqConfig();
            } else {
                haEqBar.setStatus(BarExpandStatus.CLOSED);
                viewHAEq.setVisibility(View.GONE);
            }
        });

        //自适应反馈消噪
        viewAfc = binding.viewAfc;
        viewAfc.setVisibility(View.GONE);
        afcBar = binding.barAfc;
        afcBar.setText(getString(R.string.afc));
        afcBar.setStatus(BarExpandStatus.CLOSED);
        afcBar.setOnClickListener(view -> {
            if (afcBar.getStatus() == BarExpandStatus.CLOSED) {
                afcBar.setStatus(BarExpandStatus.EXPAND);
                viewAfc.setVisibility(View.VISIBLE);
                afcOperator.getAfcConfig();
            } else {
                afcBar.setStatus(BarExpandStatus.CLOSED);
                viewAfc.setVisibility(View.GONE);
            }
        });

        //INR
        viewInr = binding.viewInr;
        viewInr.setVisibility(View.GONE);
        inrBar = binding.barInr;
        inrBar.setText(getString(R.string.inr));
        inrBar.setStatus(BarExpandStatus.CLOSED);
        inrBar.setOnClickListener(view -> {
            if (inrBar.getStatus() == BarExpandStatus.CLOSED) {
                inrBar.setStatus(BarExpandStatus.EXPAND);
                viewInr.setVisibility(View.VISIBLE);
                inrOperator.getInrConfig();
            } else {
                inrBar.setStatus(BarExpandStatus.CLOSED);
                viewInr.setVisibility(View.GONE);
            }
        });

        //扬声器参考
        viewSpeakerReference = binding.viewSpeakerReference;
        viewSpeakerReference.setVisibility(View.GONE);
        speakerReferenceBar = binding.barSpeakerReference;
        speakerReferenceBar.setText(getString(R.string.spearker_reference));
        speakerReferenceBar.setStatus(BarExpandStatus.CLOSED);
        speakerReferenceBar.setOnClickListener(view -> {
            if (speakerReferenceBar.getStatus() == BarExpandStatus.CLOSED) {
                speakerReferenceBar.setStatus(BarExpandStatus.EXPAND);
                viewSpeakerReference.setVisibility(View.VISIBLE);
                speakerReferenceOperator.getSpeakerReference();
            } else {
                speakerReferenceBar.setStatus(BarExpandStatus.CLOSED);
                viewSpeakerReference.setVisibility(View.GONE);
            }
        });

        //纯音发生器
        viewPureToneGenerator = binding.viewPureToneGenerator;
        viewPureToneGenerator.setVisibility(View.GONE);
        pureToneBar = binding.barPureToneGenerator;
        pureToneBar.setText(getString(R.string.pure_tone_generator));
        pureToneBar.setStatus(BarExpandStatus.CLOSED);
        pureToneBar.setOnClickListener(view -> {
            if (pureToneBar.getStatus() == BarExpandStatus.CLOSED) {
                pureToneBar.setStatus(BarExpandStatus.EXPAND);
                viewPureToneGenerator.setVisibility(View.VISIBLE);
                pureTuneOperator.getPureToneConfig();
            } else {
                pureToneBar.setStatus(BarExpandStatus.CLOSED);
                viewPureToneGenerator.setVisibility(View.GONE);
                // Pure tone is the one hand-wired section that also acts on collapse: it stops the
                // tone so sound does not continue behind a hidden panel.
                pureTuneOperator.terminatePureTone();
            }
        });

        //ha mix mode
        viewMixMode = binding.viewMixMode;
        mixModeBar = binding.barMixMode;
        initBarView(binding.viewMixMode, binding.barMixMode, getString(R.string.ha_mix_mode), mixModeOperator);

        // These five operators get their own layouts and bars, but they are not part of the
        // fold/unfold group, so the menu button neither shows nor hides them.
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

        // AEA and WNR/beamforming start disabled and grey. Only onNotify enables them, and only
        // after the device reports it supports those functions.
        binding.barAea.setEnabled(false);
        binding.barWnrBeamforming.setEnabled(false);
        binding.barAea.setTextColor(Color.GRAY);
        binding.barWnrBeamforming.setTextColor(Color.GRAY);
        // init_command runs on a new background thread so it does not block onCreate. Failures
        // inside the thread are logged there, and a failure in getDevObjHB itself is caught by the
        // outer try.
        try {
            DevObjHB devObjHB = DevObjHB.getDevObjHB(this);
            Thread thread = new Thread(() -> {
                try {
                    devObjHB.init_command();
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage(), e);
                }
            });
            thread.start();
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e);
        }
    }

    /**
     * Static so it depends only on its arguments. The view starts hidden and the bar CLOSED, and
     * each tap flips both. For example, a first tap sets EXPAND, shows the view and calls open();
     * a second tap sets CLOSED, hides it and calls close(). A null operator just skips those
     * calls.
     */
    static void initBarView(LinearLayout myView, CustomTuningBar myBar, String text, IOperatorOpenClose operator) {
        myView.setVisibility(View.GONE);
        myBar.setText(text);
        myBar.setStatus(BarExpandStatus.CLOSED);
        myBar.setOnClickListener(view -> {
            if (myBar.getStatus() == BarExpandStatus.CLOSED) {
                myBar.setStatus(BarExpandStatus.EXPAND);
                myView.setVisibility(View.VISIBLE);
                if (operator != null) {
                    operator.open();
                }
            } else {
                myBar.setStatus(BarExpandStatus.CLOSED);
                myView.setVisibility(View.GONE);
                if (operator != null) {
                    operator.close();
                }
            }
        });
    }

    /**
     * Sends six read commands as one list through the shared channel, covering the mix, HA user EQ
     * switch and gain, AFC, INR and speaker reference settings. The music EQ is loaded separately
     * 3000 ms later on the thread that created the Handler, which is the UI thread when this is
     * reached from the fold button.
     */
    private void loadAllSettings() {
        if (commandOperator != null) {
            // Nothing is sent when commandOperator is null, and in that case the delayed music EQ
            // load is not scheduled either.
            List<CommandType> commandTypeList = new ArrayList<>();
            commandTypeList.add(CommandType.GET_MIX);
            commandTypeList.add(CommandType.GET_HA_USEREQ_SWITCH);
            commandTypeList.add(CommandType.GET_HA_USEREQ_GAIN);
            commandTypeList.add(CommandType.GET_AFC_CONFIG);
            commandTypeList.add(CommandType.GET_INR);
            commandTypeList.add(CommandType.GET_HA_SPEAKER_REFERENCE);

            commandOperator.sendCommandList(commandTypeList);

            new Handler().postDelayed(() -> {
                musicEqOperator.loadEq();
            }, 3000);
        }
    }

    /**
     * Besides making the views visible, this sets each bar to EXPAND so that the next tap on any
     * single bar collapses it instead of expanding it a second time.
     */
    private void showAllSettings() {
        viewMusicEq.setVisibility(View.VISIBLE);
        viewHAEq.setVisibility(View.VISIBLE);
        viewAfc.setVisibility(View.VISIBLE);
        viewInr.setVisibility(View.VISIBLE);
        viewSpeakerReference.setVisibility(View.VISIBLE);
        viewPureToneGenerator.setVisibility(View.VISIBLE);
        viewMixMode.setVisibility(View.VISIBLE);

        musicEqBar.setStatus(BarExpandStatus.EXPAND);
        haEqBar.setStatus(BarExpandStatus.EXPAND);
        afcBar.setStatus(BarExpandStatus.EXPAND);
        inrBar.setStatus(BarExpandStatus.EXPAND);
        speakerReferenceBar.setStatus(BarExpandStatus.EXPAND);
        pureToneBar.setStatus(BarExpandStatus.EXPAND);
        mixModeBar.setStatus(BarExpandStatus.EXPAND);
    }

    /**
     * Mirrors showAllSettings and resets every bar to CLOSED, so that a later tap on a bar expands
     * it and runs its query again. The pure tone is not stopped on this path.
     */
    private void hideAllSettings() {
        viewMusicEq.setVisibility(View.GONE);
        viewHAEq.setVisibility(View.GONE);
        viewAfc.setVisibility(View.GONE);
        viewInr.setVisibility(View.GONE);
        viewSpeakerReference.setVisibility(View.GONE);
        viewPureToneGenerator.setVisibility(View.GONE);
        viewMixMode.setVisibility(View.GONE);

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

        // Unregistering first stops onNotify from touching _binding while the operators below are
        // being torn down.
        EventBus.getDefault().unregister(this);

        // Any playing pure tone is stopped, but pureTuneOperator and commandOperator are not
        // destroyed here. The other eleven operators are each released once.
        pureTuneOperator.terminatePureTone();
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
     * Runs on the main thread, so the bar updates below can touch views directly. Any exception is
     * caught and logged, so a malformed frame cannot reach the caller.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(GeneralNotifyEvent event) {
        try {
            byte[] receivedData = event.getNodifyData();
            // Frames shorter than five bytes are ignored, even though only bytes 0 and 1 are read
            // here; the whole frame is then handed to notifyFuncKey.
            if (receivedData == null || receivedData.length < 5) {
                return;
            }
            // Function key notification: low nibble of header is 0x02, tag is 0x1B

            byte frameType = receivedData[0];
            // Only the low four bits are compared. For example, a first byte of 0x42 gives 0x42 &
            // 0x0F = 0x02 and passes, while 0x43 gives 0x03 and the frame is dropped.
            frameType = (byte) (frameType & 0x0F);
            byte header = 0x02;
            if (frameType != header) {
                return;
            }

            byte cmdId = receivedData[1];
            int functionKeyCmdId = 0x1B;
            if (cmdId != functionKeyCmdId) {
                return;
            }


            DevObjHB devObjHB = DevObjHB.getDevObjHB(this);
            // The frame has to be passed to notifyFuncKey before the has_function_* checks, since
            // those checks are read from the same shared object afterwards.
            devObjHB.notifyFuncKey(receivedData);

            int enabledColor = ContextCompat.getColor(this, R.color.colorDarkGray);

            // Bars are only ever enabled here, never disabled again. Once a notification reports
            // support, the section stays usable until the screen is closed.
            if (devObjHB.has_function_AEA()) {
                _binding.barAea.setEnabled(true);
                _binding.barAea.setTextColor(enabledColor);
            }
            // A single combined bar serves both functions, so support for either beamforming or
            // WNR is enough to enable it.
            if (devObjHB.has_function_Beamforming() || devObjHB.has_function_WNR()) {
                _binding.barWnrBeamforming.setEnabled(true);
                _binding.barWnrBeamforming.setTextColor(enabledColor);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }
}
