/*
 * Starts a password reset for a typed uid. On send, the trimmed uid goes to
 * AccountRequestController.sendData. If the result says an SMS was sent, a notice asks for the
 * code. Confirming the code calls login with the first result's uid, and success opens
 * ResetPasswordActivity with request code 0. If no SMS was sent, a success notice is queued and
 * the screen closes with RESULT_OK. An OK back from the reset screen closes this one as well.
 * Errors with code -1 show under the uid field; other codes show as a long toast.
 */
package com.brivalor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brivalor.api.implementation.login.ForgetPasswordRequest.ForgetPasswordResult;
import com.brivalor.service.constants.ApiLevel;
import com.brivalor.service.util.AccountHelper;
import com.brivalor.service.util.NoOpTasks;
import com.brivalor.service.util.ScreenTracker;
import com.brivalor.service.util.AnalyticsTracker;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.BRIVALORApp;
import com.brivalor.ui.controller.AccountRequestController;
import com.brivalor.ui.controller.ProgressController;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.customUI.NotificationBuilder;
import com.tortenia.brivalor.android.R;

public class SendForgetPasswordActivity extends BaseActivity {
    ScreenTracker screenTracker;
    ProgressController progressController;

    InputMethodManager inputMethodManager;
    private TextInputLayout uidLayout;
    EditText uidInput;

    /**
     * The same listener objects are attached again by each setupViews call, so they stay wired
     * after a configuration change.
     */
    private final View.OnFocusChangeListener focusChangeListener = new UidFocusListener(this);
    private final View.OnClickListener sendClickListener = new SendClickListener(this);
    private final View.OnClickListener forgotAccountClickListener = new ForgotAccountClickListener(this);

    /**
     * Provides the device e-mail for the forgot-account button.
     */
    private AccountHelper accountHelper;


    /**
     * result.isSms picks the path. If true, the screen stays open and waits for the SMS code in a
     * notice. If false, the reset has gone out and the screen closes.
     */
    private void onSendSucceeded(ForgetPasswordResult result) {
        if (result.isSms) {
            // The listener keeps this result, so its uid can be sent together with the code.
            KKApp.dialogQueue
                    .addDialog(NotificationBuilder.create(this, R.id.notification_need_auth_code_to_modify_password, result.message,
                    new AuthCodeRequiredListener(this, result)));
        } else {
            KKApp.dialogQueue
                    .addDialog(NotificationBuilder.create(this, R.id.notification_send_forget_password_succeeded, result.message, null));
            // Closes right after the notice is queued.
            onTaskCompleted();
        }
    }


    private void onSendFailed(int errorCode, String message) {
        // Code -1 is shown as an error under the uid field. Other codes are shown as a toast.
        if (errorCode == -1) {
            showUidError(message);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_forget_password);
        progressController = new ProgressController();
        // 19 is KitKat, the first level that has the translucent status flag.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        accountHelper = new AccountHelper(this);
        setupViews();
    }


    /**
     * Called only for changes the activity declares it handles, so the activity is not recreated.
     * The layout is inflated again for the new configuration and wired anew.
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Read before setContentView, which puts a new, empty field in place of uidInput.
        String uid = uidInput.getText().toString();
        setContentView(R.layout.activity_send_forget_password);
        setupViews();
        uidInput.setText(uid);
    }


    /**
     * Must run after every setContentView, because the view lookups bind to the current layout and
     * the old views are dropped.
     */
    private void setupViews() {
        if (BRIVALORApp.apiLevel == ApiLevel.BASIC && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.forget_password));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        uidInput = (EditText) findViewById(R.id.text_uid);
        uidInput.setOnFocusChangeListener(focusChangeListener);
        uidLayout = (TextInputLayout) findViewById(R.id.input_uid);
        findViewById(R.id.button_send).setOnClickListener(sendClickListener);
        TextView descriptionLabel = (TextView) findViewById(R.id.label_description);
        findViewById(R.id.button_forgot_account).setOnClickListener(forgotAccountClickListener);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The notices of this screen (the code sent by SMS is asked for in one) show while it is
        // in front.
        fragmentHelper.onResume();
        // Delayed 200 ms for the same reason as in the reset screen: the window should have focus
        // before the keyboard is asked for.
        handler.postDelayed(new ShowUidKeyboardTask(this), 200);
        screenTracker = AnalyticsTracker.getInstance().createScreen("Login_Email or Phone Number_Forgot Password");
        screenTracker.track();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the fragmentHelper.onResume call in onResume.
        fragmentHelper.onPause();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 0 is the reset screen. Its OK means the password was changed, so this
        // screen closes too. Any other result keeps it open.
        if(requestCode == 0) {
            if(resultCode == RESULT_OK) {
                finish();
            }
        }
    }


    @Override
    public void onBackPressed() {
        finish();
        if (BRIVALORApp.apiLevel >= ApiLevel.ADVANCED) {
            overridePendingTransition(0, 0);
        }
    }


    private void showUidError(String error) {
        // Null or blank text clears the error, so the focus listener and the send click can pass
        // null to clear it.
        boolean hasError = error != null && error.trim().length() > 0;
        if (hasError) {
            uidLayout.setError(error);
        }else {
            uidLayout.setError(null);
        }
    }

    /**
     * The task is done (the reset mail is on its way): the screen closes with OK.
     */
    private void onTaskCompleted() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Coming back to the uid field clears its error.
     */
    private static class UidFocusListener implements View.OnFocusChangeListener {
        private final SendForgetPasswordActivity activity;

        UidFocusListener(SendForgetPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                activity.showUidError(null);
            }
        }
    }

    /**
     * Sends the reset for the uid typed; an empty uid is refused under the field.
     */
    private static class SendClickListener implements View.OnClickListener {
        private final SendForgetPasswordActivity activity;

        SendClickListener(SendForgetPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Hidden before the check, so the keyboard goes away on both paths.
            activity.inputMethodManager.hideSoftInputFromWindow(activity.uidInput.getWindowToken(), 0);
            // Trimmed, so a uid of only spaces counts as empty.
            String uid = activity.uidInput.getText().toString().trim();
            if (uid.isEmpty()) {
                activity.showUidError(activity.getString(R.string.error_uid_empty));
                return;
            }
            activity.showUidError(null);
            // Results come back through onSendFailed and onSendSucceeded.
            new AccountRequestController().sendData(uid, true, new AccountRequestController.AccountRequestCallback() {
                @Override
                public void onError(int errorCode, String message) {
                    activity.onSendFailed(errorCode, message);
                }

                @Override
                public void onSuccess2(ForgetPasswordResult result) {
                    activity.onSendSucceeded(result);
                }
            });
        }
    }

    /**
     * For a user who forgot the account: the uid field takes the device's e-mail account.
     */
    private static class ForgotAccountClickListener implements View.OnClickListener {
        private final SendForgetPasswordActivity activity;

        ForgotAccountClickListener(SendForgetPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Overwrites whatever was typed with the value AccountHelper returns.
            activity.uidInput.setText(activity.accountHelper.getDeviceEmail());
        }
    }

    /**
     * The code the server sent (by SMS) is confirmed; the account and its auth key then go to
     * the new-password screen, whose OK closes this one too.
     */
    private static class AuthCodeRequiredListener implements DialogFactory.TextInputListener {
        private final SendForgetPasswordActivity activity;
        private final ForgetPasswordResult sent;

        AuthCodeRequiredListener(SendForgetPasswordActivity activity, ForgetPasswordResult sent) {
            this.activity = activity;
            this.sent = sent;
        }

        @Override
        public void onTextConfirmed(Context context, String text) {
            // Uses the uid from the first result rather than the field, so editing the field
            // meanwhile does not change which account is confirmed. The code is trimmed before
            // sending.
            new AccountRequestController().login(sent.uid, text.trim(), new AccountRequestController.AccountRequestCallback() {
                @Override
                public void onError(int errorCode, String message) {
                    // A rejected code is reported the same way as a failed send: under the uid
                    // field for -1, as a toast otherwise.
                    activity.onSendFailed(errorCode, message);
                }

                @Override
                public void onSuccess2(ForgetPasswordResult result) {
                    // These two extras are what ResetPasswordActivity reads when sending the new
                    // password.
                    Intent intent = new Intent(activity, ResetPasswordActivity.class)
                            .putExtra("uid", result.uid)
                            .putExtra("auth_key", result.authKey);
                    // The result comes back to onActivityResult under request code 0.
                    activity.startActivityForResult(intent, 0);
                }
            });
        }
    }

    private static class ShowUidKeyboardTask implements Runnable {
        private final SendForgetPasswordActivity activity;

        ShowUidKeyboardTask(SendForgetPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Focus comes first, so the keyboard opens for this field.
            activity.uidInput.requestFocus();
            activity.inputMethodManager.showSoftInput(activity.uidInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
