package com.brivalor.mylibrary.view;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.discover.v5.podcast.fragment.PodcastEpisodeFragment;
import com.brivalor.feature.podcast.PodcastDownloadProvider;
import com.brivalor.service.podcast.PodcastDownloadService;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.AppResources;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Podcast downloads: the episode page's menu downloads the episode through media3's download
 *  service, My Library's offline podcasts list it, its collected icon takes it out of the
 *  collection, and the row's menu deletes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PodcastDownloadTest {
    private final MockWebServer server = new MockWebServer();
    private ServiceController<PodcastDownloadService> service;
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    /** Waits (downloads and requests run off the main thread) until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800 && !condition.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertTrue(condition.call());
    }

    /** The system hands the download service the start the app asked for. */
    private void deliverServiceStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = null;
        // (the starts of other services, such as the player's, are left to their tests)
        for (int i = 0; i < 800 && start == null; i++) {
            Intent next = shadowOf(app).getNextStartedService();
            if (next == null) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            } else if (PodcastDownloadService.class.getName().equals(next.getComponent().getClassName())) {
                start = next;
            }
        }
        assertNotNull(start);
        if (service == null) {
            service = Robolectric.buildService(PodcastDownloadService.class, start).create();
        }
        service.withIntent(start).startCommand(0, 1);
    }

    private static void clickText(View root, String text) {
        View item = MyLibraryFragmentTest.findText(root, text);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anEpisodeIsDownloadedListedAndDeleted() throws Exception {
        server.start();
        String audio = server.url("/audio/ep1.mp3").toString();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path);
                if (path.startsWith("/v1/episodes/ep1")) {
                    return json("{\"data\":{\"id\":\"ep1\",\"title\":\"Morning talk\",\"description\":\"About music\","
                            + "\"audio\":\"" + audio + "\",\"duration\":1800000,\"published_at\":1700000000,\"explicit\":false,"
                            + "\"has_playlist\":false,\"has_transcript\":false,\"channel\":{\"id\":\"ch1\",\"title\":\"Daily Talk\"}}}");
                }
                if (path.startsWith("/v1/me/episodes/saved")) return json("{\"data\":[{\"id\":\"ep1\",\"saved\":true}]}");
                if (path.startsWith("/audio/ep1.mp3")) return new MockResponse().setBody(new Buffer().write(new byte[48 * 1024]));
                return new MockResponse().setResponseCode(404);
            }
        });
        // the device is on a Wi-Fi network with internet, as downloads ask by default
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        MainActivity activity = SignedInApp.open(server);

        // the episode page's menu: Podcast download
        new KKProtocol(activity).execute("brivalor://podcast.episode/ep1");
        Fragment[] page = new Fragment[1];
        await(() -> (page[0] = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment)) instanceof PodcastEpisodeFragment
                && page[0].getView() != null && MyLibraryFragmentTest.findText(page[0].getView(), "Morning talk") != null);
        ((Toolbar) page[0].requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(AppResources.Id.menu_overflow, 0);
        Fragment[] menu = new Fragment[1];
        await(() -> (menu[0] = page[0].getChildFragmentManager().findFragmentByTag("PodcastEpisodeActionDialog")) != null
                && menu[0].getView() != null);
        clickText(menu[0].requireView(), activity.getString(R.string.podcast_download));

        // media3's download service fetches the episode's audio
        deliverServiceStart();
        DownloadIndex downloads = PodcastDownloadProvider.INSTANCE.getDownloadManager(activity).getDownloadIndex();
        await(() -> downloads.getDownload(audio) != null && downloads.getDownload(audio).state == Download.STATE_COMPLETED);

        // My Library, Offline podcasts: the episode is listed
        activity.showMyLibrary();
        ShadowLooper.idleMainLooper();
        MyLibraryFragmentTest.clickRow(MyLibraryFragmentTest.findRow(
                activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment), activity.getString(R.string.offline_podcasts)));
        Fragment[] list = new Fragment[1];
        await(() -> (list[0] = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment)) instanceof PodcastDownloadEpisodesFragment);
        await(() -> MyLibraryFragmentTest.findRow(list[0], "Morning talk") != null);
        // online, the list ends in its count footer, with no Go online row
        assertNotNull(MyLibraryFragmentTest.findRow(list[0], "1 Episode count"));
        View goOnline = SignedInApp.find(list[0].requireView(), activity.getString(R.string.go_online));
        assertTrue(goOnline == null || !goOnline.isShown());

        // the row's collected icon, then Remove
        View row = MyLibraryFragmentTest.findRow(list[0], "Morning talk");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        SignedInApp.touch(row.findViewById(R.id.image_collected));
        await(() -> KKApp.dialogQueue.getCurrentDialog() != null);
        SignedInApp.touch(KKApp.dialogQueue.getCurrentDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> requests.stream().anyMatch(r -> r.startsWith("DELETE /v1/me/episodes/ep1")));
        assertTrue(requests.toString(), requests.stream().noneMatch(r -> r.startsWith("PUT /v1/me/episodes/ep1")));

        // the row's menu: Delete podcast download
        row.findViewById(R.id.image_overflow_button).performClick();
        Fragment[] rowMenu = new Fragment[1];
        await(() -> (rowMenu[0] = activity.getSupportFragmentManager().findFragmentByTag("PodcastEpisodeActionDialog")) != null
                && rowMenu[0].getView() != null);
        clickText(rowMenu[0].requireView(), activity.getString(R.string.delete_podcast_download));
        deliverServiceStart();
        await(() -> downloads.getDownload(audio) == null);
        // the list shows it has no episodes
        await(() -> list[0].requireView().findViewById(R.id.layout_message_control).getVisibility() == View.VISIBLE
                && MyLibraryFragmentTest.findText(list[0].requireView(), activity.getString(R.string.empty_episode)) != null);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
