package com.brivalor.ui.listener;

import android.view.View;

import com.brivalor.payment.PaymentHelper;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.object.UserInfo;
import com.brivalor.ui.KKApp;

import org.koin.java.KoinJavaComponent;

/*
 * Starts the payment flow for the current activity, through the player controller's callback
 * unless the subscription status is active, and then runs the customized runnable.
 */

public class PaymentClickListener extends RunnableClickListener {

    private final PlaybackService playerController = KoinJavaComponent.get(PlaybackService.class);
    private final UserInfo subscriptionStatus = KoinJavaComponent.get(UserInfo.class);

    /**
     * The action field is inherited and runs in super.onClick.
     */
    public PaymentClickListener(Runnable action) {
        super();
        this.action = action;
    }

    private void startPayment() {
        // Without a current activity, no payment flow starts.
        if (KKApp.getCurrentActivity() != null) {
            PaymentHelper.startPayment(KKApp.getCurrentActivity());
        }
    }

    @Override
    public void onClick(View view) {
        // When the subscription is inactive, payment waits for the playback service's completion
        // callback; when active, it starts at once.
        if (!subscriptionStatus.isActive()) {
            playerController.addOnCompleteListener(new Runnable() {
                @Override
                public void run() {
                    startPayment();
                }
            });
        } else {
            startPayment();
        }
        // The action runs immediately, possibly before the deferred payment starts.
        super.onClick(view);
    }
}
