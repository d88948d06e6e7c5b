/*
 * Puts a Cast route button into a toolbar menu and keeps its visibility in step with the cast
 * state. attachTo creates the menu item when casting is available and then hands it an icon
 * through setCastIndicator, which builds a CastButton once and installs it as the item's action
 * view. Listeners on the channel and cast controllers call updateVisibility whenever the mode
 * changes or loading starts or ends. Menu clicks go first to the added listeners and then to the
 * overflow, notification and more-settings callbacks.
 */
package com.brivalor.ui.controller;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.R;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.controller.CastController;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.CastButton;
import com.brivalor.ui.customUI.cast.CastDialogFactory;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;

import app.playback.listener.AppEventAdapter;
import app.playback.listener.LoadEventAdapter;

public class CastMenuController implements Toolbar.OnMenuItemClickListener {
    public interface CastMenuCallback {
        void onOverflowClick();
        void onMoreSettingsClick();
        void onNotificationClick();
    }

    private MenuItem mediaCastMenuItem;
    private MediaRouteButton mediaRouteButton;
    /**
     * Checked in insertion order before the built-in items; the first listener that returns true
     * ends the click handling.
     */
    private ArrayList<Toolbar.OnMenuItemClickListener> menuItemClickListeners = new ArrayList<>();
    private CastMenuCallback callback;

    /**
     * Refreshes visibility whenever the channel controller reports a mode change.
     */
    private AppEventAdapter castSessionListener = new AppEventAdapter() {
        @Override
        public void onLanriVexModeChanged(int mode) {
            updateVisibility();
        }
    };

    private final LoadEventAdapter castStateListener = new LoadEventAdapter() {
        @Override
        public void onLoadStart() {
            updateVisibility();
        }

        @Override
        public void onLoadEnd() {
            updateVisibility();
        }
    };

    public CastMenuController(CastMenuCallback callback) {
        this.callback = callback;
    }

    /**
     * Loads the cast drawable through a MediaRouter-themed context, then colours it two ways, with
     * a tint and with an SRC_ATOP color filter, both in the toolbar foreground color.
     */
    private Drawable createCastIcon(Context context, int toolbarForegroundColor) {
        Drawable castIcon = ContextCompat.getDrawable(new ContextThemeWrapper(context, R.style.Theme_MediaRouter), AppResources.Drawable2.ic_profile_cast_24_black);
        DrawableCompat.setTint(castIcon, toolbarForegroundColor);
        castIcon.setColorFilter(toolbarForegroundColor, PorterDuff.Mode.SRC_ATOP);
        return castIcon;
    }

    /**
     * Does nothing until attachTo has created the menu item. Visibility and the button's enabled
     * state both follow shouldAutoCast, so a hidden item is also a disabled button.
     */
    private void updateVisibility() {
        if (mediaCastMenuItem != null) {
            boolean enable = CastController.INSTANCE.shouldAutoCast();
            mediaCastMenuItem.setVisible(enable);
            if (mediaRouteButton != null) {
                mediaRouteButton.setEnabled(enable);
            }
        }
    }

    public CastMenuController addMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        menuItemClickListeners.add(listener);
        return this;
    }

    /**
     * Does nothing when casting is unavailable, leaving mediaCastMenuItem null, so later
     * setCastIcon or setCastIndicator calls only log a warning.
     */
    public void attachTo(Toolbar toolbar, int toolbarForegroundColor) {
        if (CastController.INSTANCE.isCastAvailable()) {
            mediaCastMenuItem = CastButtonFactory.setUpMediaRouteButton(toolbar.getContext(), toolbar.getMenu(), AppResources.Id.menu_cast_route);
            CastController.INSTANCE.addCastListener(castStateListener);
            setCastIndicator(toolbar.getContext(), createCastIcon(toolbar.getContext(), toolbarForegroundColor));
        }
    }

    /**
     * Adds both listeners; unregister removes the same two.
     */
    public void register() {
        KKApp.channelController.addListener(castSessionListener);
        CastController.INSTANCE.addCastListener(castStateListener);
    }

    public void unregister() {
        KKApp.channelController.removeListener(castSessionListener);
        CastController.INSTANCE.removeCastListener(castStateListener);
    }

    public void setCastIcon(Context context, int toolbarForegroundColor) {
        setCastIndicator(context, createCastIcon(context, toolbarForegroundColor));
    }

    /**
     * The CastButton is created on the first call and reused afterwards, so later calls only swap
     * its drawable and dialog factory. mutate() gives the drawable state of its own before the
     * button takes it.
     */
    public void setCastIndicator(Context context, Drawable drawable) {
        if (mediaCastMenuItem != null) {
            if (mediaRouteButton == null) {
                mediaRouteButton = new CastButton(context);
            }
            if (drawable != null) {
                drawable.mutate();
                mediaRouteButton.setRemoteIndicatorDrawable(drawable);
            }

            mediaRouteButton.setDialogFactory(new CastDialogFactory());
            mediaCastMenuItem.setActionView(mediaRouteButton);
            if (CastController.INSTANCE.isCastAvailable()) {
                CastButtonFactory.setUpMediaRouteButton(context, mediaRouteButton);
            }
            updateVisibility();
        } else {
            KKDebug.warning("mMediaCastMenuItem null");
        }
    }

    /**
     * Added listeners take priority over the built-in items. Overflow and notification clicks
     * return true; a more-settings click calls its callback and the method then returns false, as
     * it does for any other id.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        for (Toolbar.OnMenuItemClickListener listener: menuItemClickListeners) {
            if (listener.onMenuItemClick(item)) {
                return true;
            }
        }
        if (item.getItemId() == AppResources.Id.menu_overflow) {
            callback.onOverflowClick();
            return true;
        }
        if (item.getItemId() == AppResources.Id.menu_notification) {
            callback.onNotificationClick();
            return true;
        }
        if (item.getItemId() == AppResources.Id.menu_more_settings) {
            callback.onMoreSettingsClick();
        }
        return false;
    }
}
