package com.brivalor.ui.customUI;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the 360° video's hint animation (a phone turning in the hint view), which belongs
 * to the VR renderer the app does not hold: the hint view shows as it is laid out and nothing
 * turns.
 */
public class VrController {

    public VrController(Context context, ImageView animationView) {
    }

    public void startAnimation() {
    }

    public void stopAnimation() {
    }

    public void release() {
    }
}
