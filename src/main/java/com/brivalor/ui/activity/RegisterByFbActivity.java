/*
 * Completes a sign-up that began with a Facebook token. signUp receives gender, month and year,
 * queues a progress notice, starts a FacebookSignUpTask with the fb_token extra and sends a
 * sign-up event to analytics. Cancelling or pressing Back removes that notice and closes the
 * screen. The form opens prefilled with the uid and title extras.
 */
package com.brivalor.ui.activity;

import com.brivalor.service.BRIVALORService;
import com.brivalor.service.api.account.FacebookSignUpTask;
import com.brivalor.service.util.AnalyticsTracker;
import com.brivalor.service.util.NoOpTasks;
import com.brivalor.toolkit.api.SignUpCallback;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.BaseFormActivity;
import com.brivalor.ui.customUI.NotificationBuilder;
import com.tortenia.brivalor.android.R;

public class RegisterByFbActivity extends BaseFormActivity {
    /**
     * Made once for each activity and given to every task that signUp starts.
     */
    private final SignUpCallback signUpCallback =  new FbSignUpCallback(this);

    FacebookSignUpTask signUpTask;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_fb;
    }


    @Override
    protected void signUp(String gender, String month, String year) {
        KKApp.dialogQueue.addDialog(NotificationBuilder.create(this, R.id.notification_progressing_signing_up, new FbSignUpCancelListener(this)));
        signUpTask = new FacebookSignUpTask(getBaseContext(), BRIVALORService.getUser(), NoOpTasks.create());
        signUpTask.setCallback(signUpCallback);
        // The task takes year before month, while signUp receives month before year.
        signUpTask.start(getIntent().getStringExtra("fb_token"), gender, year, month);
        AnalyticsTracker.event(tracker).category("Sign Up").action("Create").label("Facebook").send();
    }


    @Override
    protected void onResume() {
        super.onResume();
        tracker = AnalyticsTracker.getInstance().createScreen("Sign Up_Form");
        tracker.track();
    }


    @Override
    protected void onCancel() {
        KKApp.dialogQueue.removeDialog(R.id.notification_progressing_signing_up);
        finish();
    }


    @Override
    public void onBackPressed() {
        KKApp.dialogQueue.removeDialog(R.id.notification_progressing_signing_up);
        finish();
    }


    @Override
    protected void fillFields() {
        super.fillFields();
        // Set after the base class fills its fields, so these two extras take the place of
        // whatever it put there.
        uidField.setText(getIntent().getStringExtra("uid"));
        titleField.setText(getIntent().getStringExtra("title"));
    }
}
