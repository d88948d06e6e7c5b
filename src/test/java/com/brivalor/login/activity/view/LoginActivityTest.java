package com.brivalor.login.activity.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.login.child.prelogin.view.PreLoginFragment;
import com.brivalor.login.child.signup.view.SignUpSuccessFragment;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.activity.WebViewActivity;
import com.brivalor.ui.tellus.TellUsActivity;
import com.tortenia.brivalor.android.AppResources;
import com.tortenia.brivalor.android.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The login screen: opens on the pre-login page; signing in through the account page (KKID)
 *  opens the main screen and keeps the sign-in; a refused sign-in shows why. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class LoginActivityTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> requests = new ArrayList<>();
    /** The account server's answer to the next KKID code exchange. */
    private volatile String kkidAnswer;

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    /** The login server of the test: the KKID code exchange and the login answer as given. */
    private void serve(String kkidAnswer, String loginAnswer) throws Exception {
        this.kkidAnswer = kkidAnswer;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getPath() + " " + request.getBody().readUtf8());
                if (request.getPath().startsWith("/v1/kkidc_prelogin")) {
                    return new MockResponse().setBody(LoginActivityTest.this.kkidAnswer);
                }
                if (request.getPath().startsWith("/v1/login")) {
                    return new MockResponse().setBody(loginAnswer);
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
    }

    /** A login answer: signed in (status 2) with a session id, at the device's time. */
    public static String loginAnswer(int status) {
        return "{\"status\":" + status + ",\"login_msg\":\"\",\"sid\":\"SID0123456789abcdef\",\"uid\":\"u1\","
                + "\"msno\":7,\"now_time\":" + System.currentTimeMillis() / 1000 + ",\"major_version\":\"0\","
                + "\"minor_version\":\"0\",\"ver\":\"9\",\"accept_lang\":\"en\",\"search_type\":\"1\","
                + "\"update_msg\":\"\",\"update_msg2\":\"\",\"service_region_code\":\"JP\",\"top_result_type\":\"\","
                + "\"dl_host\":\"h\",\"cpl_init_state\":1}";
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 800 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static UserInfo user() {
        return KoinJavaComponent.get(UserInfo.class);
    }

    private String request(String path) {
        for (String request : requests) {
            if (request.startsWith(path)) return request;
        }
        return null;
    }

    /** The browser comes back with a brivalor://kkid link: the launcher hands it on, and the
     *  login screen it opens goes on from there. */
    private static LoginActivity backFromBrowser(String link) throws InterruptedException {
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Intent toLogin = nextStarted(Robolectric.buildActivity(HomeActivity.class, callback).setup().get());
        return Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
    }

    /** From the launcher, the login button opens the account page; it sends the browser back
     *  with a code and the state the app gave it. */
    private LoginActivity signInThroughAccountPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                nextStarted(Robolectric.buildActivity(HomeActivity.class).setup().get())).setup().get();
        ShadowLooper.idleMainLooper();
        login.findViewById(AppResources.Id.button_login).performClick();
        Uri page = Uri.parse(nextStarted(login).getStringExtra("extra_uri"));
        return backFromBrowser("brivalor://kkid/login?code=C9&state=" + Uri.encode(page.getQueryParameter("state")));
    }

    private LoginActivity start(Intent intent) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private Fragment page(LoginActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(AppResources.Id.sub_fragment);
    }

    @Test
    public void opensOnPreLoginPageFullscreen() {
        LoginActivity activity = start(new Intent());
        assertTrue(page(activity) instanceof PreLoginFragment);
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    public void signInButtonStandsOnScreenWithItsWordAndOpensTheLoginPage() {
        LoginActivity activity = start(new Intent());
        View root = activity.getWindow().getDecorView();
        TextView login = root.findViewById(AppResources.Id.button_login);
        Rect box = onScreen(login);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertTrue(login.getWidth() > 0 && login.getHeight() > 0 && onScreen(root).contains(box));
        assertEquals("Log in", login.getText().toString());
        for (int other : new int[] {AppResources.Id.button_sign_up, AppResources.Id.button_guest_login}) {
            assertFalse(Rect.intersects(box, onScreen(root.findViewById(other))));
        }

        login.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("extra_uri").contains("/auth/v2/authorize"));
    }

    @Test
    public void signInWithAccountAndPasswordOpensMainAndKeepsTheSignIn() throws Exception {
        serve("{\"status\":{\"type\":\"OK\"},\"data\":{\"uid\":\"me@example.com\",\"passwd_md5\":\"5f4dcc3b\"}}",
                loginAnswer(2));

        Intent main = nextStarted(signInThroughAccountPage());

        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(request("/v1/kkidc_prelogin").contains("auth_code=C9"));
        String login = request("/v1/login");
        assertTrue(login, login.contains("uid=me%40example.com") && login.contains("passwd=5f4dcc3b"));
        // What the next start reads: the session token, the account and its password MD5.
        assertEquals("SID0123456789abcdef", PreferenceManager2.getUserSettings().getLoginToken());
        assertEquals("me@example.com", PreferenceManager2.getUserSettings().getLoginUid());
        assertEquals("5f4dcc3b", PreferenceManager2.getUserSettings().getPasswordMd5());
        assertTrue(user().isLoggedIn());
    }

    @Test
    public void theNextStartKeepsTheSignedInMemberAndMakesThePlayer() throws Exception {
        serve("{\"status\":{\"type\":\"OK\"},\"data\":{\"uid\":\"me@example.com\",\"passwd_md5\":\"5f4dcc3b\"}}",
                SignedInApp.loginAnswer());
        assertEquals(MainActivity.class.getName(), nextStarted(signInThroughAccountPage()).getComponent().getClassName());

        // The app ends and starts again.
        Application app = RuntimeEnvironment.getApplication();
        app.onTerminate();
        app.onCreate();

        assertEquals("u1", user().getUid());
        assertEquals(5150L, user().getExpireTime());
        assertEquals("ENC5150", user().getUserToken());
        assertEquals("SID0123456789abcdef", user().getSessionId());
        assertNotNull(BRIVALORService.getPlayer());
    }

    @Test
    public void refusedSignInShowsTheServerMessageAndStaysOnLogin() throws Exception {
        serve("{\"status\":{\"type\":\"Error\",\"message\":\"Wrong password\"},\"data\":{}}", loginAnswer(2));

        LoginActivity login = signInThroughAccountPage();
        for (int i = 0; i < 800 && !KKApp.dialogQueue.isShowingDialog(com.brivalor.service.R.id.notification_failed_to_kkid_prelogin); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = KKApp.dialogQueue.getCurrentDialog();
        assertEquals("Wrong password", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(request("/v1/login"));
        assertEquals("", PreferenceManager2.getUserSettings().getLoginToken());
        assertFalse(user().isLoggedIn());
    }

    /** Waits until the dialog queue shows the dialog of the given id, and returns it. */
    private static AlertDialog dialogShown(int id) throws InterruptedException {
        for (int i = 0; i < 800 && !KKApp.dialogQueue.isShowingDialog(id); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(KKApp.dialogQueue.isShowingDialog(id));
        return KKApp.dialogQueue.getCurrentDialog();
    }

    @Test
    public void wrongPasswordAtLoginShowsThePasswordErrorAndStaysOnLogin() throws Exception {
        serve("{\"status\":{\"type\":\"OK\"},\"data\":{\"uid\":\"me@example.com\",\"passwd_md5\":\"bad\"}}",
                "{\"status\":-2,\"login_msg\":\"Wrong password\"}");

        LoginActivity login = signInThroughAccountPage();
        AlertDialog dialog = dialogShown(com.brivalor.service.R.id.notification_password_error);

        assertEquals("Password error", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(request("/v1/login").contains("passwd=bad"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(user().isLoggedIn());
    }

    @Test
    public void leadingPageOfTheLoginShowsAfterTheSignIn() throws Exception {
        String page = "\"leading_page_list\":[{\"event_id\":5,\"event_title\":\"Welcome back\",\"event_body\":\"b\","
                + "\"event_url\":\"\",\"event_button_list\":[],\"event_type\":\"text\",\"event_subtitle\":\"s\","
                + "\"event_background\":\"\"}],";
        serve("{\"status\":{\"type\":\"OK\"},\"data\":{\"uid\":\"me@example.com\",\"passwd_md5\":\"5f4dcc3b\"}}",
                loginAnswer(2).replace("{\"status\"", "{" + page + "\"status\""));

        LoginActivity login = signInThroughAccountPage();
        for (int i = 0; i < 800 && !KKApp.dialogQueue.isShowingDialog(com.brivalor.service.R.id.notification_leading_page); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();

        Fragment dialog = login.getSupportFragmentManager().findFragmentByTag("alertDialog");
        assertTrue(String.valueOf(dialog), dialog instanceof com.brivalor.ui.leadingpage.LeadingPageDialog);
        assertEquals("Welcome back", ((TextView) ((androidx.fragment.app.DialogFragment) dialog).requireDialog().findViewById(AppResources.Id.label_leading_title)).getText().toString());
    }

    @Test
    public void loginScreenShowsNoTestControlsOutsideDebugMode() {
        View root = start(new Intent()).getWindow().getDecorView();
        for (int id : new int[] {AppResources.Id.spinner_environment, AppResources.Id.button_auto_test_variant,
                AppResources.Id.button_monkey_test_variant, AppResources.Id.button_visitor_variant,
                AppResources.Id.button_oauth_test_refresh_env, AppResources.Id.button_refresh_env}) {
            assertFalse(String.valueOf(id), root.findViewById(id).isShown());
        }
        assertTrue(root.findViewById(AppResources.Id.button_login).isShown());
    }

    @Test
    public void signingOutInSettingsReturnsToLoginAndForgetsTheSignIn() throws Exception {
        SignedInApp.signIn(server);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showSettings();
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(AppResources.Id.view_recycler);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();

        main.findViewById(AppResources.Id.button_sign_in).performClick();

        Intent login = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("callback://kkid/show_login_options", login.getStringExtra("extra_protocol_callback"));
        assertTrue(main.isFinishing());
        assertEquals("", PreferenceManager2.getUserSettings().getLoginToken());
        assertEquals("", PreferenceManager2.getUserSettings().getPasswordMd5());
        assertTrue(PreferenceManager2.getUserSettings().isLogoutByManual());
    }

    @Test
    public void signUpShowsTheSignUpSuccessPageAfterTheSignInThenTellUs() throws Exception {
        serve("{\"status\":{\"type\":\"OK\"},\"data\":{\"uid\":\"new@example.com\",\"passwd_md5\":\"5f4dcc3b\"}}",
                loginAnswer(2));
        LoginActivity login = start(nextStarted(Robolectric.buildActivity(HomeActivity.class).setup().get()));
        login.findViewById(AppResources.Id.button_sign_up).performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // The sign-up page sends the browser back to authorize the new account, then to sign in.
        LoginActivity authorizing = backFromBrowser("brivalor://kkid/signup?state="
                + Uri.encode(PreferenceManager2.getUserSettings().getKkidState()));
        Uri signInPage = Uri.parse(nextStarted(authorizing).getStringExtra("extra_uri"));
        LoginActivity signedIn = backFromBrowser("brivalor://kkid/login?code=C9&state="
                + Uri.encode(signInPage.getQueryParameter("state")));
        for (int i = 0; i < 800 && !(page(signedIn) instanceof SignUpSuccessFragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertTrue(String.valueOf(page(signedIn)), page(signedIn) instanceof SignUpSuccessFragment);
        assertFalse(PreferenceManager2.getUserSettings().isShowSignUpSuccess());
        // the page says the account was made
        View success = page(signedIn).requireView();
        assertEquals(signedIn.getString(com.brivalor.service.R.string.sign_up_success_title),
                ((TextView) success.findViewById(AppResources.Id.label_title)).getText().toString());
        assertTrue(success.findViewById(AppResources.Id.image_success_picture).getHeight() > 0);
        page(signedIn).requireView().findViewById(AppResources.Id.button_tell_us).performClick();
        assertEquals(TellUsActivity.class.getName(), nextStarted(signedIn).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void aSignUpWhoseSignInIsRefusedLeavesTheNextSignInOnMain() throws Exception {
        serve("{\"status\":{\"type\":\"Error\",\"message\":\"This e-mail address already has an account\"},\"data\":{}}",
                loginAnswer(2));
        LoginActivity login = start(nextStarted(Robolectric.buildActivity(HomeActivity.class).setup().get()));
        SignedInApp.touch(login.findViewById(AppResources.Id.button_sign_up));
        assertEquals(WebViewActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        // The account is made; its sign-in is refused.
        LoginActivity authorizing = backFromBrowser("brivalor://kkid/signup?state="
                + Uri.encode(PreferenceManager2.getUserSettings().getKkidState()));
        Uri signInPage = Uri.parse(nextStarted(authorizing).getStringExtra("extra_uri"));
        LoginActivity refused = backFromBrowser("brivalor://kkid/login?code=C9&state="
                + Uri.encode(signInPage.getQueryParameter("state")));
        dialogShown(com.brivalor.service.R.id.notification_failed_to_kkid_prelogin);
        KKApp.dialogQueue.getCurrentDialog().dismiss();
        ShadowLooper.idleMainLooper();

        // Log in with another account: the main screen, not the sign-up success page.
        kkidAnswer = "{\"status\":{\"type\":\"OK\"},\"data\":{\"uid\":\"old@example.com\",\"passwd_md5\":\"5f4dcc3b\"}}";
        SignedInApp.touch(refused.findViewById(AppResources.Id.button_login));
        Uri page = Uri.parse(nextStarted(refused).getStringExtra("extra_uri"));
        LoginActivity signedIn = backFromBrowser("brivalor://kkid/login?code=C10&state=" + Uri.encode(page.getQueryParameter("state")));
        Intent next = nextStarted(signedIn);

        assertFalse(String.valueOf(page(signedIn)), page(signedIn) instanceof SignUpSuccessFragment);
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(request("/v1/kkidc_prelogin").contains("auth_code=C9"));
    }
}
