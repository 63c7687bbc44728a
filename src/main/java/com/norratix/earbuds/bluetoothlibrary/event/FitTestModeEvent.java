/*
 * Event carrying an integer response code from fit-test mode, stored without interpretation.
 */
package com.norratix.earbuds.bluetoothlibrary.event;

public class FitTestModeEvent {
    int responseCode;
    public FitTestModeEvent(int code){this.responseCode = code;}

    public int getResponseCode() {
        return responseCode;
    }
}
