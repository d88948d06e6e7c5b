package com.brivalor.ui.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.koin.java.KoinJavaComponent;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Notification centre: once signed in, the bell on Discover's toolbar opens the centre, whose
 *  tabs are the ones the server lists and whose pages list the server's messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class NotificationListFragmentTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String ok = "{\"status\":{\"type\":\"OK\"},\"data\":";
                if (path.equals("/v1/notify/tabs/list")) {
                    return new MockResponse().setBody(ok + "{\"has_new\":true,\"tabs\":[{\"name\":\"Notices\",\"type\":\"notice\",\"has_new\":true}]}}");
                } else if (path.equals("/v1/notify/messages/list")) {
                    return new MockResponse().setBody(ok + "{\"offset\":\"null\",\"messages\":[{\"id\":\"m1\","
                            + "\"title\":\"New album out now\",\"body\":\"Listen first\",\"cover\":\"https://img.example/a.jpg\",\"datetime\":1700000000}]}}");
                }
                return new MockResponse().setBody(ok + "{}}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 800 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void bellListsTheServersMessages() throws Exception {
        MainActivity activity = SignedInApp.open(server);
        // The completed sign-in reads the tabs.
        waitFor(() -> !KoinJavaComponent.<UserInfo>get(UserInfo.class).getNotificationTabs().isEmpty());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        activity.findViewById(ResourceIds.ViewIds.tab_discover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment discover = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        Toolbar toolbar = discover.requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.menu_notification).getActionView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment centre = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        assertTrue(String.valueOf(centre), centre instanceof NotificationListFragment);

        View root = centre.getView();
        for (int i = 0; i < 800 && find(root, "New album out now") == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            // the list lays out its rows
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        // The tab strip stands in the main screen's header.
        assertNotNull("tab not shown", find(activity.findViewById(R.id.layout_header), "Notices"));
        assertNotNull("message not listed", find(centre.getView(), "New album out now"));
    }

    /** Signs in, and opens the message centre from Discover's toolbar, as a finger does; gives the
     *  page then shown. */
    private Fragment openMessageCentre() throws Exception {
        MainActivity activity = SignedInApp.open(server);
        waitFor(() -> !KoinJavaComponent.<UserInfo>get(UserInfo.class).getNotificationTabs().isEmpty());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        SignedInApp.touch(activity.findViewById(ResourceIds.ViewIds.tab_discover));
        SignedInApp.settle();
        Toolbar toolbar = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView().findViewById(R.id.toolbar);
        SignedInApp.touch(toolbar.getMenu().findItem(R.id.menu_notification).getActionView());
        SignedInApp.settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    /** At a phone's size the message pager has the centre's page: no empty suggestion list above it
     *  takes half, and no login spinner shows while signed in. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void theMessagesTakeThePage() throws Exception {
        Fragment centre = openMessageCentre();
        assertTrue(String.valueOf(centre), centre instanceof NotificationListFragment);
        View root = centre.requireView();
        SignedInApp.waitFor(() -> SignedInApp.find(root, "New album out now").isShown());

        assertTrue("message not shown", SignedInApp.find(root, "New album out now").isShown());
        assertFalse("login spinner shown", root.findViewById(R.id.view_login_progress).isShown());
        View pager = root.findViewById(R.id.view_pager);
        assertTrue(pager.getHeight() + " of " + root.getHeight(), pager.getHeight() > root.getHeight() * 9 / 10);
    }

    /** A message whose event has a title but no start time is listed like any other. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aMessageWhoseEventHasNoStartTimeIsListed() throws Exception {
        Dispatcher tabs = server.getDispatcher();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (!request.getRequestUrl().encodedPath().equals("/v1/notify/messages/list")) return tabs.dispatch(request);
                return new MockResponse().setBody("{\"status\":{\"type\":\"OK\"},\"data\":{\"offset\":\"null\",\"messages\":[{\"id\":\"m2\","
                        + "\"title\":\"Live tonight\",\"body\":\"Doors at 7\",\"cover\":\"https://img.example/b.jpg\",\"datetime\":1700000000,\"event_info\":{\"title\":\"Summer gig\"}}]}}");
            }
        });
        View root = openMessageCentre().requireView();
        SignedInApp.waitFor(() -> SignedInApp.find(root, "Live tonight").isShown());
        assertNotNull("message not listed", SignedInApp.find(root, "Live tonight"));
        assertTrue(SignedInApp.find(root, "Live tonight").isShown());
    }
}
