/*
 * Handles two broadcasts for the activity it was built with. One pops a web view fragment off the
 * back stack, and the other shows a payment fragment. UIIntentFilter registers just those two
 * actions; the other strings in UIReceiverActions are not handled by onReceive.
 */
package com.brivalor.ui.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivalor.payment.PaymentFragment;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.customUI.WebViewFragment;
import com.tortenia.brivalor.android.AppResources;

public class UIReceiver extends BroadcastReceiver {

    private BaseActivity activity;

    public UIReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(UIReceiverActions.ACTION_CLOSE_WEB_FRAGMENT)) {
            if (activity != null) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                Fragment currentFragment = fragmentManager.findFragmentById(AppResources.Id.sub_fragment);
                // The pop happens only when the back stack is not empty and sub_fragment holds a
                // WebViewFragment; otherwise the broadcast has no effect.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    if (currentFragment instanceof WebViewFragment) {
                        // The pop runs synchronously, inside onReceive.
                        fragmentManager.popBackStackImmediate();
                    }
                }
            }
        } else if (intent.getAction().equals(UIReceiverActions.ACTION_OPEN_PAYMENT_FRAGMENT)) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment currentFragment = fragmentManager.findFragmentById(AppResources.Id.sub_fragment);
            // Nothing happens when sub_fragment is empty or already shows a PaymentFragment, so
            // repeated broadcasts do not stack payment screens.
            if (currentFragment != null) {
                if (!(currentFragment instanceof PaymentFragment)) {
                    PaymentFragment fragment = new PaymentFragment();
                    // MainActivity collapses its now-playing sheet and shows the fragment through
                    // its own method. Other activities replace sub_fragment and add the change to
                    // the back stack, so Back returns to the previous screen.
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).collapseNowPlayingSheet();
                        ((MainActivity) activity).showFragment(fragment);
                    } else {
                        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                        transaction.replace(AppResources.Id.sub_fragment, fragment);
                        transaction.addToBackStack(null);
                        transaction.commit();
                    }
                }
            }
        }
    }

    public static class UIReceiverActions {
        public static String ACTION_CLOSE_WEB_FRAGMENT = "close_web_fragment";
        public static String ACTION_OPEN_PAYMENT_FRAGMENT = "open_payment_fragment";
        public static String ACTION_ACCOUNT_UPDATED = "account_updated";
        public static String BROADCAST_FINISH_APP = "finish_app";
    }

    @SuppressLint("ParcelCreator")
    public static class UIIntentFilter extends IntentFilter {
        /**
         * A receiver registered with this filter gets only the close-web and open-payment actions,
         * the two that onReceive acts on.
         */
        public UIIntentFilter() {
            super();
            addAction(UIReceiverActions.ACTION_CLOSE_WEB_FRAGMENT);
            addAction(UIReceiverActions.ACTION_OPEN_PAYMENT_FRAGMENT);
        }
    }
}
