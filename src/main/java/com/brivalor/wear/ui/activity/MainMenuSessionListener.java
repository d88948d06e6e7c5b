package com.brivalor.wear.ui.activity;

import com.brivalor.wear.ui.util.ItemListener;

/** The session listener of MainMenuActivity. */
class MainMenuSessionListener implements ItemListener {
    final MainMenuActivity activity;

    MainMenuSessionListener(MainMenuActivity activity) {
        this.activity = activity;
    }
}
