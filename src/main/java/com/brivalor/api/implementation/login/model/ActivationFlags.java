/*
 * Keeps three activation flags that update derives from a state code and three inputs. The flags
 * persist between calls, so each call changes only what its state branch sets.
 */
package com.brivalor.api.implementation.login.model;

public class ActivationFlags {

    public boolean enabled;
    public boolean activated;
    public boolean needsRefresh;

    private class ActivationStates {
        static final int STATE_OFF = 0;
        static final int STATE_ON = 1;
        static final int STATE_DISABLED = 2;
        static final int STATE_CPL = 3;
    }

    public void update(int state, boolean isActivatedBefore, boolean isCplInitBefore, boolean requiresActivation) {
        // enabled starts from requiresActivation, and a branch may override it. For an unknown
        // state only this line runs, and activated and needsRefresh keep their old values.
        enabled = requiresActivation;
        switch (state) {
            case ActivationStates.STATE_OFF:
                enabled = false;
                activated = false;
                break;
            case ActivationStates.STATE_ON:
                activated = true;
                if (isActivatedBefore && !isCplInitBefore) {
                    enabled = true;
                }
                break;
            case ActivationStates.STATE_DISABLED:
                enabled = true;
                activated = false;
                // needsRefresh is written only in this branch; every other state leaves it as it
                // was.
                needsRefresh = !requiresActivation;
                break;
            // Example: state 3 with isActivatedBefore false and isCplInitBefore false gives
            // enabled false and activated true.
            case ActivationStates.STATE_CPL:
                activated = true;
                if (!isCplInitBefore) {
                    enabled = isActivatedBefore;
                }
                break;
        }
    }
}
