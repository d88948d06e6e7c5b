/*
 * Signs a user up by e-mail on the shared sign-up form, with Facebook turned off before the fields
 * are filled. signUp cancels any task still running, queues a progress notice, starts an
 * EmailSignUpTask whose results go to MailSignUpCallback, and sends a sign-up event to analytics.
 * onCancel only closes the screen.
 */
package com.brivalor.ui.activity;

import android.os.Bundle;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.api.account.EmailSignUpTask;
import com.brivalor.service.util.AnalyticsTracker;
import com.brivalor.service.util.NoOpTasks;
import com.brivalor.toolkit.api.SignUpCallback;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.BaseFormActivity;
import com.brivalor.ui.customUI.NotificationBuilder;
import com.tortenia.brivalor.android.R;

public class RegisterByMailActivity extends BaseFormActivity {
    private final SignUpCallback signUpCallback =  new MailSignUpCallback(this);

    EmailSignUpTask signUpTask;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Cleared before fillFields, which runs last, once the layout is set.
        facebookEnabled = false;
        fillFields();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }


    @Override
    protected void onResume() {
        super.onResume();
        tracker = AnalyticsTracker.getInstance().createScreen("Sign Up_Form");
        tracker.track();
    }


    @Override
    protected void signUp(String gender, String month, String year) {
        // Cancelling the earlier task means a second tap does not leave two sign-ups running at
        // once.
        if (signUpTask != null) {
            signUpTask.cancel();
        }
        KKApp.dialogQueue.addDialog(NotificationBuilder.create(this, R.id.notification_progressing_signing_up, new MailSignUpCancelListener(this)));
        signUpTask = new EmailSignUpTask(this, BRIVALORService.getUser(), NoOpTasks.create());
        signUpTask.setCallback(signUpCallback);
        // Unlike the Facebook form, the arguments go in the order gender, month, year.
        signUpTask.start(gender, month, year);
        AnalyticsTracker.event(tracker).category("Sign Up").action("Create").label("Email").send();
    }


    @Override
    protected void onCancel() {
        finish();
    }
}
