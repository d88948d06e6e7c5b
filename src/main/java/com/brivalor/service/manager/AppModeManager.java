package com.brivalor.service.manager;

import android.animation.ValueAnimator;
import android.os.Build;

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

    /**
     * True when the system has animations turned off (animator duration scale 0), so decorative
     * animations are not run. Before Android 8 this cannot be read and counts as enabled.
     */
    public boolean isAnimationDisabled() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ValueAnimator.areAnimatorsEnabled();
    }
}
