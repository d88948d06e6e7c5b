/*
 * Extracts a Palette from a bitmap, builds a three-colour diagonal gradient from it and sets that
 * gradient as the given view's background. Palette generation reports back through its listener,
 * the gradient is built inside an AsyncJob task, and the background is applied only in that job's
 * completion consumer, so the view changes once both steps finish.
 */
package com.brivalor.ui.util;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.palette.graphics.Palette;

import com.brivalor.api.framework.util.AsyncJob;
import com.brivalor.service.util.ViewHelper;

public class BitmapPaletteHelper {

    /**
     * Returns at once; the view's background changes later, after palette generation and the job
     * both complete.
     */
    public static void applyPaletteBackground(Bitmap bitmap, final View view) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(final Palette palette) {
                new AsyncJob<GradientDrawable>().runAsync(new AsyncJob.AsyncTask2<GradientDrawable>() {
                    @Override
                    public GradientDrawable call() {
                        return UiHelper.createGradientDrawable(
                                GradientDrawable.Orientation.TL_BR,
                                UiHelper.getPaletteGradientColors(palette));
                    }
                }).onComplete(new AsyncJob.RequestConsumer<GradientDrawable>() {
                    @Override
                    public void accept(GradientDrawable drawable) {
                        // Runs after the job finishes and receives the drawable built in call().
                        ViewHelper.setBackground(view, drawable);
                    }
                    // gradientDrawable ready for display
                }).start();
            }
        });
    }
}
