package com.brivalor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brivalor.api.model.account.ApiResult;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.constants.ApiLevel;
import com.brivalor.service.util.AccountHelper;
import com.brivalor.service.util.NoOpTasks;
import com.brivalor.service.util.ScreenTracker;
import com.brivalor.service.util.AnalyticsTracker;
import com.brivalor.ui.BRIVALORApp;
import com.brivalor.ui.controller.ProgressController;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.customUI.NotificationBuilder;
import com.tortenia.brivalor.android.R;

/**
 * Asks for the account uid to start a password reset. The uid typed so far survives configuration
 * changes.
 */
public class SendForgetPasswordActivity extends BaseActivity {
    ScreenTracker screenTracker;
    ProgressController progressController;

    InputMethodManager inputMethodManager;
    private TextInputLayout uidLayout;
    EditText uidInput;

    private final View.OnFocusChangeListener focusChangeListener = new UidFocusListener(this);
    private final View.OnClickListener sendClickListener = new SendClickListener(this);
    private final View.OnClickListener forgotAccountClickListener = new ForgotAccountClickListener(this);

    private AccountHelper accountHelper;


    private void onSendSucceeded(ApiResult result) {
        // When an auth code is required, the notification's listener handles the next step and
        // this screen stays open.
        if (result.authCodeRequired) {
            BRIVALORService.getNotificationCenter()
                    .show(NotificationBuilder.create(this, R.id.notification_need_auth_code_to_modify_password, result.message,
                    new AuthCodeRequiredListener(this, result)));
        } else {
            BRIVALORService.getNotificationCenter()
                    .show(NotificationBuilder.create(this, R.id.notification_send_forget_password_succeeded, result.message, null));
            // Only the plain success path completes the task here.
            onTaskCompleted();
        }
    }


    private void onSendFailed(int errorCode, String message) {
        // Code -1 is shown as an error under the uid field. Other codes get no visible feedback.
        if (errorCode == -1) {
            showUidError(message);
        } else {
            NoOpTasks.create().run();
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_forget_password);
        progressController = new ProgressController();
        // API 19 is KitKat, the first level with a translucent status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        accountHelper = new AccountHelper(this);
        // setupViews must follow every setContentView, because it binds the fields and listeners
        // to the current views.
        setupViews();
    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        String uid = uidInput.getText().toString();
        setContentView(R.layout.activity_send_forget_password);
        // Rebinding is needed here, or uidInput would still point at the discarded view.
        setupViews();
        uidInput.setText(uid);
    }


    private void setupViews() {
        if (BRIVALORApp.apiLevel == ApiLevel.BASIC && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.forget_password));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        facebookEnabled = false;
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
        // The delay lets the request come after the window is shown.
        handler.postDelayed(new ShowUidKeyboardTask(this), 200);
        screenTracker = AnalyticsTracker.getInstance().createScreen("Login_Email or Phone Number_Forgot Password");
        screenTracker.track();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 0 with RESULT_OK means the started flow finished, so this screen closes too
        // rather than being shown again.
        if(requestCode == 0) {
            if(resultCode == RESULT_OK) {
                finish();
            }
        }
    }


    @Override
    public void onBackPressed() {
        finish();
        // From the ADVANCED level upward, the screen closes with no exit animation.
        if (BRIVALORApp.apiLevel >= ApiLevel.ADVANCED) {
            overridePendingTransition(0, 0);
        }
    }


    private void showUidError(String error) {
        // A null or blank message clears the error instead of showing an empty one.
        boolean hasError = error != null && error.trim().length() > 0;
        if (hasError) {
            uidLayout.setError(error);
        }else {
            uidLayout.setError(null);
        }
    }
}
