/*
 * Wraps an existing AppCompat Toolbar in a fluent builder: create() returns a builder, and each
 * setter changes the toolbar and returns the same builder so calls can be chained. Menu-related
 * calls (overflow, edit, notification and settings items, and both badges) look items up in the
 * toolbar's current menu and do nothing when an item is missing, so inflateMenu has to run before
 * them. inflateMenu also sends taps on the notification and settings action views to the same
 * listener as ordinary menu items. The badges read UserInfo and UserPreferences, which the
 * constructor takes from Koin.
 */
package com.brivalor.ui.controller;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.UserPreferences;
import com.tortenia.brivalor.android.AppResources;

import org.koin.java.KoinJavaComponent;

import java.lang.reflect.Field;

public class ToolbarBuilder {
    private final UserInfo user;
    private final UserPreferences preferences;
    private Toolbar toolbar;

    /**
     * Resolves UserInfo and UserPreferences from Koin at construction, so both must be registered
     * before the first builder is made; only the two badge updates read them.
     */
    protected ToolbarBuilder(Toolbar toolbar) {
        this.user = KoinJavaComponent.get(UserInfo.class);
        this.preferences = KoinJavaComponent.get(UserPreferences.class);
        this.toolbar = toolbar;
    }

    public static ToolbarBuilder create(Toolbar toolbar) {
        return new ToolbarBuilder(toolbar);
    }

    /**
     * A menu item with an action view doesn't deliver onMenuItemClick when that view is tapped, so
     * a click listener on the action view forwards the tap to the given listener with the settings
     * item. When the item is present, it is assumed to have an action view.
     */
    private void bindMoreSettingsClick(final Toolbar.OnMenuItemClickListener listener) {
        final MenuItem moreSettings = findMenuItem(AppResources.Id.menu_more_settings);
        if (moreSettings != null) {
            moreSettings.getActionView().setOnClickListener(v -> dispatchSettingsClick(listener, moreSettings, v));
        }
    }

    /**
     * The tapped view is ignored; the listener only receives the menu item.
     */
    private static void dispatchSettingsClick(Toolbar.OnMenuItemClickListener listener, MenuItem moreSettings, View v) {
        listener.onMenuItemClick(moreSettings);
    }

    // The toolbar's title view is private, so it is reached through reflection to make the title scroll.
    private void enableMarquee() {
        try {
            // getDeclaredField searches only the runtime class and not its superclasses, so the
            // field is found only when the toolbar's class itself declares it; in any other case,
            // or when the title view is null, the catch leaves the title unchanged.
            Field titleTextType = toolbar.getClass().getDeclaredField("mTitleTextView");
            titleTextType.setAccessible(true);
            TextView titleText = (TextView) titleTextType.get(toolbar);
            // Marquee scrolling needs a single-line TextView that is focused or selected, which is
            // why focus, single-line and selection are all set; a repeat limit of -1 makes it
            // scroll indefinitely.
            titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleText.setFocusable(true);
            titleText.setFocusableInTouchMode(true);
            titleText.requestFocus();
            titleText.setSingleLine(true);
            titleText.setSelected(true);
            titleText.setMarqueeRepeatLimit(-1);
        } catch (Exception e) {
        }
    }

    /**
     * Hooks passed to setCallback; this class calls only onAttached and onPosted and never calls
     * onWindowStyle.
     */
    public interface ToolbarCallback {
        void onAttached(Toolbar toolbar);

        void onWindowStyle(Window window, boolean isFullscreen);

        void onPosted(Toolbar toolbar);
    }

    /**
     * Shared by the visibility setters: a missing item id is skipped, so a call made before
     * inflateMenu has no effect.
     */
    private void setMenuItemVisible(int resId, boolean visible) {
        MenuItem item = findMenuItem(resId);

        if (item != null) {
            item.setVisible(visible);
        }
    }

    private void setMenuItemTitle(int resId, String title) {
        MenuItem item = findMenuItem(resId);

        if (item != null) {
            item.setTitle(title);
        }
    }

    /**
     * Same forwarding as for the settings item, applied to the notification item's action view.
     */
    private void bindNotificationClick(final Toolbar.OnMenuItemClickListener listener) {
        final MenuItem notification = findMenuItem(AppResources.Id.menu_notification);
        if (notification != null) {
            notification.getActionView().setOnClickListener(v -> dispatchNotificationClick(listener, notification, v));
        }
    }

    private static void dispatchNotificationClick(Toolbar.OnMenuItemClickListener listener, MenuItem notification, View v) {
        listener.onMenuItemClick(notification);
    }

    /**
     * Uses the default overflow title string; setOverflow lets a caller supply its own.
     */
    public ToolbarBuilder showOverflow(boolean show) {
        setOverflow(show, toolbar.getContext().getString(ResourceIds.StringIds.actionbar_overflow));
        return this;
    }

    /**
     * Sets the title even when the item is being hidden.
     */
    public ToolbarBuilder setOverflow(boolean show, String overflowTitle) {
        setMenuItemVisible(AppResources.Id.menu_overflow, show);
        setMenuItemTitle(AppResources.Id.menu_overflow, overflowTitle);
        return this;
    }

    public ToolbarBuilder setSubtitle(String text) {
        toolbar.setSubtitle(text);
        return this;
    }

    /**
     * Stores the string resource id as the toolbar's tag so code reading the tag can recover which
     * title was set; setTitle(String) leaves the tag as it was.
     */
    public ToolbarBuilder setTitleResource(int resId) {
        toolbar.setTitle(resId);
        toolbar.setTag(resId);
        enableMarquee();
        return this;
    }

    public ToolbarBuilder setTitle(String s) {
        toolbar.setTitle(s);
        enableMarquee();
        return this;
    }

    /**
     * GONE rather than INVISIBLE, so the hidden toolbar takes no space in its layout.
     */
    public ToolbarBuilder setVisible(boolean visible) {
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ToolbarBuilder setBackClickListener(final View.OnClickListener listener) {
        return setNavigationIcon(AppResources.Drawable2.ic_back_toolbar, listener);
    }

    /**
     * Takes a color resource and resolves it with ContextCompat for the toolbar's context, unlike
     * setBackgroundResource, which passes a resource id straight to the view.
     */
    public ToolbarBuilder setBackgroundColorResource(int colorRes) {
        toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.getContext(), colorRes));
        return this;
    }

    public ToolbarBuilder setBackgroundResource(int resId) {
        toolbar.setBackgroundResource(resId);
        return this;
    }

    /**
     * Both hooks run in one posted Runnable, onAttached first. They execute on the UI thread after
     * work already queued on the toolbar, not during this call.
     */
    public ToolbarBuilder setCallback(final ToolbarCallback callback) {
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(toolbar);
                callback.onPosted(toolbar);
            }
        });
        return this;
    }

    /**
     * Acts only when the direct parent is an AppBarLayout. The elevation is applied to that
     * AppBarLayout, not to the toolbar, 500 ms later through postDelayed. With any other parent
     * the call does nothing.
     */
    public ToolbarBuilder setElevation(final float elevation) {
        if (toolbar.getParent() instanceof AppBarLayout) {
            final AppBarLayout appBarLayout = (AppBarLayout) toolbar.getParent();
            appBarLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewCompat.setElevation(appBarLayout, elevation);
                }
            }, 500);
        }

        return this;
    }

    /**
     * getDimension converts the resource to pixels for the current density, e.g. 4dp on a
     * density-2.0 screen gives 8.0.
     */
    public ToolbarBuilder setElevationResource(int elevationResId) {
        float elevation = toolbar.getContext().getResources().getDimension(elevationResId);
        setElevation(elevation);
        return this;
    }

    public Menu getMenu() {
        return toolbar.getMenu();
    }

    /**
     * Returns null when the current menu has no item with this id, including before inflateMenu;
     * the private helpers rely on that null.
     */
    public MenuItem findMenuItem(int resId) {
        return toolbar.getMenu().findItem(resId);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Sets the listener for ordinary items and then binds the two action-view items; the binding
     * has to follow inflation because it looks those items up.
     */
    public ToolbarBuilder inflateMenu(int resId, Toolbar.OnMenuItemClickListener listener) {
        toolbar.inflateMenu(resId);
        toolbar.setOnMenuItemClickListener(listener);
        this.bindNotificationClick(listener);
        this.bindMoreSettingsClick(listener);
        return this;
    }

    /**
     * android.R.id.empty works as a "no icon" value: it clears the icon and leaves the previous
     * navigation listener in place. Any other id sets both the icon and the listener.
     */
    public ToolbarBuilder setNavigationIcon(int resId, final View.OnClickListener listener) {
        if (resId == android.R.id.empty) {
            toolbar.setNavigationIcon(null);
        } else {
            toolbar.setNavigationIcon(resId);
            toolbar.setNavigationOnClickListener(listener);
        }

        return this;
    }

    /**
     * Shows the new-notification mark while the user is in a grace period and hides it otherwise.
     * It is skipped when the item or the mark view is absent, and it assumes the item has an
     * action view.
     */
    public void updateNotificationBadge() {
        MenuItem menuItem = findMenuItem(AppResources.Id.menu_notification);

        if (menuItem != null && menuItem.getActionView().findViewById(AppResources.Id.view_new_notification) != null) {
            ((TextView) menuItem.getActionView().findViewById(AppResources.Id.view_new_notification)).setVisibility(user.isInGracePeriod() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same pattern for settings: the mark is visible while isLatestPlaybackSettingsBeforeCutoff
     * returns true.
     */
    public void updateSettingsBadge() {
        MenuItem menuItem = findMenuItem(AppResources.Id.menu_more_settings);

        if (menuItem != null && menuItem.getActionView().findViewById(AppResources.Id.view_new_settings) != null) {
            menuItem.getActionView().findViewById(AppResources.Id.view_new_settings).setVisibility(preferences.isLatestPlaybackSettingsBeforeCutoff() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The Boolean is unboxed for setMenuItemVisible, so passing null throws a
     * NullPointerException.
     */
    public ToolbarBuilder setEditVisible(final Boolean visible) {
        setMenuItemVisible(AppResources.Id.menu_edit, visible);

        return this;
    }

    public ToolbarBuilder setMoreSettingsVisible(final boolean visible) {
        setMenuItemVisible(AppResources.Id.menu_more_settings, visible);

        return this;
    }

    public ToolbarBuilder setNotificationVisible(final boolean visible) {
        setMenuItemVisible(AppResources.Id.menu_notification, visible);

        return this;
    }
}
