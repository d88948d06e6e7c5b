/*
 * Supplies the 4x2 layout and its own component name, which KKPlayerWidgetBase uses to build and
 * push the player views for widgets of this size.
 */
package com.brivalor.widget;

import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.tortenia.brivalor.android.R;

/**
 * The implement of the 4x2 App widget.
 */
public class KKSmallPlayerWidget extends KKPlayerWidgetBase {
    @Override
    protected RemoteViews createRemoteViews(Context context) {
        return new RemoteViews(context.getPackageName(), R.layout.brivalor_widget_4x2);
    }

    @Override
    protected ComponentName getComponentName(Context context) {
        return new ComponentName(context, KKSmallPlayerWidget.class);
    }
}
