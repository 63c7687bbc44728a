/*
 * Keeps a two-int copy of a device's spec mode table, changes single bits or the level field in
 * it, and writes the whole table back to the earbuds over BLE. getSpecModeTable stages a mode
 * index in Constants, sends GET_SPEC_MODE_TABLE and returns a locally saved on/off flag for that
 * mode. Every update method builds its new value from the cached array, so setSpecModeTableResult
 * must hold the current table first. setSpecModeTable then replaces the cache, stages two bytes in
 * Constants and sends SET_SPEC_MODE_TABLE. updateNoiseSliderSwitch saves the flag under the mode
 * picked by the last getSpecModeTable.
 */
package com.cz.earbuds.ch.presenter

import android.content.Context
import android.content.SharedPreferences

import com.cz.earbuds.blelibrary.bluetooth.BleDeviceManager
import com.cz.earbuds.blelibrary.bluetooth.Constants
import com.cz.earbuds.blelibrary.enums.CommandType
import com.cz.earbuds.blelibrary.model.BleDevice

class ModeDetailPresenter(val context: Context) {
    private var bluetoothManager: BleDeviceManager = BleDeviceManager.getInstance(context, false)
    private var preferences: SharedPreferences =
        context.getSharedPreferences("com.norratix.earbuds.ch", Context.MODE_PRIVATE)

    private var selectedModeIndex: Int = 0
    /**
     * Index 0 packs flags 0x01 left Mfa, 0x02 right Mfa, 0x04 and 0x08 lowcut left and right, 0x10
     * noise reduction on, plus a level in bits 5..7; index 1 holds the beamforming bit.
     */
    private var specModeTableResult = intArrayOf(0, 0)

    fun getSpecModeTable(device: BleDevice,  modeIndex:Int): Boolean {
        // Staged before setCommand so the index is already set when the GET command is issued.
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

    fun setSpecModeTableResult(modeTableResult: IntArray){
        // Stores the array reference itself; every update reads indices 0 and 1, so an array
        // shorter than two throws.
        specModeTableResult = modeTableResult
    }

    fun updateLeftMfa(device: BleDevice, isOn: Boolean){
        // Example: cached byte 0x12 with isOn gives 0x13, and without isOn gives 0x12, because
        // only bit 0 changes.
        val value = if(isOn) specModeTableResult[0] or 0x01 else specModeTableResult[0] and 0xFE.toInt()
        setSpecModeTable(device, intArrayOf(value, specModeTableResult[1]))
    }

    fun updateRightMfa(device: BleDevice, isOn: Boolean) {
        val value = if (isOn) specModeTableResult[0] or 0x02 else specModeTableResult[0] and 0xFD.toInt()
        setSpecModeTable(device, intArrayOf(value, specModeTableResult[1]))
    }

    fun updateLowcutLeft(device: BleDevice, isOn: Boolean) {
        val value = if (isOn) specModeTableResult[0] or 0x04 else specModeTableResult[0] and 0xFB.toInt()
        setSpecModeTable(device, intArrayOf(value, specModeTableResult[1]))
    }

    fun updateLowcutRight(device: BleDevice, isOn: Boolean) {
        val value = if (isOn) specModeTableResult[0] or 0x08 else specModeTableResult[0] and 0xF7.toInt()
        setSpecModeTable(device, intArrayOf(value, specModeTableResult[1]))
    }

    fun updateNoiseReductionValue(device: BleDevice, sliderValue: Int) {
        // Keeps the low five flag bits and replaces the level. Example: slider 3 and byte 0x35
        // give 0x60 or 0x15 = 0x75.
        val value = (sliderValue shl 5) or (specModeTableResult[0] and 0x1F)
        setSpecModeTable(device, intArrayOf(value, specModeTableResult[1]))
    }

    fun updateNoiseReductionOnOff(device: BleDevice, isOn: Boolean) {
        val value = if (isOn) specModeTableResult[0] or 0x10 else specModeTableResult[0] and 0xEF
        setSpecModeTable(device, intArrayOf(value, specModeTableResult[1]))
    }

    // Beamforming is bit 0 of the second mode table byte
    fun updateBeamforming(device: BleDevice, isOn: Boolean){
        val value1 = specModeTableResult[1]
        val value = if(isOn) value1 or 0x01 else value1 and 0xFE
        setSpecModeTable(device, intArrayOf(specModeTableResult[0], value))
    }

    fun updateNoiseSliderSwitch(isOn: Boolean) {
        val editor = preferences.edit()
        // Defaults to mode 0 if getSpecModeTable was never called; for other indices nothing is
        // written, though apply still runs.
        when (selectedModeIndex) {
            0 -> editor.putBoolean("key_noise_reduction_indoor", isOn)
            1 -> editor.putBoolean("key_noise_reduction_outdoor", isOn)
            2 -> editor.putBoolean("key_noise_reduction_transportation", isOn)
            3 -> editor.putBoolean("key_noise_reduction_social", isOn)
        }
        editor.apply()
    }

    private fun setSpecModeTable(device: BleDevice, value: IntArray) {
        // The cache is replaced before sending, so back-to-back updates build on each other's
        // result.
        specModeTableResult = value
        // Each int is cut to its low 8 bits by toByte.
        Constants.SetHASpecModeTable(byteArrayOf(value[0].toByte(), value[1].toByte()))
        bluetoothManager.setCommand(device, CommandType.SET_SPEC_MODE_TABLE)
    }
}
