/*
 * Links the stored dark-mode preference to a settings screen: attachView reads the saved
 * AppCompatDelegate night mode and tells the view which of three options to mark, and setMode
 * writes a new choice back to the user-scoped preferences.
 */
package com.brivalor.settings.presenter;

import androidx.appcompat.app.AppCompatDelegate;

import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.preferences.UserPreferences;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

public final class ModeSettingPresenter {

    @NotNull
    private UserPreferences settings = PreferenceManager2.getUserScopedStoreN();
    @Nullable2
    private ModeView view;

    public final void attachView(@Nullable2 ModeView modeView) {
        this.view = modeView;
        int mode = settings.getDarkMode();
        // Only MODE_NIGHT_YES, MODE_NIGHT_FOLLOW_SYSTEM and MODE_NIGHT_NO are mapped; any other
        // stored value leaves the view unmarked. A null view is allowed and skips the call.
        switch (mode) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                if (modeView != null) {
                    modeView.showModeFirst();
                }
                break;
            case AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM:
                if (modeView != null) {
                    modeView.showModeSecond();
                }
                break;
            case AppCompatDelegate.MODE_NIGHT_NO:
                if (modeView != null) {
                    modeView.showModeNone();
                }
                break;
        }
    }

    public final void detachView() {
        this.view = null;
    }

    /**
     * Only persists the value; nothing here notifies the attached view again.
     */
    public final void setMode(int mode) {
        settings.setDarkMode(mode);
    }

    public interface ModeView {

        void showModeFirst();

        void showModeSecond();

        void showModeNone();
    }
}
