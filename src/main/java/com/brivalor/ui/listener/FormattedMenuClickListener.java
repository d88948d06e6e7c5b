/*
 * Shows a popup menu anchored on the clicked view on each click. It inflates the inherited menu
 * resource, attaches the inherited item listener, and fills the first item's title with titleArg
 * before showing the menu.
 */
package com.brivalor.ui.listener;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class FormattedMenuClickListener extends PopupMenuClickListener {

    private String titleArg;

    public FormattedMenuClickListener(Context context, PopupMenu.OnMenuItemClickListener listener, int menuResId, String titleArg) {
        super(context, listener, menuResId);
        this.titleArg = titleArg;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(context, v);
        popupMenu.getMenuInflater().inflate(menuResId, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(listener);

        // Only item 0 is formatted. A title "Share %s" with titleArg "Jazz" becomes "Share Jazz",
        // and a title without a format specifier stays unchanged.
        MenuItem item = popupMenu.getMenu().getItem(0);
        item.setTitle(String.format(item.getTitle().toString(), titleArg));
        popupMenu.show();
    }
}
