/*
 * Shows and edits the settings of one numbered mode: six on/off switches and a noise-reduction
 * slider. onCreate reads the mode index from the intent, sets the title, and wires listeners that
 * forward each change to ModeDetailPresenter along with the device. It then asks the presenter for
 * the mode table. The table comes back as a GetSpecModeTableEvent on the main thread, and
 * handleSpecModeTableResult unpacks its bits into switch states and a slider value. Only after
 * that does isInitialValueLoaded become true, which lets the listeners start sending changes.
 */
package com.cz.earbuds.ch

import android.os.Bundle
import android.widget.TextView
import com.cz.earbuds.blelibrary.event.ha.GetSpecModeTableEvent
import com.cz.earbuds.ch.custom.CustomSwitch
import com.cz.earbuds.ch.databinding.ActivityModeDetail1Binding
import com.cz.earbuds.ch.presenter.ModeDetailPresenter
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ModeDetailActivity : BaseActivity() {

    private lateinit var binding : ActivityModeDetail1Binding

    private lateinit var mfaLeftSwitch: CustomSwitch
    private lateinit var mfaRightSwitch: CustomSwitch
    private lateinit var lowCutFilterLeftSwitch: CustomSwitch
    private lateinit var lowCutFilterRightSwitch: CustomSwitch
    private lateinit var reduceNoiseSwitch: CustomSwitch
    private lateinit var beamformingSwitch: CustomSwitch

    /**
     * Stays false until the first GetSpecModeTableEvent has been handled, so switch clicks made
     * before then send nothing to the presenter. It is never reset, so later table events update
     * the UI while the listeners stay active.
     */
    private var isInitialValueLoaded = false // 初始值加载完毕标志位


    private lateinit var reduceNoiseSlider: Slider
    private lateinit var reduceNoiseSliderTextView: TextView


    /**
     * Comes from the "key_ha_scene_mode" extra and defaults to 0. It picks the title and is passed
     * to getSpecModeTable.
     */
    private var modeIndex = 0

    private lateinit var presenter: ModeDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityModeDetail1Binding.inflate(layoutInflater)
        setContentView(binding.root)

        getDevice(intent)
        setupEssentialComponents(1)
        setActionBarColorToLightGray()

        // Registered before getSpecModeTable is called so that the result event can reach
        // onGetSpecModeTableEvent.
        EventBus.getDefault().register(this)

        modeIndex = intent.getIntExtra("key_ha_scene_mode", 0)

        presenter = ModeDetailPresenter(this)

        // 初始化标题
        when (modeIndex) {
            0 -> {
                binding.titleText.text = getString(R.string.mode_general1)
            }
            1 -> {
                binding.titleText.text = getString(R.string.mode_indoor1)
            }
            2 -> {
                binding.titleText.text = getString(R.string.mode_outdoor1)
            }
            3 -> {
                binding.titleText.text = getString(R.string.mode_viewing1)
            }
                else -> {
                    // Any index outside 0 to 3 gets a one-based label: modeIndex 5 shows "Mode 6".
                    binding.titleText.text = "Mode ${modeIndex + 1}"
            }
        }

        mfaLeftSwitch = binding.mfaLeftSwitch
        mfaRightSwitch = binding.mfaRightSwitch
        lowCutFilterLeftSwitch = binding.lowCutFilterLeftSwitch
        lowCutFilterRightSwitch = binding.lowCutFilterRightSwitch
        reduceNoiseSwitch = binding.reduceNoiseSwitch
        reduceNoiseSlider = binding.reduceNoiseSlider

        reduceNoiseSliderTextView = binding.reduceNoiseSliderTextView

        beamformingSwitch = binding.beamformingSwitch

        // 将开关变成橙色
        mfaLeftSwitch.setSwitchToOrange()
        mfaRightSwitch.setSwitchToOrange()
        lowCutFilterLeftSwitch.setSwitchToOrange()
        lowCutFilterRightSwitch.setSwitchToOrange()
        reduceNoiseSwitch.setSwitchToOrange()
        beamformingSwitch.setSwitchToOrange()

        mfaLeftSwitch.setSwitchClickListener { isOn ->
            if (isInitialValueLoaded) {
                presenter.updateLeftMfa(device, isOn)
            }
        }

        mfaRightSwitch.setSwitchClickListener { isOn ->
            if (isInitialValueLoaded) {
                presenter.updateRightMfa(device, isOn)
            }
        }

        lowCutFilterLeftSwitch.setSwitchClickListener { isOn ->
            if (isInitialValueLoaded) {
                presenter.updateLowcutLeft(device, isOn)
            }
        }

        lowCutFilterRightSwitch.setSwitchClickListener { isOn ->
            if (isInitialValueLoaded) {
                presenter.updateLowcutRight(device, isOn)
            }
        }

        // Besides sending on/off to the device, this switch enables or dims the slider locally and
        // reports its own state to the presenter through updateNoiseSliderSwitch.
        reduceNoiseSwitch.setSwitchClickListener { isOn ->
            if (isInitialValueLoaded) {
                presenter.updateNoiseReductionOnOff(device, isOn)
                if (isOn) {
                    enableNoiseSlider()
                } else {
                    disableNoiseSlider()
                }
                presenter.updateNoiseSliderSwitch(isOn)
            }
        }

        beamformingSwitch.setSwitchClickListener { isOn ->
            if (isInitialValueLoaded) {
                presenter.updateBeamforming(device, isOn)
            }
        }

        reduceNoiseSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                // 按下滑块，不做处理
            }

            // The level is sent only when the finger lifts, not on every drag step. The slider
            // holds a zero-based value while the text shows one more: a slider at 2 displays "3",
            // and the presenter receives 2.
            override fun onStopTrackingTouch(slider: Slider) {
                // 松开滑块，更新文本
                val value = slider.value.toInt()
                reduceNoiseSliderTextView.text = "${value + 1}"
                presenter.updateNoiseReductionValue(device, value)
            }
        })

        // The popup label uses the same +1 offset as the text view, so both show the same number.
        val labelFormatter = LabelFormatter { value ->
            Math.round(value + 1).toString()
        }
        reduceNoiseSlider.setLabelFormatter(labelFormatter)

        // The Boolean from getSpecModeTable sets the noise switch and slider before any table
        // arrives. handleSpecModeTableResult later overwrites them from bit 4 of byte 0.
        if (presenter.getSpecModeTable(device, modeIndex)) {
            reduceNoiseSwitch.setSwitchToOn()
            enableNoiseSlider()
        } else {
            reduceNoiseSwitch.setSwitchToOff()
            disableNoiseSlider()
        }


    }

    override fun onDestroy() {
        // Unregistering here stops events from reaching views of a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun enableNoiseSlider() {
        reduceNoiseSlider.isEnabled = true
        reduceNoiseSlider.alpha = 1.0f
    }

    private fun disableNoiseSlider() {
        reduceNoiseSlider.isEnabled = false
        reduceNoiseSlider.alpha = 0.5f
    }



    /**
     * Byte 0 packs five flags in bits 0 to 4 and the noise level in bits 5 to 7. Bit 0 of byte 1
     * is beamforming. The array needs at least two elements, or the indexing throws.
     */
    private fun handleSpecModeTableResult(specModeTable: IntArray) {

        presenter.setSpecModeTableResult(specModeTable)

        // 初始化UI
        val value0_0xe0 = (specModeTable[0] and 0xe0)
        val value0_0x1f = (specModeTable[0] and 0x1f)
        val value1 = specModeTable[1]

        if ((value0_0x1f and 0b00000001) == 0) {
            mfaLeftSwitch.setSwitchToOff()
        } else {
            mfaLeftSwitch.setSwitchToOn()
        }

        if ((value0_0x1f and 0b00000010) == 0) {
            mfaRightSwitch.setSwitchToOff()
        } else {
            mfaRightSwitch.setSwitchToOn()
        }

        if ((value0_0x1f and 0b00000100) == 0) {
            lowCutFilterLeftSwitch.setSwitchToOff()
        } else {
            lowCutFilterLeftSwitch.setSwitchToOn()
        }

        if ((value0_0x1f and 0b00001000) == 0) {
            lowCutFilterRightSwitch.setSwitchToOff()
        } else {
            lowCutFilterRightSwitch.setSwitchToOn()
        }

        if ((value0_0x1f and 0b00010000) == 0) {
            reduceNoiseSwitch.setSwitchToOff()
            disableNoiseSlider()
        } else {
            reduceNoiseSwitch.setSwitchToOn()
            enableNoiseSlider()
        }

        // After the shift the level falls in 0 to 7. Material's Slider throws if the value lies
        // outside valueFrom..valueTo or off its step, so the layout's range must accept these
        // values.
        reduceNoiseSlider.value = (value0_0xe0 shr 5).toFloat()
        reduceNoiseSliderTextView.text = "${(reduceNoiseSlider.value + 1).toInt()}"

        // Only bit 0 of byte 1 is read; its other bits are ignored.
        if ((value1 and 0b00000001) == 0) {
            beamformingSwitch.setSwitchToOff()
        } else {
            beamformingSwitch.setSwitchToOn()
        }

    }

    /**
     * MAIN delivers the event on the UI thread whatever thread posts it, so the view updates below
     * run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSpecModeTableEvent(getSpecModeTable: GetSpecModeTableEvent) {
        handleSpecModeTableResult(getSpecModeTable.specModeTable)

        // Set only after the UI reflects the table, so the initial values are in place before any
        // switch listener can send changes.
        isInitialValueLoaded = true // 监听器开始生效
    }

}
