package com.brivalor.ui.listener;

/**
 * Reports a boolean value change, identified by its key, to the listener.
 */
public interface ValueChangeListener {
    void onValueChanged(String key, boolean newValue);
}
