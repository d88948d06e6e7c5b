package com.brivalor.service.controller;

import com.brivalor.api.implementation.config.SidActivateApi;
import com.brivalor.service.listener.ActivationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Activates this device's session through SidActivateApi and reports the outcome to the
 * registered listeners. Only a server answer can activate; a failed request reports an error.
 */
public class ActivationController {
    private final List<ActivationListener> listeners = new ArrayList<>();

    public void addListener(ActivationListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(ActivationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Sends the activation request. Status 1 means activated; ERROR_NOT_ACTIVATED means the
     * server refused; any other status or a failed request is an error with that code.
     */
    public void startActivation(boolean force) {
        new SidActivateApi()
                .setSuccessListener(this::onActivateResult)
                .setErrorListener((errorCode, message) -> {
                    for (ActivationListener listener : new ArrayList<>(listeners))
                        listener.onError(errorCode);
                })
                .setMessageListener(message -> {
                    for (ActivationListener listener : new ArrayList<>(listeners))
                        listener.onMessage(message);
                })
                .start();
    }

    private void onActivateResult(Integer status) {
        for (ActivationListener listener : new ArrayList<>(listeners)) {
            if (status != null && status == 1)
                listener.onActivated(true);
            else if (status != null && status == SidActivateApi.ERROR_NOT_ACTIVATED)
                listener.onNotActivated();
            else
                listener.onError(status == null ? SidActivateApi.ERROR_UNKNOWN : status);
        }
    }
}
