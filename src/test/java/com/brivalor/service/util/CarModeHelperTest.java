package com.brivalor.service.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.car.app.connection.CarConnection;
import org.robolectric.RuntimeEnvironment;

import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.audio2.AppType;

/** Car detection: the car host's projection state and the mode the app was opened in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarModeHelperTest {

    /** The Android Auto host answers the car-connection query with this state. */
    public static class CarHostProvider extends ContentProvider {
        static int state = CarConnection.CONNECTION_TYPE_PROJECTION;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"CarConnectionState"});
            cursor.addRow(new Object[]{state});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void tearDown() {
        KKApp.logoutReason = AppType.DEFAULT;
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(50); } catch (InterruptedException ignored) { }
        }
    }

    @Test
    public void projectionFromCarHostCountsAsConnectedOtherStatesDoNot() throws Exception {
        Robolectric.setupContentProvider(CarHostProvider.class, "androidx.car.app.connection");
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();

        CarModeHelper.Companion.observeCarConnection(activity, activity);
        settle();
        // the car host is asked on a background thread
        SignedInApp.waitFor(CarModeHelper.Companion::isCarConnected);
        assertTrue(CarModeHelper.Companion.isCarConnected());
        assertTrue(CarModeHelper.Companion.isAnyCarMode());

        CarHostProvider.state = CarConnection.CONNECTION_TYPE_NOT_CONNECTED;
        RuntimeEnvironment.getApplication().sendBroadcast(
                new android.content.Intent(CarConnection.ACTION_CAR_CONNECTION_UPDATED));
        settle();
        SignedInApp.waitFor(() -> !CarModeHelper.Companion.isCarConnected());
        assertFalse(CarModeHelper.Companion.isCarConnected());
        CarHostProvider.state = CarConnection.CONNECTION_TYPE_PROJECTION;
    }

    @Test
    public void openedModeDecidesCarModeButPlainAutomotiveIsNotAnyCarMode() {
        KKApp.logoutReason = AppType.CAR;
        assertTrue(CarModeHelper.Companion.isCarMode());
        assertTrue(CarModeHelper.Companion.isAnyCarMode());

        KKApp.logoutReason = AppType.CAR_SCREEN;
        assertTrue(CarModeHelper.Companion.isCarScreen());
        assertTrue(CarModeHelper.Companion.isAnyCarMode());

        KKApp.logoutReason = AppType.AUTOMOTIVE_CAR;
        assertTrue(CarModeHelper.Companion.isAutomotive());
        assertTrue(CarModeHelper.Companion.isAnyCarMode());

        KKApp.logoutReason = AppType.AUTOMOTIVE;
        assertTrue(CarModeHelper.Companion.isAutomotive());
        assertFalse(CarModeHelper.Companion.isAutomotiveCar());
        assertEquals(CarModeHelper.Companion.isCarConnected(), CarModeHelper.Companion.isAnyCarMode());
    }
}
