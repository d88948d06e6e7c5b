package com.brivalor.wear.ui.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

/** Paints a page's container black in ambient mode and gives it back its own background after. */
public class LoadingIndicator {
    private final View container;
    private final Drawable background;

    public LoadingIndicator(Activity activity, View container) {
        this.container = container;
        this.background = container.getBackground();
    }

    public void setAmbient(boolean ambient) {
        if (ambient) {
            container.setBackgroundColor(Color.BLACK);
        } else {
            refresh();
        }
    }

    public void refresh() {
        container.setBackground(background);
    }
}
