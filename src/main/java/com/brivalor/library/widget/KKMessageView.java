package com.brivalor.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one message view at a time: setCustomView replaces whatever was shown before.
 */
public class KKMessageView extends FrameLayout {
    private View customView;

    public KKMessageView(Context context) {
        super(context);
    }

    public KKMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KKMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View view) {
        removeAllViews();
        customView = view;
        if (view != null) {
            addView(view);
        }
    }
}
