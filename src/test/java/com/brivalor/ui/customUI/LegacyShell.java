package com.brivalor.ui.customUI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.fragment.MainSubFragment;
import com.tortenia.brivalor.android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The older generation's tab shell for the tests. The tree holds no activity that places
 * MainSubFragment (the intents that carry "sub_fragment_type" name MainActivity, which is this
 * generation's shell), so a test shows a tab the way the old shell did: a BrivaLorActivity with the
 * now-playing menu that puts MainSubFragment, with the intent's extras as its arguments, in
 * sub_fragment once the legacy service has started.
 */
public class LegacyShell extends KKNowPlayingMenuActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.BrivaLorActivityTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_content);
    }

    /** The tab is placed once the service has started, as NowPlayingActivity places its page. */
    @Override
    protected void onServiceStarted() {
        super.onServiceStarted();
        if (getSupportFragmentManager().findFragmentById(R.id.sub_fragment) == null) {
            MainSubFragment tab = new MainSubFragment();
            tab.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.sub_fragment, tab).commitNow();
        }
    }

    /** The shell opened on a tab: 0 My Library, 1 Explore, 2 People, 3 Search, 4 Settings. */
    public static Intent tab(int subFragmentType) {
        return new Intent(RuntimeEnvironment.getApplication(), LegacyShell.class).putExtra("sub_fragment_type", subFragmentType);
    }

    /**
     * Runs the BrivaLorService that a legacy screen asked Android to start, as Android would, and
     * waits until it has started (its database, player and controllers made).
     */
    public static BrivaLorService runStartedService() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && (started.getComponent() == null
                || !started.getComponent().getClassName().equals(BrivaLorService.class.getName())));
        if (started == null) {
            throw new AssertionError("no screen asked to start BrivaLorService");
        }
        BrivaLorService service = Robolectric.buildService(BrivaLorService.class, started).create().startCommand(0, 1).get();
        for (int i = 0; i < 1000 && !BrivaLorService.isRunning(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return service;
    }

    /**
     * Starts server as the API's address: it answers what others answers (null when the request is
     * not one of its), else a ticket for song 42 with its stream on the server, and "audio" to the
     * rest. The device has free storage and a media engine that knows any stream.
     */
    public static void serve(MockWebServer server, Function<RecordedRequest, MockResponse> others) throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse answer = others.apply(request);
                if (answer != null) {
                    return answer;
                }
                if (request.getPath().startsWith("/ticket2.php")) {
                    return new MockResponse().setBody("{\"BRIVALOR\":{\"status\":1,\"song_id\":42,\"song_name\":\"Blue Morning\",\"mtime\":5,\"song_is_tdl\":1,"
                            + "\"brivalor_dl_url_list\":{\"brivalor_dl_url\":[{\"name\":\"mp3_128k_kkdrm1\",\"url\":\""
                            + server.url("/stream/42.mp3") + "\"}]}}}");
                }
                return new MockResponse().setBody("audio");
            }
        });
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        ShadowStatFs.registerStats("/data", 100000, 100000, 100000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200000, 0));
    }

    /** Lets background requests and the main looper finish their work. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The page a tab shows now (the top of MainSubFragment's own stack). */
    public static Fragment page(LegacyShell shell) {
        Fragment tab = shell.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        return tab.getChildFragmentManager().findFragmentById(R.id.sub_fragment);
    }

    /** The words a view and its children show. */
    public static List<String> texts(View view) {
        List<String> words = new ArrayList<>();
        if (view instanceof TextView) {
            words.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                words.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return words;
    }

    /** The words each row of a list shows (its headers and footers left out). */
    public static List<String> rows(ListView list) {
        Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(String.join(" ", texts(adapter.getView(i, null, list))).trim());
        }
        return rows;
    }

    /** The rows of a page's list. */
    public static List<String> rows(Fragment page) {
        return rows((ListView) page.getView().findViewById(com.brivalor.library.R.id.listview));
    }

    /** Taps the first row of a page's list (a header too) that shows the text, once it shows. */
    public static void tapRow(Fragment page, String text) throws InterruptedException {
        ListView list = page.getView().findViewById(com.brivalor.library.R.id.listview);
        SignedInApp.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return true;
            }
            return false;
        });
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(text)) {
                if (i < list.getHeaderViewsCount() && row.hasOnClickListeners()) {
                    row.performClick();
                } else {
                    list.performItemClick(row, i, adapter.getItemId(i));
                }
                settle();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }
}
