/*
 * Serves as a base activity that takes an optional screen name from the screen_name intent extra
 * and reports it to FirebaseAnalyticsUtils on each resume. It registers itself as KKApp's current
 * activity in onCreate and onResume, and clears that in onDestroy only while it is still the
 * current one. Edge-to-edge display is enabled before super.onCreate, and the orientation may be
 * locked to portrait. On API 33 and later, back gestures reach handleBackPress through an
 * OnBackInvokedCallback that is registered in onCreate and removed in onDestroy. It also provides
 * keyboard hiding and dialog display, and shown dialogs are found again by the alertDialog tag.
 */
package com.brivalor.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.window.OnBackInvokedCallback;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import app.audio2.AppType;

import com.brivalor.library.dialog.DialogObjectBase;
import com.brivalor.library.dialog.KKDialogFragment;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.util.WindowSizeHelper;

public class ScreenNameActivity extends AppCompatActivity {

    private OnBackInvokedCallback backInvokedCallback = null;
    private String screenName;

    static {
        // Runs once when the class loads, before any subclass inflates layouts, so AppCompat can
        // resolve vector drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Dismisses the keyboard instead of going back while it is shown.
     */
    private void handleBackPress() {
        if (com.brivalor.kt.extensions.KeyboardExtensionsKt.isKeyboardVisible(findViewById(android.R.id.content).getRootView())) {
            com.brivalor.kt.extensions.KeyboardExtensionsKt.hideKeyboard(this, null);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Locks the screen orientation to portrait for the portrait-only app type.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void lockPortrait() {
        if (KKApp.logoutReason == AppType.PORTRAIT_ONLY) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected KKDialogFragment getAlertDialog() {
        // Returns the dialog fragment that showAlertDialog added under the same tag, or null if
        // none is attached.
        return (KKDialogFragment) getSupportFragmentManager().findFragmentByTag("alertDialog");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Window metrics are refreshed before super dispatches the change onward.
        WindowSizeHelper.updateWindowMetrics(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        if (getIntent() != null && getIntent().getStringExtra("screen_name") != null) {
            screenName = getIntent().getStringExtra("screen_name");
        }

        // The callback's priority of 1 ranks above the dispatcher's default of 0. It is
        // unregistered in onDestroy under the same version check.
        if (Build.VERSION.SDK_INT >= 33) {
            backInvokedCallback = () -> handleBackPress();
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                1,
                backInvokedCallback
            );
        }
        KKApp.setCurrentActivity(this);
        lockPortrait();
    }

    @Override
    protected void onDestroy() {
        FragmentActivity activity = KKApp.getCurrentActivity();
        // Clears the shared reference only if it still points here, since a newer activity may
        // already have set itself in its own onCreate or onResume.
        if (activity != null && activity.equals(this)) {
            KKApp.setCurrentActivity(null);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback(backInvokedCallback);
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalyticsUtils.setCurrentScreen(this, getScreenName());
        // Registered again on every resume, so returning to this screen makes it current again.
        KKApp.setCurrentActivity(this);
    }

    protected String getScreenName() {
        return screenName;
    }

    protected void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusedView = this.getCurrentFocus();
            // With nothing focused, a fresh View stands in so a window token can still be asked
            // for; a focused view loses its focus first. Any exception is logged, not thrown.
            if (focusedView == null) {
                focusedView = new View(this);
            } else {
                focusedView.clearFocus();
            }
            //noinspection ConstantConditions
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }

    protected void showAlertDialog(DialogObjectBase<?> dialogObjectBase) {
        try {
            // The class named by the dialog object is created by reflection, so it needs a public
            // no-argument constructor and must be a KKDialogFragment. Any failure is logged and no
            // dialog is shown.
            KKDialogFragment dialogFragment = (KKDialogFragment) Class.forName(dialogObjectBase.getFragmentClassName()).newInstance();

            dialogFragment.setConfig(dialogObjectBase);
            dialogFragment.show(getSupportFragmentManager(), "alertDialog");
        } catch (Exception e) {
            KKDebug.error(Log.getStackTraceString(e));
        }
    }
}
