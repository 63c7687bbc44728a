/*
 * Static helpers for Android screens and logging. They fill a Spinner with one fixed value or a
 * numbered range, render byte arrays as spaced uppercase hex and int arrays as comma lists, and
 * build a localized date string from a millisecond timestamp.
 */
package com.cz.earbuds.ch.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cz.earbuds.ch.R;

import java.util.Calendar;
import java.util.Date;

public class Utility {

    public static void setSpinnerItem(Activity activity, Spinner spinner, String value) {
        // A null activity or spinner makes the call a no-op.
        if (activity == null) {
            return;
        }

        if (spinner == null) {
            return;
        }

        // This replaces any existing adapter with a single entry and selects it.
        String[] items = {value};
        spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, items));
        spinner.setSelection(0);
    }

    public static void initSpinnerItem(Activity activity, Spinner spinner, int length){
        initSpinnerItem(activity, spinner, length, false);
    }

    /**
     * Example: length 3 gives "1","2","3" when plus is true and "0","1","2" when it is false. A
     * negative length throws NegativeArraySizeException.
     */
    public static void initSpinnerItem(Activity activity, Spinner spinner, int length, boolean plus) {
        if (activity == null) {
            return;
        }

        if (spinner == null) {
            return;
        }

        String[] items = new String[length];
        for(int i = 0; i < items.length; i++){
            items[i] = String.valueOf(plus ? i + 1 : i);
        }
        spinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, items));
        spinner.setSelection(0);
    }

    public static String toHexString(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }

        return toHexString(data, data.length);
    }

    public static String toHexString(byte[] data, int maxlen) {
        if (data == null || data.length == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // A maxlen of 0 or less means the whole array. A maxlen past the end is capped by the loop
        // test, so {0x0A, (byte)0xFF} with maxlen 5 gives "0A FF".
        int c = maxlen > 0 ? maxlen : data.length;
        for (int i = 0; i < c && i < data.length; i++) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(String.format("%02x", data[i]).toUpperCase());
        }

        return sb.toString();
    }

    /**
     * {1,2,3} gives "1,2,3", and an empty array gives "".
     */
    public static String toStr(int[] data) {

        StringBuilder sb = new StringBuilder();

        for (int d : data) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(d);
        }

        return sb.toString();
    }

    /*
     *  ApplyZero to the date number which has not two digit.
     */
    public static String ApplyZero(int date) {
        // Values below 10 get one leading zero, so 7 gives "07" and 12 gives "12".
        if (date < 10)
            return "0" + date;
        else
            return Integer.toString(date);
    }

    /*
     *  get the date string (year, month, day, hour, minute)
     */
    public static String DateInString(Context context, Long timeStamp){
        // Calendar.getInstance uses the device's default time zone, so the same timestamp can read
        // differently on another device. A null timeStamp fails when it is unboxed.
        Calendar mydate = Calendar.getInstance();
        mydate.setTime(new Date(timeStamp));
        int year = mydate.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence month + 1 when formatting.
        int month = mydate.get(Calendar.MONTH);
        int day = mydate.get(Calendar.DATE);
        int hour = mydate.get(Calendar.HOUR_OF_DAY);
        String minute = ApplyZero(mydate.get(Calendar.MINUTE));
        // The string resource decides the order and text around the four ints and the padded
        // minute string.
        return context.getString(R.string.test_result_date, year, month + 1, day, hour, minute);
    }
}
