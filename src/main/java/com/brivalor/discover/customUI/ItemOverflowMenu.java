/*
 * A popup menu anchored to a view and inflated from the overflow menu resource, which forwards
 * taps on its add-to-my-music and share items to an OverflowMenuListener. The visibility setters
 * return the menu so they can be chained.
 */
package com.brivalor.discover.customUI;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.tortenia.brivalor.android.AppResources;

public class ItemOverflowMenu extends PopupMenu {

    public ItemOverflowMenu(Context context, View anchor, OverflowMenuListener listener) {
        super(context, anchor, Gravity.CENTER);
        getMenuInflater().inflate(AppResources.MenuIds.popup_mih_overflow, getMenu());
        setOnMenuItemClickListener(menuItem -> handleMenuItemClick(listener, menuItem));
    }

    /**
     * Returns true only for the two known IDs. Any other item is reported as unhandled and left to
     * default processing.
     */
    private static boolean handleMenuItemClick(OverflowMenuListener listener, MenuItem item) {
        if (item.getItemId() == AppResources.Id.menu_add_to_my_music) {
            listener.onAddToMyMusic();
            return true;
        }

        if (item.getItemId() == AppResources.Id.menu_share) {
            listener.onShare();
            return true;
        }

        return false;
    }

    /**
     * Relies on the inflated menu containing this ID, because findItem gives null otherwise. The
     * same holds for the share item below.
     */
    public ItemOverflowMenu setAddToMyMusicVisible(boolean visible) {
        getMenu().findItem(AppResources.Id.menu_add_to_my_music).setVisible(visible);
        return this;
    }

    public ItemOverflowMenu setShareVisible(boolean visible) {
        getMenu().findItem(AppResources.Id.menu_share).setVisible(visible);
        return this;
    }

    public interface OverflowMenuListener {

        void onAddToMyMusic();

        void onShare();

    }

}
