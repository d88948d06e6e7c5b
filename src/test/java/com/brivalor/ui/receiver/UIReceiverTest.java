package com.brivalor.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.brivalor.payment.PaymentFragment;
import com.brivalor.payment.PaymentHelper;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.StartedApp;
import com.brivalor.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Web payment bridge: the in-app broadcast from a payment link opens the plans page once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class UIReceiverTest {

    private static Fragment page(MainActivity activity) {
        ShadowLooper.idleMainLooper();
        return activity.getSupportFragmentManager().findFragmentById(com.tortenia.brivalor.android.R.id.sub_fragment);
    }

    @Test
    public void paymentBroadcastOpensPlansPageOnce() {
        PreferenceManager2.getUserSettings().setAccessToken("token");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showDiscover();
        page(activity);

        PaymentHelper.startPayment(activity);
        Fragment shown = page(activity);
        assertTrue(String.valueOf(shown), shown instanceof PaymentFragment);
        int entries = activity.getSupportFragmentManager().getBackStackEntryCount();

        // a second request while the plans page shows does not stack another one
        activity.sendBroadcast(new Intent(UIReceiver.UIReceiverActions.ACTION_OPEN_PAYMENT_FRAGMENT)
                .setPackage(activity.getPackageName()));
        assertTrue(page(activity) == shown);
        assertEquals(entries, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
