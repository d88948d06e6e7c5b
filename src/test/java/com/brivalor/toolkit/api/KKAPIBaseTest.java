package com.brivalor.toolkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The legacy layer: a KKAPIBase request goes to the local server that the setting
 * brivalor.api.url names, and its parsed answer reaches the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KKAPIBaseTest {
	private final MockWebServer server = new MockWebServer();

	private static class AlbumNameAPI extends KKAPIBase {
		String albumName;

		void start(int albumId) {
			KKAPIRequest request = new KKAPIRequest("https://ds.legacy.example/album_more.php", null);
			request.addGetParam("album", String.valueOf(albumId));
			execute(request);
		}

		@Override
		protected int parse(String content) {
			try {
				albumName = new JSONObject(content).getJSONObject("info").getString("album_name");
				return 0;
			} catch (Exception e) {
				return -103;
			}
		}
	}

	@After
	public void tearDown() throws Exception {
		System.clearProperty("brivalor.api.url");
		server.shutdown();
	}

	@Test
	public void requestReachesLocalServerAndListenerGetsParsedAnswer() throws Exception {
		server.enqueue(new MockResponse().setBody("{\"info\":{\"album_name\":\"Blue\"}}"));
		server.start();
		System.setProperty("brivalor.api.url", server.url("/").toString());

		final boolean[] completed = {false};
		AlbumNameAPI api = new AlbumNameAPI();
		api.setAPIListener(new KKAPIListener() {
			@Override
			public void onAPIComplete() {
				completed[0] = true;
			}
		});
		api.start(7);

		RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
		assertEquals("/album_more.php?album=7", request.getPath());
		for (int i = 0; i < 400 && !completed[0]; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(completed[0]);
		assertEquals("Blue", api.albumName);
	}
}
