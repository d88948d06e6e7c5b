package com.brivalor.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.brivalor.service.controller.LoginController;
import com.brivalor.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

/** The main screen of an app signed in as the app signs in: the account page's code goes through
 *  LoginController to /v1/kkidc_prelogin and /v1/login, whose replies (a premium member: status 2,
 *  sub status 1, uid "u1", msno 5150, encrypted msno "ENC5150", sid SID0123456789abcdef, content key
 *  "content-key") and the login's /common_options.php this class serves itself; every other request goes to the test's
 *  dispatcher (its queued answers, then 404, where it set none). Its API layers point at the test server (brivalor.api.url); what the pages' tests share. */
public final class SignedInApp {
    private SignedInApp() {
    }

    /** The login server's reply for the member above, at the device's time. */
    public static String loginAnswer() {
        return loginAnswer(2, 1);
    }

    /** The login server's reply for the member above, with another status and sub status (a plan
     *  that MembershipPlan.fromStatus maps them to). */
    public static String loginAnswer(int status, int subStatus) {
        return "{\"status\":" + status + ",\"sub_status\":" + subStatus + ",\"login_msg\":\"\",\"sid\":\"SID0123456789abcdef\",\"uid\":\"u1\","
                + "\"msno\":5150,\"encrypted_msno\":\"ENC5150\",\"now_time\":" + System.currentTimeMillis() / 1000
                + ",\"major_version\":\"0\",\"minor_version\":\"0\",\"ver\":\"9\",\"accept_lang\":\"en\","
                + "\"search_type\":\"1\",\"update_msg\":\"\",\"update_msg2\":\"\",\"service_region_code\":\"JP\","
                + "\"top_result_type\":\"\",\"dl_host\":\"h\",\"cpl_init_state\":1,\"lic_content_key\":\"content-key\"}";
    }

    /** Signs in and opens the main screen. */
    public static MainActivity open(MockWebServer server) throws IOException {
        signIn(server);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the server (its dispatcher set), unless the test did, and signs in through
     *  LoginController as the login screen does. */
    public static void signIn(MockWebServer server) throws IOException {
        signIn(server, 2, 1, "{}");
    }

    /** Signs in as above, the login replying with this status and sub status. */
    public static void signIn(MockWebServer server, int status, int subStatus) throws IOException {
        signIn(server, status, subStatus, "{}");
    }

    /** As signIn, with options as the login's /common_options.php reply. */
    public static void signIn(MockWebServer server, String options) throws IOException {
        signIn(server, 2, 1, options);
    }

    private static void signIn(MockWebServer server, int status, int subStatus, String options) throws IOException {
        Dispatcher own = server.getDispatcher();
        // A test that set no dispatcher gets its queued answers, then 404 rather than a wait.
        if (own instanceof QueueDispatcher) ((QueueDispatcher) own).setFailFast(true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getPath();
                if (path.startsWith("/v1/kkidc_prelogin")) {
                    return json("{\"status\":{\"type\":\"OK\"},\"data\":{\"uid\":\"me@example.com\",\"passwd_md5\":\"5f4dcc3b\"}}");
                }
                if (path.startsWith("/v1/login")) return json(loginAnswer(status, subStatus));
                if (path.startsWith("/common_options.php")) return json(options);
                return own.dispatch(request);
            }
        });
        System.setProperty("brivalor.api.url", server.url("/").toString());
        LoginController.INSTANCE.loginWithKkid("C9");
        for (int i = 0; i < 800 && (LoginController.INSTANCE.isLoginRunning() || !LoginController.INSTANCE.isLoggedIn()); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        if (!LoginController.INSTANCE.isLoggedIn()) throw new IllegalStateException("the sign-in did not complete");
    }

    /** Ends the test's server once the app's own login (a restarted app's, with the stored sign-in)
     *  has ended, so that none of it runs on into the next test's app. */
    public static void close(MockWebServer server) throws IOException {
        try {
            waitFor(() -> !LoginController.INSTANCE.isLoginRunning());
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    /** Lets a page slide in: draws the window's frames over a second (Robolectric draws none by itself). */
    public static void drawFrames(Activity activity) {
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(411, 891, Bitmap.Config.ARGB_8888)));
        }
    }

    /** Lets the requests of what was done come back and their answers show. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Lets the app work until condition holds (a view it reads not there yet counts as not), for at
     *  most twenty seconds: what arrives from the server or a background thread takes its time on a
     *  slow machine. The test's own assertion then says what was not reached. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException notYet) {
                // not shown yet
            }
            Thread.sleep(25);
        }
    }

    public static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** The text view under view that shows exactly text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger's tap at the centre of view's laid-out bounds, sent through its window: a view that
     *  lays out to nothing, lies off its window or under another view does not get it. */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger's drag of dy dp from the middle of view, sent through its window, held still before
     *  it lifts so that the page does not fling on. */
    public static void drag(View view, int dy) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f, dp = view.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, MotionEvent.ACTION_MOVE, x, y + i * dy * dp / 30, 0));
        }
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, x, y + dy * dp, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 600, MotionEvent.ACTION_UP, x, y + dy * dp, 0));
        settle();
    }

    /** A finger's touch on the overflow button of the toolbar, then on the item with this id in the
     *  menu that opens. */
    public static void touchMenuItem(Toolbar toolbar, int id) {
        ViewGroup actions = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ActionMenuView) actions = (ViewGroup) toolbar.getChildAt(i);
        }
        touch(actions.getChildAt(actions.getChildCount() - 1));
        PopupWindow menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        touch(find(menu.getContentView(), String.valueOf(toolbar.getMenu().findItem(id).getTitle())));
        // The list of the menu takes its item's click once the tap's pressed state has shown.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
