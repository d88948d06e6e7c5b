/*
 * Holds subscription settings; each instance starts with its own new JitterBufferConfiguration,
 * which callers may replace through the public field.
 */
package com.amazonaws.ivs.broadcast;

import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.P)
public class SubscribeConfiguration {
    public JitterBufferConfiguration jitterBuffer;

    public SubscribeConfiguration() {
        this.jitterBuffer = new JitterBufferConfiguration();
    }
}
