package com.brivalor.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.service.ResourceIds;
import com.brivalor.ui.SignedInApp;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;
import com.tortenia.brivalor.android.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Plans page: opened from the membership card in Settings after a sign-in, it shows the member's
 *  plan and the packages the member server offers, none of them bought (billing answers unpaid). */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class PaymentFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> paths = new ArrayList<>();
    /** The member server's payment check's data. */
    private String check = "{}";

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                synchronized (paths) {
                    paths.add(path);
                }
                String ok = "\"status\":{\"type\":\"OK\"}";
                if (path.equals("/v1/me")) {
                    return json("{" + ok + ",\"data\":{\"display_uid\":\"ann\",\"service_info\":[{\"service\":\"music\","
                            + "\"state\":\"1\",\"description\":\"Premium until May\",\"due_date\":1900000000,\"is_month_fee\":false}]}}");
                } else if (path.startsWith("/v2/member/plan/")) {
                    return json("{" + ok + ",\"data\":{\"service_desc\":\"Music\",\"plan_desc\":\"Yearly plan\"}}");
                } else if (path.equals("/google-iab/product")) {
                    return json("{" + ok + ",\"data\":{\"result\":1,\"product_detail\":[{\"product_id\":\"monthly\",\"promo_id\":7,\"t_pkg\":3}]}}");
                } else if (path.equals("/v2/package/7/3")) {
                    return json("{" + ok + ",\"data\":{\"pkgs\":[{\"promo_id\":7,\"t_pkg\":3,\"card_bg_color\":\"#336699\","
                            + "\"pkg_card_title\":\"Best value\",\"pkg_name\":\"Monthly Premium\",\"pkg_amount\":\"$4.99\","
                            + "\"pkg_subtitle\":\"per month\",\"pkg_info\":[[{\"icon_check\":true,\"text\":\"Offline play\"}]]}]}}");
                } else if (path.equals("/v2/payment/check/7/3")) {
                    return json("{" + ok + ",\"data\":" + check + "}");
                }
                return json("{" + ok + ",\"data\":{}}");
            }
        });
        System.setProperty("brivalor.pandora.llave", "test-llave");
    }

    @After
    public void tearDown() throws Exception {
        SignedInApp.close(server);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView waitFor(Fragment page, String text) throws InterruptedException {
        for (int i = 0; i < 800 && find(page.getView(), text) == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return find(page.getView(), text);
    }

    /** Settings' membership card, after the app's sign-in, opens the plans page. */
    private Fragment openPlans() throws Exception {
        SignedInApp.signIn(server);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // My Library's toolbar holds the settings entry.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        activity.findViewById(ResourceIds.ViewIds.tab_my).performClick();
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment).requireView().findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.menu_more_settings).getActionView().performClick();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.layout_membership).performClick();
        Fragment page = null;
        for (int i = 0; i < 800 && !(page instanceof PaymentFragment); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            page = activity.getSupportFragmentManager().findFragmentById(R.id.sub_fragment);
        }
        assertTrue(String.valueOf(page) + paths, page instanceof PaymentFragment);
        return page;
    }

    /** The plans list's first card, laid out with a height, touched through its bounds on the screen. */
    private static void pickFirstPlan(Fragment page) throws InterruptedException {
        assertNotNull("package not listed", waitFor(page, "Monthly Premium"));
        View card = ((RecyclerView) page.requireView().findViewById(R.id.recycler_view_iab_products)).getChildAt(0);
        assertTrue("plan card " + card.getWidth() + "x" + card.getHeight(), card.getHeight() > 0);
        // The page scrolls the card's middle into its view, as a finger drags it up.
        View scroll = page.requireView().findViewById(R.id.layout_payment_scroll);
        int[] cardAt = new int[2];
        int[] scrollAt = new int[2];
        card.getLocationInWindow(cardAt);
        scroll.getLocationInWindow(scrollAt);
        scroll.scrollBy(0, cardAt[1] + card.getHeight() / 2 - scrollAt[1] - scroll.getHeight() / 2);
        ShadowLooper.idleMainLooper();
        SignedInApp.touch(card);
    }

    @Test
    public void plansPageShowsPlanAndServerPackages() throws Exception {
        Fragment page = openPlans();
        assertNotNull("plan not shown", waitFor(page, "Yearly plan"));
        assertNotNull("membership not shown", waitFor(page, "Premium until May"));
        assertNotNull("package not listed", waitFor(page, "Monthly Premium"));
        synchronized (paths) {
            assertTrue(paths.toString(), paths.contains("/v2/package/7/3"));
        }
    }

    @Test
    public void subscribeIsEnabledForAPlanNotBoughtAndStartsThePurchase() throws Exception {
        Fragment page = openPlans();
        // Picking the plan: billing knows no purchase of it.
        pickFirstPlan(page);
        View subscribe = page.requireView().findViewById(R.id.button_subscribe);
        assertTrue(subscribe.isEnabled());

        // The purchase asks the member server first; no store completes it here.
        subscribe.performClick();
        for (int i = 0; i < 800 && !paths.contains("/v2/payment/check/7/3"); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        synchronized (paths) {
            assertTrue(paths.toString(), paths.contains("/v2/payment/check/7/3"));
        }
    }

    /** Subscribe on a plan that the member server's check lets be bought after its popup shows
     *  that popup; a refused check shows the refresh failure and no popup. */
    private Dialog subscribe(String check, int dialogId) throws Exception {
        this.check = check;
        Fragment page = openPlans();
        pickFirstPlan(page);
        page.requireView().findViewById(R.id.button_subscribe).performClick();
        SignedInApp.waitFor(() -> KKApp.dialogQueue.isShowingDialog(dialogId));
        assertTrue(KKApp.dialogQueue.isShowingDialog(dialogId));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void subscribeShowsThePaymentChecksPopup() throws Exception {
        Dialog popup = subscribe("{\"payment_status\":\"allow\",\"popup_status\":\"show\",\"popup_title\":\"Already a member\","
                + "\"popup_content\":\"Your plan runs until May\"}", R.id.notification_payment_check);
        assertNotNull(SignedInApp.find(popup.getWindow().getDecorView(), "Already a member"));
        assertNotNull(SignedInApp.find(popup.getWindow().getDecorView(), "Your plan runs until May"));
    }

    @Test
    public void subscribeRefusedByThePaymentCheckShowsNoPopup() throws Exception {
        subscribe("{\"payment_status\":\"deny\",\"popup_status\":\"show\",\"popup_title\":\"Already a member\","
                + "\"popup_content\":\"Your plan runs until May\"}", ResourceIds.ViewIds.notification_iab_receipt_refresh_failed);
        assertFalse(KKApp.dialogQueue.isShowingDialog(R.id.notification_payment_check));
    }
}
