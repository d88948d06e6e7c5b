/*
 * A cast target that counts as selected whenever its GoogleCastConnection has no non-default route
 * selected, and that is always enabled. Its description gets an Android Phone or Android Tablet
 * suffix, chosen once from KKApp.logoutReason in the constructor. The icon follows the selection
 * state through the phone _f and _n drawables.
 */
package com.brivalor.service.cast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import app.audio2.AppType;
import com.brivalor.service.ResourceIds;
import com.brivalor.ui.KKApp;

public class PhoneCastDevice implements CastDevice2 {


    private String name;
    private String description;
    private GoogleCastConnection connection;


    public PhoneCastDevice(GoogleCastConnection connection, String name, String description) {

        this.connection = connection;
        this.name = name;
        this.description = description;
        // The suffix is fixed here at construction; any other AppType leaves the description
        // unchanged. Because this uses string concatenation, a null description becomes the text
        // null followed by the suffix.
        if (KKApp.logoutReason == AppType.PHONE) {
            this.description += " Android Phone";
        } else if (KKApp.logoutReason == AppType.TABLET) {
            this.description += " Android Tablet";
        }
    }


    /**
     * A missing connection counts as disconnected, so the device then reports itself as selected
     * and shows the focused phone icon.
     */
    private boolean isDisconnected() {
        return connection == null ? true : !connection.isNonDefaultRouteSelected();
    }

    @Override
    public boolean isSelected() {
        return isDisconnected();
    }

    @Override
    public Drawable getIcon(Context context) {

        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();

        if (isSelected()) {
            return ResourcesCompat.getDrawable(resources, ResourceIds.Drawables.icon_phone_f, theme);
        } else {
            return ResourcesCompat.getDrawable(resources, ResourceIds.Drawables.icon_phone_n, theme);
        }
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
