package com.brivalor.ui.activity;

import com.brivalor.toolkit.api.SignUpCallback;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.NotificationBuilder;
import com.tortenia.brivalor.android.R;

/**
 * How the Facebook sign-up ends: the progress notice goes; a made account closes the form with OK
 *, a refusal is told in a notice and the form stays.
 */
class FbSignUpCallback extends SignUpCallback {
    private final RegisterByFbActivity activity;

    FbSignUpCallback(RegisterByFbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        KKApp.dialogQueue.removeDialog(R.id.notification_progressing_signing_up);
        activity.setResult(RegisterByFbActivity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int statusCode) {
        KKApp.dialogQueue.removeDialog(R.id.notification_progressing_signing_up);
        KKApp.dialogQueue.addDialog(NotificationBuilder.create(activity, R.id.notification_registered_by_facebook_failed,
                activity.getString(R.string.alert_connect_to_facebook), null));
    }
}
