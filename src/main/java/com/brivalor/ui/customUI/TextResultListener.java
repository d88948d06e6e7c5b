/*
 * Declares a single callback that delivers a text string to a listener.
 */
package com.brivalor.ui.customUI;

public interface TextResultListener {
    public void onTextResult(String pText);
}
