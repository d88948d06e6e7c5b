/*
 * Shows a popup menu anchored to the clicked view. Each click builds a new PopupMenu and inflates
 * it from menuResId. Item selections go to the listener given at construction, which subclasses
 * can also reach through the protected fields.
 */
package com.brivalor.ui.listener;

import android.content.Context;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class PopupMenuClickListener implements View.OnClickListener {
    protected Context context;
    protected int menuResId;
    protected PopupMenu.OnMenuItemClickListener listener;

    public PopupMenuClickListener(Context context, PopupMenu.OnMenuItemClickListener listener, int menuResId) {
        this.context = context;
        this.listener = listener;
        this.menuResId = menuResId;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(context, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(menuResId, popup.getMenu());
        popup.setOnMenuItemClickListener(listener);

        popup.show();
    }
}
