/*
 * Holds four signed byte RSSI fields, for left and right AP and PTP, and formats them or tests
 * them for zero.
 */
package com.jalbetix.ota.enum_struct;

public class RSSI {
    public byte Left_AP_RSSI = 0;
    public byte Right_AP_RSSI = 0;
    public byte Left_PTP_RSSI = 0;
    public byte Right_PTP_RSSI = 0;


    public String toString(){
        StringBuilder sb = new StringBuilder();
        // The output order is Left_AP, Right_AP, Left_PTP, Right_PTP, comma-separated with no
        // spaces.
        sb.append(Left_AP_RSSI).append(",");
        sb.append(Right_AP_RSSI).append(",");
        sb.append(Left_PTP_RSSI).append(",");
        sb.append(Right_PTP_RSSI);

        return sb.toString();
    }

    public boolean isEmpty(){
        // True when all four fields are zero, which is also the state of a new instance.
        if(this.Left_AP_RSSI == (byte)0 &&
                this.Right_AP_RSSI == (byte)0 &&
                this.Left_PTP_RSSI == (byte)0 &&
                this.Right_PTP_RSSI == (byte)0){
            return true;
        }

        return false;
    }
}
