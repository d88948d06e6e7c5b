package app.protocol2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.util.protocol.KKProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The browser's brivalor://kkid/... redirect, run as the app runs protocols (KKProtocol). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class KkidProtocolExecutorTest {

    private Intent open(String url) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new KKProtocol(activity).execute(url);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginCallbackWithStoredStateOpensLoginWithAuthCode() {
        PreferenceManager2.getUserSettings().setKkidState("st1");
        Intent intent = open("brivalor://kkid/login?code=C9&state=st1");

        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("C9", intent.getStringExtra("auth_code"));
        assertEquals("callback://kkid/start_login", intent.getStringExtra("extra_protocol_callback"));
        // The state is single use.
        assertEquals("", PreferenceManager2.getUserSettings().getKkidState());
    }

    @Test
    public void callbacksWithWrongOrMissingStateOrCodeAreIgnored() {
        PreferenceManager2.getUserSettings().setKkidState("st1");
        assertNull(open("brivalor://kkid/login?code=C9&state=forged"));
        assertNull(open("brivalor://kkid/login?state=st1"));
        assertNull(open("brivalor://kkid/signup"));
        assertEquals("st1", PreferenceManager2.getUserSettings().getKkidState());
    }

    @Test
    public void signupCallbacksPassTheirOwnCallbackUri() {
        PreferenceManager2.getUserSettings().setKkidState("st1");
        assertEquals("callback://kkid/start_authorization_visitor",
                open("brivalor://kkid/signup_visitor?state=st1").getStringExtra("extra_protocol_callback"));

        PreferenceManager2.getUserSettings().setKkidState("st2");
        assertEquals("callback://kkid/start_authorization",
                open("brivalor://kkid/signup?state=st2").getStringExtra("extra_protocol_callback"));
    }
}
