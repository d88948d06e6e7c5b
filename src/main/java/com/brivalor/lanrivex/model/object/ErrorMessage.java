/*
 * A list row with view type 8 holding a message text, which is empty unless passed to the
 * constructor.
 */
package com.brivalor.lanrivex.model.object;

public class ErrorMessage extends LanriVexItem {
    public String message = "";

    @Override
    public int getViewType() {
        return 8;
    }

    public ErrorMessage() {
    }

    public ErrorMessage(String message) {
        this.message = message;
    }
}
