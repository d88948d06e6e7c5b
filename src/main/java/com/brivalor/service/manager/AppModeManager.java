package com.brivalor.service.manager;

/**
 * Process-wide app mode: whether the app is in the activation flow and whether it may be left.
 */
public class AppModeManager {
    private static final AppModeManager instance = new AppModeManager();

    private boolean activationMode = false;
    private boolean activationStarted = false;
    private boolean activationSkippable = false;

    public static AppModeManager getInstance() {
        return instance;
    }

    public void setActivationMode(boolean activationMode) {
        this.activationMode = activationMode;
    }

    public void setActivationStarted(boolean activationStarted) {
        this.activationStarted = activationStarted;
    }

    /**
     * Activation may be skipped only when something explicitly allowed it; the default is no.
     */
    public boolean isActivationSkippable() {
        return activationSkippable;
    }
}
