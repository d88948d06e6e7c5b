/*
 * Video screen that reports playback events to VideoEventController under the tag "mv", keyed by
 * the int "id" extra (0 when absent). onCreate runs the parent setup first, then appends a
 * resolution query to the "url" extra and registers that URL as the source. The parent's
 * preparePlayer reads the same extra in onResume, which comes after onCreate, so the player gets
 * the rewritten URL. Open, resume and close events follow the activity lifecycle, and onInfo
 * forwards buffering and rendering messages after the parent handles them.
 */
package com.brivalor.ui.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.brivalor.service.controller.VideoEventController;
import com.brivalor.ui.util.WindowSizeHelper;

public class MVActivity extends VideoActivity {

    /**
     * Builds a "resolution=<name>" query from exact pixel sizes, swapping the display dimensions
     * when WindowSizeHelper reports landscape. Example: landscape metrics of 800x480 become width
     * 480 and height 800, giving "resolution=wvga". Width 320 gives "hvga" whatever the height,
     * and any size not listed gives "resolution=unknow".
     */
    private String getResolutionParam() {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final boolean isPortrait = WindowSizeHelper.orientation == Configuration.ORIENTATION_PORTRAIT;
        final int width = isPortrait ? metrics.widthPixels : metrics.heightPixels;
        final int height = isPortrait ? metrics.heightPixels : metrics.widthPixels;

        String resolution;
        if (width == 240) {
            if (height == 320) {
                resolution = "resolution=" + "qvga";
            } else if (height == 400) {
                resolution = "resolution=" + "wqvga";
            } else if (height == 432) {
                resolution = "resolution=" + "fwqvga";
            } else {
                resolution = "resolution=" + "unknow";
            }
        } else if (width == 320) {
            resolution = "resolution=" + "hvga";
        } else if (width == 480) {
            if (height == 800) {
                resolution = "resolution=" + "wvga";
            } else if (height == 854) {
                resolution = "resolution=" + "fwvga";
            } else {
                resolution = "resolution=" + "unknow";
            }
        } else {
            resolution = "resolution=" + "unknow";
        }

        return resolution;
    }

    @Override
    public void onInfo(int messageId, Object object) {
        super.onInfo(messageId, object);

        // Only ids 701, 702 and 3 reach the controller, as buffering start, buffering end and
        // rendering start; every other id goes to the parent alone.
        if (messageId == 701) {
            VideoEventController.INSTANCE
                .onBufferingStart("mv", getIntent().getIntExtra("id", 0));
        } else if (messageId == 702) {
            VideoEventController.INSTANCE
                .onBufferingEnd(getIntent().getIntExtra("id", 0));
        } else if (messageId == 3) {
            VideoEventController.INSTANCE
                .onRenderingStart(getIntent().getIntExtra("id", 0));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs once per creation; a missing "url" extra concatenates to "null?resolution=...".
        getIntent().putExtra("url", getIntent().getStringExtra("url") + "?" + getResolutionParam());
        VideoEventController.INSTANCE
            .onOpen(getIntent().getIntExtra("id", 0));

        // Reads the extra back after the rewrite, so the source includes the resolution query.
        VideoEventController.INSTANCE
            .setSource(getIntent().getStringExtra("url"), getIntent().getIntExtra("id", 0), false);
    }

    @Override
    protected void onDestroy() {
        // Reported before super.onDestroy, which removes the service listener and the loading
        // dialog.
        VideoEventController.INSTANCE
            .onClose("mv", getIntent().getIntExtra("id", 0), false);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        
        VideoEventController.INSTANCE
            .onResume("mv", getIntent().getIntExtra("id", 0));
    }

}
