/*
 * A square viewfinder with a custom border colour. It reports its framing rect to one listener
 * after every draw and once as soon as a listener is set. The rect can be null at that first call,
 * which InAppScannerActivity.showOverlay skips.
 */
package com.brivalor.scanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.brivalor.service.R;

import me.dm7.barcodescanner.core.ViewFinderView;

public class ScannerViewFinder extends ViewFinderView {

    private FramingRectListener listener;


    public interface FramingRectListener {
        void onFramingRectChanged(Rect framingRect);
    }


    public ScannerViewFinder(Context context) {
        super(context);
        init();
    }

    public ScannerViewFinder(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Without a listener this does nothing, so drawing before setListener is harmless.
     */
    private void notifyFramingRect() {
        if (listener != null) {
            listener.onFramingRectChanged(this.getFramingRect());
        }
    }

    private void init() {
        setSquareViewFinder(true);
        setBorderColor(getResources().getColor(R.color.brivalor_stdblue_hc_60));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Notifying after the parent draw gives the listener the rect that was just used.
        notifyFramingRect();
    }

    public void setListener(FramingRectListener listener) {
        this.listener = listener;
        // This reports at once, so the listener does not wait for the next draw.
        notifyFramingRect();
    }
}
