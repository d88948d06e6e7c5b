/*
 * Common contract for a cast target: selected and enabled flags, an icon built from a Context's
 * resources, and name and description text.
 */
package com.brivalor.service.cast;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface CastDevice2 {

    boolean isSelected();
    boolean isEnabled();
    Drawable getIcon(Context context);
    String getDescription();
    String getName();
}
