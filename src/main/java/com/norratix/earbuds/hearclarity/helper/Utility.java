/*
 * Static helpers for the UI and for text: filling a Spinner with a single label or a numbered
 * list, formatting bytes as hex and ints as a comma list, and building a test result date text
 * from a string resource. Each Spinner helper does nothing when the activity or the spinner is
 * null.
 */
package com.norratix.earbuds.hearclarity.helper;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.boinhear.www.R;

import java.util.Calendar;
import java.util.Date;

public class Utility {

    public static void setSpinnerItem(Activity activity, Spinner spinnerItem, String item)
    {
        if(activity == null)
            return;

        if(spinnerItem == null)
            return;

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter;

        // The spinner ends up holding just this one entry, which is selected below.
        String[] labels = new String[1];

        labels[0] = item;

        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, labels);

        // attaching data adapter to spinner
        spinnerItem.setAdapter(dataAdapter);

        spinnerItem.setSelection(0);
    }

    public static void initSpinnerItem(Activity activity, Spinner spinnerItem, int length)
    {
        initSpinnerItem(activity, spinnerItem, length, false);
    }

    public static void initSpinnerItem(Activity activity, Spinner spinnerItem, int length, boolean addOne)
    {

        if(activity == null)
            return;

        if(spinnerItem == null)
            return;

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter;

        // A negative length throws NegativeArraySizeException, and zero leaves the spinner empty.
        String[] labels = new String[length];

        for(int i = 0; i < length; i++)
        {
            // Example: length 3 gives 0,1,2, or 1,2,3 when addOne is true.
            int labelValue = addOne ? (i+1) : (i);
            labels[i] = String.valueOf(labelValue);
        }

        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_dropdown_item, labels);

        // attaching data adapter to spinner
        spinnerItem.setAdapter(dataAdapter);

        spinnerItem.setSelection(0);
    }

    public static String toHexString(byte[] bytes) {

        if (bytes == null || bytes.length == 0) {
            return "";
        }

        return toHexString(bytes, bytes.length);
    }

    public static String toHexString(byte[] bytes, int length) {

        if (bytes == null || bytes.length == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        // A length of zero or less means the whole array, and the loop caps a larger length at
        // bytes.length.
        if(length <= 0)
            length = bytes.length;

        for(int i = 0; i < length && i < bytes.length; i++)
        {
            if(stringBuilder.length() > 0)
            {
                stringBuilder.append(" ");
            }
            // Formatting a byte with %02x prints its unsigned value, so {0x0A, (byte)0xFF} becomes
            // "0A FF".
            stringBuilder.append(String.format("%02x", bytes[i]).toUpperCase());
        }

        return stringBuilder.toString();
    }

    public static String toStr(int[] params)
    {
        StringBuilder stringBuilder = new StringBuilder();

        // A null array throws NullPointerException, and an empty one gives an empty string;
        // {1,2,3} gives "1,2,3" with no spaces.
        for(int number : params)
        {
            if(stringBuilder.length() > 0)
            {
                stringBuilder.append(",");
            }
            stringBuilder.append(number);
        }

        return stringBuilder.toString();
    }

    public static String ApplyZero(int n){
        // Example: 5 gives "05" and 12 gives "12"; negative numbers also get the prefix.
        if (n < 10)
            return "0"+n;
        else
            return Integer.toString(n);
    }

    public static String DateInString(Context context, Long time)
    {
        Calendar mCalendar= Calendar.getInstance();
        // A null time throws NullPointerException on unboxing; the calendar uses the device's
        // default time zone.
        mCalendar.setTime(new Date(time));

        int yy = mCalendar.get(Calendar.YEAR);
        int mm = mCalendar.get(Calendar.MONTH);
        int dd = mCalendar.get(Calendar.DAY_OF_MONTH);
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        String minute = ApplyZero(mCalendar.get(Calendar.MINUTE));
        String text;
        // Calendar.MONTH counts from 0, hence mm+1; only the minute is zero-padded, while the hour
        // is passed as a plain int.
        text = context.getString(R.string.test_result_date, yy, mm+1, dd, hour, minute);
        return text;
    }
}
