package com.brivalor.wear.ui.activity;

import android.view.View;

/**
 * "Open on phone": asks the phone to log in, which opens its home screen when it cannot.
 */
class LoginClickListener implements View.OnClickListener {
    final LoginRequiredAlertMessageActivity activity;

    LoginClickListener(LoginRequiredAlertMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pageLoader.requestLogin();
    }
}
