package com.brivalor.ui.customUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivalor.login.activity.view.LoginActivityTest;
import com.brivalor.payment.PaymentFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.settings.view.SettingsPages;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.object.NumberDialog;
import com.tortenia.brivalor.android.AppResources;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Membership prompts: a sign-in that reports an expired plan gets the upgrade prompt from a
 *  members' setting; the prompt shows its message, and Go Premium opens the plans page and closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class ExpiredMembershipPromotionDialogTest {
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        System.clearProperty("brivalor.api.url");
        server.shutdown();
    }

    private static ExpiredMembershipPromotionDialog prompt(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ExpiredMembershipPromotionDialog && fragment.isAdded()) {
                return (ExpiredMembershipPromotionDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void goPremiumOpensPlansAndClosesPrompt() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showDiscover();

        NumberDialog.NumberDialogBuilder prompt = new NumberDialog.NumberDialogBuilder(ResourceIds.ViewIds.notification_free_trial_promotion);
        prompt.setFragmentClassName(ExpiredMembershipPromotionDialog.class.getName());
        KKApp.dialogQueue.addDialog(prompt.theme(1)
                .withCount(ExpiredMembershipPromotionDialog.PromotionType.TYPE_SP_NOT_LICENSED)
                .build());
        ExpiredMembershipPromotionDialog dialog = prompt(activity);
        assertNotNull("prompt not shown", dialog);
        TextView message = dialog.getDialog().findViewById(AppResources.Id.label_message);
        assertEquals(activity.getString(R.string.expired_membership_promotion_sp_not_licensed), message.getText().toString());

        dialog.getDialog().findViewById(AppResources.Id.button_1).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment) instanceof PaymentFragment);
        assertNull(prompt(activity));
    }

    @Test
    public void expiredPlanFromSignInPromptsOnMembersSetting() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/login")) {
                    // signed in, paid plan run out (status 1, sub-status 3)
                    return new MockResponse().setBody(LoginActivityTest.loginAnswer(1).replaceFirst("\\{", "{\"sub_status\":3,"));
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        System.setProperty("brivalor.api.url", server.url("/").toString());
        PreferenceManager2.getUserSettings().setLoginUid("me@example.com");
        PreferenceManager2.getUserSettings().setPasswordMd5("5f4dcc3b");
        MainActivity activity = SettingsPages.openSettingsOnline();
        SettingsPages.tap(activity, R.string.settings_data_manage);
        boolean wifiOnly = PreferenceManager2.getUserPreferences().isOnlyWifiDownload();

        SettingsPages.tap(activity, R.string.download_via_wifi);

        ExpiredMembershipPromotionDialog dialog = prompt(activity);
        assertNotNull("prompt not shown", dialog);
        TextView message = dialog.getDialog().findViewById(AppResources.Id.label_message);
        assertEquals(activity.getString(R.string.expired_membership_promotion_payment_message), message.getText().toString());
        assertEquals(wifiOnly, PreferenceManager2.getUserPreferences().isOnlyWifiDownload());
    }
}
