/*
 * Adapts an AndroidX MediaRouter route to the CastDevice2 contract, reading every answer from the
 * wrapped RouteInfo at the time of the call. The null-guarded getters turn a missing route into
 * false, an empty name or the non-Bluetooth description. getIcon chooses a drawable family by
 * device type, Bluetooth flag or description text, and then picks its selected or normal variant.
 */
package com.brivalor.service.cast;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;
import androidx.mediarouter.media.MediaRouter;

import com.brivalor.service.ResourceIds;

public class MediaRouteDevice implements CastDevice2 {

    /**
     * Public and mutable, so it can be replaced after construction; every getter reads it again on
     * each call.
     */
    public MediaRouter.RouteInfo routeInfo;

    public MediaRouteDevice(MediaRouter.RouteInfo routeinfo) {
        this.routeInfo = routeinfo;
    }

    /**
     * Picks an icon in two steps: the route kind chooses a family, then isSelected picks the _f or
     * _n variant. TVs use the tv pair and speakers the speaker pair. Other types use speaker when
     * the route is Bluetooth, other when the description contains group ignoring case, and tv
     * otherwise. Example: a selected non-Bluetooth route described as Living Room Group lowercases
     * to living room group, which contains group, so it gets icon_other_f.
     */
    private Drawable getIconForRoute(Context context) {

        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();

        switch (routeInfo.getDeviceType()) {

            case MediaRouter.RouteInfo.DEVICE_TYPE_TV:
                return routeInfo.isSelected() ?
                        ResourcesCompat.getDrawable(resources, ResourceIds.Drawables.icon_tv_f, theme) :
                        ResourcesCompat.getDrawable(resources, ResourceIds.Drawables.icon_tv_n, theme);


            case MediaRouter.RouteInfo.DEVICE_TYPE_SPEAKER:

                return routeInfo.isSelected() ?
                        ResourcesCompat.getDrawable(resources, ResourceIds.Drawables.icon_speaker_f, theme) :
                        ResourcesCompat.getDrawable(resources, ResourceIds.Drawables.icon_speaker_n, theme);


            default:

                if (routeInfo.isBluetooth()) {

                    return routeInfo.isSelected() ?
                            ResourcesCompat.getDrawable(resources, ResourceIds.Drawables.icon_speaker_f, theme) :
                            ResourcesCompat.getDrawable(resources, ResourceIds.Drawables.icon_speaker_n, theme);

                } else if (routeInfo.getDescription() != null && routeInfo.getDescription().toLowerCase().contains("group")) {


                    return routeInfo.isSelected() ?
                            ResourcesCompat.getDrawable(resources, ResourceIds.Drawables.icon_other_f, theme) :
                            ResourcesCompat.getDrawable(resources, ResourceIds.Drawables.icon_other_n, theme);


                } else {

                    return routeInfo.isSelected() ?
                            ResourcesCompat.getDrawable(resources, ResourceIds.Drawables.icon_tv_f, theme) :
                            ResourcesCompat.getDrawable(resources, ResourceIds.Drawables.icon_tv_n, theme);

                }
        }
    }

    @Override
    public boolean isSelected() {
        return routeInfo == null ? false : routeInfo.isSelected();
    }

    @Override
    public Drawable getIcon(Context context) {
        return getIconForRoute(context);
    }

    @Override
    public String getDescription() {
        // A null route and any route that isn't Bluetooth both report Google Cast.
        return routeInfo != null && routeInfo.isBluetooth() ? "Bluetooth" : "Google Cast";
    }

    @Override
    public String getName() {
        // Never returns null: a missing route and a route without a name both yield an empty
        // string.
        return routeInfo == null ? "" : routeInfo.getName() == null ? "" : routeInfo.getName();
    }

    @Override
    public boolean isEnabled() {

        return routeInfo == null ? false : routeInfo.isEnabled();
    }

}
