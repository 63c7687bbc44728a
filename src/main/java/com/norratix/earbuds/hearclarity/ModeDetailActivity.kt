/*
 * Shows and edits the settings of one hearing scene mode, chosen by the index passed in the
 * intent. onCreate builds the screen, wires each switch and the noise slider to a
 * ModeDetailPresenter update call, and asks the presenter for the mode table; its Boolean answer
 * sets only the noise-reduction switch and slider. The full state arrives as a
 * GetSpecModeTableEvent on the EventBus and is decoded from a bitmask into the switches and
 * slider. Only after that first event do switch clicks reach the presenter. The bus registration
 * made in onCreate is undone in onDestroy.
 */
package com.norratix.earbuds.hearclarity

import android.os.Bundle

import com.norratix.earbuds.bluetoothlibrary.event.ha.GetSpecModeTableEvent
import com.norratix.earbuds.hearclarity.custom.CustomSwitch
import com.norratix.earbuds.hearclarity.presenter.ModeDetailPresenter
import com.boinhear.www.R
import com.google.android.material.slider.Slider
import com.nornerio.superear.databinding.ActivityModeDetailBinding

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ModeDetailActivity : BaseActivity() {
    private val TAG = ModeDetailActivity::class.java.simpleName
    private lateinit var binding: ActivityModeDetailBinding
    private var modeIndex: Int = 0
    private lateinit var presenter: ModeDetailPresenter
    /**
     * Stays false until the first GetSpecModeTableEvent has been handled; every switch listener
     * checks it, so taps made before the device state is shown send nothing.
     */
    private var isInitialValueLoaded: Boolean = false

    // UI elements
    private lateinit var mfaLeftSwitch: CustomSwitch
    private lateinit var mfaRightSwitch: CustomSwitch
    private lateinit var lowCutFilterLeftSwitch: CustomSwitch
    private lateinit var lowCutFilterRightSwitch: CustomSwitch
    private lateinit var reduceNoiseSwitch: CustomSwitch
    private lateinit var reduceNoiseSlider: Slider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get device from intent
        getDevice(intent)
        setupEssentialComponents(1)

        // Set action bar color to light gray for detail page
        setActionBarColorToLightGray()

        // Register EventBus
        EventBus.getDefault().register(this)

        // Get the selected mode index from intent or default to 0
        modeIndex = intent.getIntExtra("key_ha_scene_mode", 0)

        // Initialize presenter
        presenter = ModeDetailPresenter(this)

        // Set title based on selected mode
        when (modeIndex) {
            // Indexes outside 0..3 match no branch, so the title keeps whatever text the layout
            // gives it.
            0 -> binding.titleText.text = getString(R.string.mode_indoor)
            1 -> binding.titleText.text = getString(R.string.mode_outdoor)
            2 -> binding.titleText.text = getString(R.string.mode_transportation)
            3 -> binding.titleText.text = getString(R.string.mode_social)
        }

        // Initialize UI components
        mfaLeftSwitch = binding.mfaLeftSwitch
        mfaRightSwitch = binding.mfaRightSwitch
        lowCutFilterLeftSwitch = binding.lowCutFilterLeftSwitch
        lowCutFilterRightSwitch = binding.lowCutFilterRightSwitch
        reduceNoiseSwitch = binding.reduceNoiseSwitch
        reduceNoiseSlider = binding.reduceNoiseSlider

        // Set switch color to orange
        mfaLeftSwitch.setSwitchToOrange()
        mfaRightSwitch.setSwitchToOrange()
        lowCutFilterLeftSwitch.setSwitchToOrange()
        lowCutFilterRightSwitch.setSwitchToOrange()
        reduceNoiseSwitch.setSwitchToOrange()

        // Set switch click listeners
        mfaLeftSwitch.setSwitchClickListener { isOn ->
            if (isInitialValueLoaded) {
                // The device passed here is the one set by getDevice(intent) above.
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

        // Besides sending on/off, this enables or dims the slider on screen and tells the
        // presenter the slider's new state.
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

        // Set slider listeners
        reduceNoiseSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {
                // Not needed
            }

            // The value is sent only when the finger lifts, not on each drag step; toInt() drops
            // any fractional part, e.g. 3.0f becomes 3.
            override fun onStopTrackingTouch(slider: Slider) {
                val value = slider.value.toInt()
                presenter.updateNoiseReductionValue(device, value)
            }
        })

        // Get current state from device
        val specModeTable = presenter.getSpecModeTable(device, modeIndex)
        // This Boolean drives only the noise switch and slider; the MFA and low-cut switches wait
        // for the event.
        if (specModeTable) {
            reduceNoiseSwitch.setSwitchToOn()
            enableNoiseSlider()
        } else {
            reduceNoiseSwitch.setSwitchToOff()
            disableNoiseSlider()
        }
    }

    /**
     * Unregistering here matches the register call in onCreate, so the bus stops delivering events
     * to this destroyed activity.
     */
    override fun onDestroy() {
        // Unregister EventBus
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun enableNoiseSlider() {
        reduceNoiseSlider.isEnabled = true
        reduceNoiseSlider.alpha = 1.0f
    }

    /**
     * The slider stays visible at half opacity, showing that noise reduction is off.
     */
    private fun disableNoiseSlider() {
        reduceNoiseSlider.isEnabled = false
        reduceNoiseSlider.alpha = 0.5f
    }

    /**
     * Decodes the mode bitmask. Bits 0 to 3 set the four switches and bits 5 to 7 set the slider,
     * so its value falls in 0..7. Bit 4 is not read, and the noise switch is left as it is. For
     * example, 0xA5 (1010 0101) turns on MFA left and low cut left, turns off both right switches,
     * and sets the slider to (0xA0 shr 5) = 5.
     */
    private fun handleSpecModeTableResult(result: Int) {
        presenter.setSpecModeTableResult(result)

        // Parse result and update UI
        val mfaLeft = (result and 0x01) != 0 // Bit 0: MFA Left
        if (!mfaLeft) {
            mfaLeftSwitch.setSwitchToOff()
        } else {
            mfaLeftSwitch.setSwitchToOn()
        }

        val mfaRight = (result and 0x02) != 0 // Bit 1: MFA Right
        if (!mfaRight) {
            mfaRightSwitch.setSwitchToOff()
        } else {
            mfaRightSwitch.setSwitchToOn()
        }

        val lowCutLeft = (result and 0x04) != 0 // Bit 2: Low Cut Left
        if (!lowCutLeft) {
            lowCutFilterLeftSwitch.setSwitchToOff()
        } else {
            lowCutFilterLeftSwitch.setSwitchToOn()
        }

        val lowCutRight = (result and 0x08) != 0 // Bit 3: Low Cut Right
        if (!lowCutRight) {
            lowCutFilterRightSwitch.setSwitchToOff()
        } else {
            lowCutFilterRightSwitch.setSwitchToOn()
        }

        // Bits 5-7: Noise reduction slider value
        val noiseValue = (result and 0xE0) shr 5
        reduceNoiseSlider.value = noiseValue.toFloat()
    }

    /**
     * MAIN delivery runs the UI updates on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetSpecModeTableEvent(getSpecModeTable: GetSpecModeTableEvent) {
        handleSpecModeTableResult(getSpecModeTable.specModeTable)
        // The flag is set only after decoding, so any listener callback raised by the programmatic
        // switch changes above still sees false.
        isInitialValueLoaded = true
    }
}
