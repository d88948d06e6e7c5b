package com.brivalor.ui.customUI;

import android.content.Context;

import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.util.DialogFactory;
import com.tortenia.brivalor.android.R;

/**
 * The notices of the account screens, for KKApp.dialogQueue, each under its notification id.
 */
public final class NotificationBuilder {
    private NotificationBuilder() {
    }

    /**
     * A notice that shows the message. With an input listener it asks for a text under the
     * message and hands it to the listener when confirmed; without one it is only confirmed.
     */
    public static DialogBuilder create(Context context, int id, String message, DialogFactory.TextInputListener inputListener) {
        if (inputListener != null) {
            return DialogFactory.INSTANCE.createEditPlaylistNameDialog(id, context.getString(R.string.app_name), message, "", inputListener, null);
        }
        return new DialogBuilder.AlertBuilder(id)
                .setTitle(context.getString(R.string.brivalor_reminder))
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.confirm), null)
                .build();
    }

    /**
     * The progress notice of a sign-up under way; cancelling it tells the listener.
     */
    public static DialogBuilder create(Context context, int id, DialogManager.CancelCallback cancelListener) {
        return DialogFactory.INSTANCE.createProgressDialog(id, context.getString(R.string.progress_signing_up), cancelListener);
    }
}
