/*
 * Lets a user pick a new password once a reset code has been confirmed. On send, the uid and
 * auth_key extras go with the trimmed password to AccountRequestController.loginEncrypted. On
 * success the server message shows as a centred toast and the screen closes with RESULT_OK. On
 * failure the message shows under the field for code -1, or as a toast for other codes. The window
 * is marked secure, and the keyboard opens on the password field 200 ms after each resume.
 * Listeners are static nested classes that hold the activity and use its fields directly.
 */
package com.brivalor.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.brivalor.api.implementation.login.ForgetPasswordRequest.ForgetPasswordResult;
import com.brivalor.service.constants.ApiLevel;
import com.brivalor.service.util.NoOpTasks;
import com.brivalor.service.util.ScreenTracker;
import com.brivalor.service.util.AnalyticsTracker;
import com.brivalor.ui.BRIVALORApp;
import com.brivalor.ui.controller.AccountRequestController;
import com.brivalor.ui.controller.ProgressController;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.util.CustomInputFilter;
import com.tortenia.brivalor.android.R;

public class ResetPasswordActivity extends BaseActivity {
    ScreenTracker screenTracker;
    ProgressController progressController;

    InputMethodManager inputMethodManager;
    private TextInputLayout passwordLayout;
    EditText passwordInput;

    /**
     * Built with the activity itself. They read inputMethodManager and passwordInput, so they can
     * only fire after onCreate has set those fields.
     */
    private final View.OnFocusChangeListener focusChangeListener = new PasswordFocusListener(this);
    private final View.OnClickListener sendClickListener = new ResetClickListener(this);


    /**
     * Called from the send callback on success. SendForgetPasswordActivity opens this screen with
     * request code 0 and closes itself on this RESULT_OK.
     */
    private void onResetSucceeded(ForgetPasswordResult result) {
        // Centred as a toast: a text toast has no view of its own to centre.
        Toast toast = Toast.makeText(getApplicationContext(), result.message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        setResult(RESULT_OK);
        finish();
    }


    private void onResetFailed(int errorCode, String message) {
        // Code -1 is shown as an error under the password field. Other codes are shown as a
        // toast.
        if (errorCode == -1) {
            showPasswordError(message);
        } else {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressController = new ProgressController();
        Window window = getWindow();
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview while a
        // password is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_reset_password);
        // The translucent status flag exists from KitKat (API 19) on, so it is only set there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // Only the BASIC level gets an up button and a title. The null check covers themes that
        // have no action bar.
        if (BRIVALORApp.apiLevel == ApiLevel.BASIC && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.reset_password_2));
        }
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        passwordLayout = (TextInputLayout) findViewById(R.id.input_password);
        passwordInput = (EditText) findViewById(R.id.text_password);
        // Filters run in order: the password filter first, then a cap of 14 characters.
        InputFilter[] filters = new InputFilter[]{new CustomInputFilter.PasswordFilter(), new InputFilter.LengthFilter(14)};
        passwordInput.setFilters(filters);
        passwordInput.setOnFocusChangeListener(focusChangeListener);
        findViewById(R.id.button_send).setOnClickListener(sendClickListener);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The 200 ms delay lets the resumed window gain focus first, because a SHOW_IMPLICIT
        // request made before that can be ignored.
        handler.postDelayed(new ShowPasswordKeyboardTask(this), 200);
        // A new screen tracker is made on each resume, so every return to the screen is counted
        // again.
        screenTracker = AnalyticsTracker.getInstance().createScreen("Login_Email or Phone Number_Reset Password(2/2)");
        screenTracker.track();
    }


    @Override
    public void onBackPressed() {
        finish();
        // From the ADVANCED level up, the closing animation is turned off. The call comes after
        // finish so that it applies to this closing.
        if (BRIVALORApp.apiLevel >= ApiLevel.ADVANCED) {
            overridePendingTransition(0, 0);
        }
    }

    private void showPasswordError(String error) {
        // Null or blank text clears the error. For example, "  " trims to length 0, so it clears
        // the error.
        boolean hasError = error != null && error.trim().length() > 0;
        if (hasError) {
            passwordLayout.setError(error);
        }else {
            passwordLayout.setError(null);
        }
    }

    /**
     * Coming back to the password field clears its error.
     */
    private static class PasswordFocusListener implements View.OnFocusChangeListener {
        private final ResetPasswordActivity activity;

        PasswordFocusListener(ResetPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                activity.showPasswordError(null);
            }
        }
    }

    /**
     * Sets the new password for the account and auth key the screen was opened with; an empty
     * password is refused under the field.
     */
    private static class ResetClickListener implements View.OnClickListener {
        private final ResetPasswordActivity activity;

        ResetClickListener(ResetPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The keyboard is hidden before the check, so it goes away whether the password is
            // refused or sent.
            activity.inputMethodManager.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
            // Trimmed, so a password of only spaces counts as empty, and leading and trailing
            // spaces are never sent.
            String password = activity.passwordInput.getText().toString().trim();
            if (password.isEmpty()) {
                activity.showPasswordError(activity.getString(R.string.error_password_empty));
                return;
            }
            // Any earlier error is cleared before the request; a failure may set it again.
            activity.showPasswordError(null);
            // The uid and auth_key extras are the ones SendForgetPasswordActivity put in after the
            // SMS code was confirmed.
            new AccountRequestController().loginEncrypted(activity.getIntent().getStringExtra("uid"),
                    activity.getIntent().getStringExtra("auth_key"), password,
                    new AccountRequestController.AccountRequestCallback() {
                        @Override
                        public void onError(int errorCode, String message) {
                            activity.onResetFailed(errorCode, message);
                        }

                        @Override
                        public void onSuccess2(ForgetPasswordResult result) {
                            activity.onResetSucceeded(result);
                        }
                    });
        }
    }

    private static class ShowPasswordKeyboardTask implements Runnable {
        private final ResetPasswordActivity activity;

        ShowPasswordKeyboardTask(ResetPasswordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Focus comes first, so the keyboard opens for this field.
            activity.passwordInput.requestFocus();
            activity.inputMethodManager.showSoftInput(activity.passwordInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
