package com.brivalor.ui.activity;

import android.content.Context;
import android.content.DialogInterface;

import com.brivalor.library.dialog.DialogManager;

/**
 * Cancelling the e-mail sign-up's progress notice stops the sign-up; the form stays open.
 */
class MailSignUpCancelListener extends DialogManager.CancelCallback {
    private final RegisterByMailActivity activity;

    MailSignUpCancelListener(RegisterByMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(Context context, DialogInterface dialog) {
        if (activity.signUpTask != null) {
            activity.signUpTask.cancel();
        }
    }
}
