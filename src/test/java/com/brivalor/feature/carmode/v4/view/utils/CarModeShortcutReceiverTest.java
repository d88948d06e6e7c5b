package com.brivalor.feature.carmode.v4.view.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import org.robolectric.RuntimeEnvironment;

import com.brivalor.feature.carmode.v4.view.activity.CarModeMainActivity;
import com.brivalor.service.ResourceIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A broadcast to the receiver pins the car-mode shortcut; a second one only says it exists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarModeShortcutReceiverTest {

    @Test
    public void broadcastPinsShortcutOnceThenReportsItExists() {
        Application app = RuntimeEnvironment.getApplication();
        ShortcutManager manager = app.getSystemService(ShortcutManager.class);
        shadowOf(manager).setIsRequestPinShortcutSupported(true);

        new CarModeShortcutReceiver().onReceive(app, new Intent("any"));

        List<ShortcutInfo> pinned = manager.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        assertEquals("static_carmode", pinned.get(0).getId());
        assertEquals(CarModeMainActivity.class.getName(), pinned.get(0).getIntent().getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());

        new CarModeShortcutReceiver().onReceive(app, new Intent("any"));
        assertEquals(1, manager.getPinnedShortcuts().size());
        assertEquals(app.getString(ResourceIds.StringIds.car_mode_shortcut_already_exists), ShadowToast.getTextOfLatestToast());
    }
}
