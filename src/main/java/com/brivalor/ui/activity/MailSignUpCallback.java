package com.brivalor.ui.activity;

import android.text.TextUtils;

import com.brivalor.toolkit.api.SignUpCallback;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.NotificationBuilder;
import com.tortenia.brivalor.android.R;

/**
 * How the e-mail sign-up ends: the progress notice goes; a made account closes the form with OK,
 * a refusal shows the server's reason and the form stays.
 */
class MailSignUpCallback extends SignUpCallback {
    private final RegisterByMailActivity activity;

    MailSignUpCallback(RegisterByMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        KKApp.dialogQueue.removeDialog(R.id.notification_progressing_signing_up);
        activity.setResult(RegisterByMailActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int statusCode) {
        KKApp.dialogQueue.removeDialog(R.id.notification_progressing_signing_up);
        String message = activity.signUpTask.getErrorMessage();
        KKApp.dialogQueue.addDialog(NotificationBuilder.create(activity, R.id.notification_unknown_server_error,
                TextUtils.isEmpty(message) ? activity.getString(R.string.alert_unknown_server_error) : message, null));
    }
}
