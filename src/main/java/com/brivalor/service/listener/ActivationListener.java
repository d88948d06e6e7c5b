package com.brivalor.service.listener;

/**
 * Results of a device activation started through ActivationController.
 */
public interface ActivationListener {
    void onActivated(boolean result);

    void onError(int code);

    void onNotActivated();

    void onMessage(String message);
}
