package com.brivalor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.ListView;

import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.customUI.LegacyShell;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The nearby place picker (started by its intent; nothing in the app opens it): it lists the
 *  places near the phone's last known location, searches them, and hands the one picked to the
 *  share screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class LBSListActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath());
                String name = request.getPath().contains("query=") ? "Lake Park" : "Corner Cafe";
                return new MockResponse().setBody("{\"meta\":{\"code\":200},\"response\":{\"venues\":[{\"name\":\"" + name + "\","
                        + "\"location\":{\"lat\":25.04,\"lng\":121.56,\"distance\":120}}]}}");
            }
        });
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        ShadowStatFs.registerStats("/data", 100000, 100000, 100000);
        SignedInApp.signIn(server);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    /** The legacy service runs (as any screen of the older generation starts it) and the picker opens. */
    private LBSListActivity openPicker() throws InterruptedException {
        Robolectric.buildActivity(LegacyShell.class, LegacyShell.tab(0)).setup();
        LegacyShell.runStartedService();
        LBSListActivity picker = Robolectric.buildActivity(LBSListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LBSListActivity.class)).setup().get();
        LegacyShell.settle();
        return picker;
    }

    @Test
    public void listsThePlacesNearbySearchesAndHandsThePickedOneToTheShare() throws Exception {
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(25.03);
        here.setLongitude(121.55);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        LBSListActivity picker = openPicker();
        SignedInApp.waitFor(() -> "Corner Cafe 120 m".equals(LegacyShell.rows((ListView) picker.findViewById(com.brivalor.library.R.id.listview)).get(0)));
        assertTrue(String.valueOf(requests), requests.stream().anyMatch(p -> p.startsWith("/v2/venues/search") && p.contains("ll=25.03,121.55")));
        ListView list = picker.findViewById(com.brivalor.library.R.id.listview);
        assertEquals("Corner Cafe 120 m", LegacyShell.rows(list).get(0));

        ((EditText) picker.findViewById(R.id.text_search)).setText("  park ");
        picker.findViewById(R.id.button_search).performClick();
        LegacyShell.settle();
        SignedInApp.waitFor(() -> "Lake Park 120 m".equals(LegacyShell.rows(list).get(0)));
        assertTrue(requests.stream().anyMatch(p -> p.contains("query=park")));
        assertEquals("Lake Park 120 m", LegacyShell.rows(list).get(0));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent share = shadowOf(picker).getNextStartedActivity();
        assertEquals(SnsShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Lake Park", share.getStringExtra("location_name"));
        assertEquals(25.04, share.getDoubleExtra("latitude", 0), 0.0001);
        SnsShareActivity sharing = Robolectric.buildActivity(SnsShareActivity.class, share).create().get();
        Intent chooser = shadowOf(sharing).getNextStartedActivity();
        assertEquals("Lake Park", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withoutAKnownLocationItSaysSoAndAsksNothing() throws Exception {
        LBSListActivity picker = openPicker();
        assertTrue(requests.stream().noneMatch(p -> p.startsWith("/v2/venues/search")));
        assertTrue(LegacyShell.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(picker.getString(R.string.alert_cannot_get_location)));
    }
}
