/*
 * Connects a start-side navigation drawer to a button in the toolbar and sets the drawer's width
 * from the window. The constructor stores the views and the listener, then configures them once.
 * Later calls open, close or query the drawer at Gravity.START.
 */
package com.brivalor.feature.carmode.v4.view.controller;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.R;

public class CarModeDrawerController {
    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    private DrawerLayout.DrawerListener drawerListener;

    public CarModeDrawerController(Toolbar toolbar,
                                   DrawerLayout drawerLayout,
                                   NavigationView navigationView,
                                   DrawerLayout.DrawerListener drawerListener) {
        this.toolbar = toolbar;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.drawerListener = drawerListener;
        // Runs after every field is assigned, because it reads all of them. The toolbar must
        // contain a view with id button_drawer, or findViewById returns null and the call below
        // throws.
        this.initViews();
    }

    private void initViews() {
        toolbar.findViewById(R.id.button_drawer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarModeDrawerController.this.openDrawer();
            }
        });
        navigationView.setFitsSystemWindows(false);
        drawerLayout.addDrawerListener(drawerListener);

        // Drawer spans the screen width minus a fixed offset
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams)navigationView.getLayoutParams();
        // The width is computed once here and is not updated if the window width changes later.
        // For example, a current width of 1080 px minus an offset of 168 px gives a 912 px drawer.
        params.width = WindowSizeHelper.currentWidth - drawerLayout
                .getContext()
                .getResources()
                .getDimensionPixelSize(R.dimen.carmode_drawer_offset);
        navigationView.setLayoutParams(params);
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.START);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.START);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }
}
