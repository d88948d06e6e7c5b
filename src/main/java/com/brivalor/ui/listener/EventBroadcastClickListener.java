package com.brivalor.ui.listener;

import android.content.Intent;
import android.view.View;

import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.object.eventlog.KKEventLog;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.receiver.UIReceiver;

/**
 * Broadcasts a request to open the payment fragment, records the event log if one is given,
 * and then runs the customized runnable.
 */
public class EventBroadcastClickListener extends RunnableClickListener {

    private KKEventLog eventLog;

    /**
     * The action field is inherited and is run by super.onClick after the broadcast and logging.
     */
    public EventBroadcastClickListener(Runnable action, KKEventLog eventLog) {
        super();
        this.action = action;
        this.eventLog = eventLog;
    }

    @Override
    public void onClick(View view) {
        // setPackage keeps this broadcast inside the app's own package.
        KKApp.getAppContext().sendBroadcast(
                new Intent(UIReceiver.UIReceiverActions.ACTION_OPEN_PAYMENT_FRAGMENT)
                        .setPackage(KKApp.getAppContext().getPackageName())
        );
        // A null eventLog skips logging but still opens payment and runs the action.
        if (eventLog != null) {
            EventLogController.INSTANCE.recordEvent(eventLog);
        }
        super.onClick(view);
    }
}
