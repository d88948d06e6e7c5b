package com.brivalor.ui.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivalor.api.model.account.ApiResult;
import com.brivalor.service.constants.ApiLevel;
import com.brivalor.service.util.NoOpTasks;
import com.brivalor.service.util.ScreenTracker;
import com.brivalor.service.util.AnalyticsTracker;
import com.brivalor.ui.BRIVALORApp;
import com.brivalor.ui.controller.ProgressController;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.util.CustomInputFilter;
import com.tortenia.brivalor.android.R;

/**
 * Lets the user enter a new password. On success it returns RESULT_OK to its caller and closes.
 */
public class ResetPasswordActivity extends BaseActivity {
    ScreenTracker screenTracker;
    ProgressController progressController;

    InputMethodManager inputMethodManager;
    private TextInputLayout passwordLayout;
    EditText passwordInput;

    private final View.OnFocusChangeListener focusChangeListener = new PasswordFocusListener(this);
    private final View.OnClickListener sendClickListener = new ResetClickListener(this);


    private void onResetSucceeded(ApiResult result) {
        // The cast assumes the toast's default view is a LinearLayout, so the message can be
        // centred.
        Toast toast = Toast.makeText(getApplicationContext(), result.message, Toast.LENGTH_SHORT);
        ((LinearLayout) toast.getView()).setGravity(Gravity.CENTER);
        toast.show();
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }


    private void onResetFailed(int errorCode, String message) {
        // Code -1 is shown as an error under the password field. Other codes get no visible
        // feedback here.
        if (errorCode == -1) {
            showPasswordError(message);
        } else {
            NoOpTasks.create().run();
        }
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressController = new ProgressController();
        Window window = getWindow();
        // Set before the content view, so the password screen is kept out of screenshots and the
        // recent-apps preview.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_reset_password);
        // The translucent status bar flag is only available from KitKat (API 19).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // The Up button and title are only set at the BASIC API level, and only when an action bar
        // exists.
        if (BRIVALORApp.apiLevel == ApiLevel.BASIC && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.reset_password_2));
        }
        facebookEnabled = false;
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
        // The keyboard is requested 200 ms after resume rather than at once, so the request comes
        // after the window is shown.
        handler.postDelayed(new ShowPasswordKeyboardTask(this), 200);
        screenTracker = AnalyticsTracker.getInstance().createScreen("Login_Email or Phone Number_Reset Password(2/2)");
        screenTracker.track();
    }


    @Override
    public void onBackPressed() {
        finish();
        // From the ADVANCED level upward, the screen closes with no exit animation.
        if (BRIVALORApp.apiLevel >= ApiLevel.ADVANCED) {
            overridePendingTransition(0, 0);
        }
    }

    private void showPasswordError(String error) {
        // A null, empty or whitespace-only message clears the error instead of showing a blank
        // one.
        boolean hasError = error != null && error.trim().length() > 0;
        if (hasError) {
            passwordLayout.setError(error);
        }else {
            passwordLayout.setError(null);
        }
    }
}
