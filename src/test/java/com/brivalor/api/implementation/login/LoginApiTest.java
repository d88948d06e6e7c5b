package com.brivalor.api.implementation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.implementation.login.model.LoginResult;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The login reply's rules: refused, clock off, no session, too old a version, upgrade hint. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginApiTest {
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String reply(int status, long nowTime, String sid, String major, String minor) {
        return "{\"status\":" + status + ",\"login_msg\":\"msg" + status + "\",\"sid\":\"" + sid + "\","
                + "\"uid\":\"me\",\"msno\":7,\"now_time\":" + nowTime + ",\"major_version\":\"" + major + "\","
                + "\"minor_version\":\"" + minor + "\",\"ver\":\"9\",\"accept_lang\":\"ja,en\",\"search_type\":\"lyrics,playlist,video\","
                + "\"update_msg\":\"must upgrade\",\"update_msg2\":\"may upgrade\",\"service_region_code\":\"JP\","
                + "\"top_result_type\":\"\",\"dl_host\":\"h\",\"cpl_init_state\":0}";
    }

    private static int errorOf(String json) throws Exception {
        try {
            new LoginApi("6.5.3").parseEntity(new Gson(), json);
        } catch (Exception e) {
            return ((ApiRequest.ApiException) e).getErrorCode();
        }
        fail("reply accepted: " + json);
        return 0;
    }

    @Test
    public void badRepliesFailWithTheirOwnCodes() throws Exception {
        assertEquals(-2, errorOf(reply(-2, now(), "S", "0", "0")));
        assertEquals(-1003, errorOf(reply(1, now() - 7200, "S", "0", "0")));
        assertEquals(-1002, errorOf(reply(1, now(), "", "0", "0")));
        // 6.5.3 is 605 on the server's scale: 606 is required, so this version is refused.
        assertEquals(-1001, errorOf(reply(1, now(), "S", "606", "0")));
    }

    @Test
    public void goodReplyIsReadWithUpgradeHintWhenPatchIsBehind() throws Exception {
        LoginResult result = new LoginApi("6.5.3").setCredentials("dev", "me@example.com", "pw")
                .parseEntity(new Gson(), reply(2, now(), "SID", "605", "4"));
        assertEquals("SID", result.kkUser.sid);
        assertEquals("me@example.com", result.kkUser.account);
        assertEquals("may upgrade", result.versionInfo.upgradeMessage);
        assertEquals("ja", result.accountSettings.defaultLanguage);
        assertEquals(java.util.Arrays.asList(5, 7, 9), result.planInfo.searchTypes);
        assertEquals(true, result.syncInfo.fullSync);
    }
}
