/*
 * Reads and writes a device's spec mode table as one byte held in an Int, over Bluetooth, with the
 * same call order as a two-byte table: getSpecModeTable stages the mode index and sends GET,
 * setSpecModeTableResult seeds the cache, and each update flips a bit or the level field and sends
 * the whole byte through setSpecModeTable. No beamforming byte exists here, and
 * getSpecModeTableResult turns a table byte back into a level. The device may be null and is
 * passed unchanged to setCommand.
 */
package com.norratix.earbuds.hearclarity.presenter

import android.content.Context
import android.content.SharedPreferences

import com.norratix.earbuds.bluetoothlibrary.bluetooth.BluetoothDeviceManager
import com.norratix.earbuds.bluetoothlibrary.bluetooth.Constants
import com.norratix.earbuds.bluetoothlibrary.enums.CommandType
import com.norratix.earbuds.bluetoothlibrary.model.Device

class ModeDetailPresenter(val context: Context) {
    private var bluetoothManager: BluetoothDeviceManager = BluetoothDeviceManager.getInstance(context, false)
    private var preferences: SharedPreferences =
        context.getSharedPreferences("com.norratix.earbuds.hearclarity", Context.MODE_PRIVATE)

    private var selectedModeIndex: Int = 0
    /**
     * Bit layout: 0x01 left Mfa, 0x02 right Mfa, 0x04 lowcut left, 0x08 lowcut right, 0x10 noise
     * reduction on, bits 5..7 level.
     */
    private var specModeTableResult: Int = 0

    fun getSpecModeTable(device: Device?,  modeIndex:Int): Boolean {
        Constants.SetHASpecModeIndex(modeIndex.toByte())
        bluetoothManager.setCommand(device, CommandType.GET_SPEC_MODE_TABLE)
        selectedModeIndex = modeIndex

        // Indices outside 0..3 still send GET but return false.
        return when (modeIndex) {
            0 -> preferences.getBoolean("key_noise_reduction_indoor", false)
            1 -> preferences.getBoolean("key_noise_reduction_outdoor", false)
            2 -> preferences.getBoolean("key_noise_reduction_transportation", false)
            3 -> preferences.getBoolean("key_noise_reduction_social", false)
            else -> false
        }
    }

    fun setSpecModeTableResult(modeTableResult: Int){
        specModeTableResult = modeTableResult
    }

    fun updateLeftMfa(device: Device?, isOn: Boolean){
        // Example: cached 0x12 gives 0x13 when on and 0x12 when off; only bit 0 changes.
        val value = if(isOn) specModeTableResult or 0x01 else specModeTableResult and 0xFE.toInt()
        setSpecModeTable(device, value)
    }

    fun updateRightMfa(device: Device?, isOn: Boolean) {
        val value = if (isOn) specModeTableResult or 0x02 else specModeTableResult and 0xFD.toInt()
        setSpecModeTable(device, value)
    }

    fun updateLowcutLeft(device: Device?, isOn: Boolean) {
        val value = if (isOn) specModeTableResult or 0x04 else specModeTableResult and 0xFB.toInt()
        setSpecModeTable(device, value)
    }

    fun updateLowcutRight(device: Device?, isOn: Boolean) {
        val value = if (isOn) specModeTableResult or 0x08 else specModeTableResult and 0xF7.toInt()
        setSpecModeTable(device, value)
    }

    // Noise reduction level is stored in bits 5..7 of the mode table
    fun getSpecModeTableResult(result: Int) = (result and 0xE0) shr 5

    fun updateNoiseReductionValue(device: Device?, sliderValue: Int) {
        // Inverse of getSpecModeTableResult: slider 3 and cache 0x35 give 0x60 or 0x15 = 0x75,
        // keeping the flag bits.
        val value = (sliderValue shl 5) or (specModeTableResult and 0x1F)
        setSpecModeTable(device, value)
    }

    fun updateNoiseReductionOnOff(device: Device?, isOn: Boolean) {
        val value = if (isOn) specModeTableResult or 0x10 else specModeTableResult and 0xEF
        setSpecModeTable(device, value)
    }

    fun updateNoiseSliderSwitch(isOn: Boolean) {
        val editor = preferences.edit()
        // Uses the mode from the last getSpecModeTable, 0 if none; other indices write nothing.
        when (selectedModeIndex) {
            0 -> editor.putBoolean("key_noise_reduction_indoor", isOn)
            1 -> editor.putBoolean("key_noise_reduction_outdoor", isOn)
            2 -> editor.putBoolean("key_noise_reduction_transportation", isOn)
            3 -> editor.putBoolean("key_noise_reduction_social", isOn)
        }
        editor.apply()
    }

    private fun setSpecModeTable(device: Device?, value: Int) {
        // Cache is updated first so later updates start from this value.
        specModeTableResult = value
        // Only the low 8 bits of the Int reach the device.
        Constants.SetHASpecModeTable(value.toByte())
        bluetoothManager.setCommand(device, CommandType.SET_SPEC_MODE_TABLE)
    }
}
