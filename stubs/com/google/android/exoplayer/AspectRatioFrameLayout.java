// Stands in for ExoPlayer v1's AspectRatioFrameLayout (ExoPlayer v1 is served by no registry here):
// the frame that holds the video views; nothing in the app sets its aspect ratio.
package com.google.android.exoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
