/*
 * Carries a raw response code as an int in a package-visible, non-final field.
 */
package com.cz.earbuds.blelibrary.event;

public class FitTestModeEvent {
    int responseCode;

    public FitTestModeEvent(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
