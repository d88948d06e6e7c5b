/*
 * Start screen that decides where the app goes at launch. It first applies test settings carried
 * in the launching intent, then either opens the login screen when no login token is stored or the
 * main screen otherwise, and finishes itself. onCreate wraps launchTargetActivity in
 * launchRunnable, and proceedToNextScreen runs it at once or after the logo animation ends; back
 * or leaving the app removes it and finishes. A link URI from the intent is held in a static field
 * until it is forwarded as an extra or dropped. Legacy widget actions only show a notice dialog,
 * and both its buttons finish the activity.
 */
package com.tortenia.brivalor.android;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.splashscreen.SplashScreen;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.dialog.KKDialogFragment;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.EnvironmentController;
import com.brivalor.service.preferences.ServerPreferences;
import com.brivalor.service.controller.EventLogController;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.DarkModeHelper;
import com.brivalor.service.util.DeviceInfo2;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.protocol.KKProtocol;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import app.annotation3.Nullable2;

import app.audio2.AppType;

public class HomeActivity extends AppCompatActivity {

    /**
     * Intent extra keys read by handleTestIntent to set up automated or manual test runs.
     */
    private static final String disableMihTutorialKey = "disable_mih_tutorial";

    private static final String testcaseIdKey = "testcase_id";

    private static final String visitorVariantKey = "visitor_variant";
    private static final String autoTestVariantKey = "auto_test_variant";
    private static final String monkeyTestVariantKey = "monkey_test_variant";
    private static final String testEnvironmentKey = "test_environment";
    private static final String apiMockingEnabledKey = "api_mocking_enabled";

    private LottieAnimationView logoAnimation;

    /**
     * Created on the thread that builds the activity, so posted launches run on that thread's
     * looper and can be removed again in cancelPendingLaunch.
     */
    private final Handler handler = new Handler();
    /**
     * Null until onCreate assigns it; cancelPendingLaunch does nothing while it is null.
     */
    private Runnable launchRunnable;

    /**
     * Static, so it outlives this instance; launchTargetActivity and the KKID branch set it back
     * to null once the link is used or dropped.
     */
    private static Uri pendingProtocolUri;

    /**
     * Runs in onCreate before any launch decision, so settings it writes are already in place when
     * the next screen starts.
     */
    private void handleTestIntent() {
        Intent intent = getIntent();
        // Writing isShow false marks the discover tutorial as not to be shown.
        if (intent.getBooleanExtra(disableMihTutorialKey, false)) {
            getSharedPreferences("discover_tutorial", Context.MODE_PRIVATE).edit().putBoolean("isShow", false).apply();
        }

        // The event log server URL is written on every launch: the extra's value, or an empty
        // string when the extra is absent or null.
        if (intent.hasExtra(testcaseIdKey)) {
            String testcaseId = intent.getStringExtra(testcaseIdKey);
            EventLogController.INSTANCE.setServerUrl(testcaseId != null ? testcaseId : "");
        } else {
            EventLogController.INSTANCE.setServerUrl("");
        }

        // Presence of the key alone turns the visitor variant on; the stored value is the extra's
        // string, which may be null.
        if (intent.hasExtra(visitorVariantKey)) {
            PreferenceManager2.getTestSettings().setVisitorVariantEnabled(true);
            PreferenceManager2.getTestSettings().setVisitorVariant(intent.getStringExtra(visitorVariantKey));
        }

        if (intent.hasExtra(autoTestVariantKey)) {
            PreferenceManager2.getTestSettings().setAutoTestVariant(intent.getBooleanExtra(autoTestVariantKey, false));
        }

        if (intent.hasExtra(monkeyTestVariantKey)) {
            PreferenceManager2.getTestSettings().setMonkeyTestVariant(intent.getBooleanExtra(monkeyTestVariantKey, false));
        }

        // Only honoured in debug mode; the environment controller reloads so the new environment
        // takes effect right away.
        if (KKApp.debugMode && intent.hasExtra(testEnvironmentKey)) {
            String value = intent.getStringExtra(testEnvironmentKey);
            PreferenceManager2.getServerPreferences().setTestEnvironment(new ServerPreferences.Environment(value));
            EnvironmentController.INSTANCE.reload();
        }

        // Needs both the mock action and the extra: true loads mocks and starts the mock manager,
        // false closes it.
        if ("com.brivalor.mock".equals(intent.getAction()) && intent.hasExtra(apiMockingEnabledKey)) {
            if (intent.getBooleanExtra(apiMockingEnabledKey, false)) {
                com.google.gson.stream.JsonReader reader = null;
                try {
                    // Reads api_mocking.json from the app's external files directory.
                    String jsonFile = getExternalFilesDir(null).getAbsolutePath() + File.separator + "api_mocking.json";
                    Gson gson = new Gson();
                    reader = new com.google.gson.stream.JsonReader(new FileReader(jsonFile));
                    com.brivalor.api.mocking.ApiMockingFileEntity collection = gson.fromJson(reader, com.brivalor.api.mocking.ApiMockingFileEntity.class);
                    // A null parse result leaves the matcher and manager untouched; otherwise the
                    // matcher is filled before the manager starts.
                    if (collection != null) {
                        com.brivalor.api.mocking.ApiMockingMatcher.INSTANCE.update(collection.getMockingEntities());
                        com.brivalor.api.mocking.ApiMockingManager.start();
                    }
                } catch (FileNotFoundException | com.google.gson.JsonParseException e) {
                    KKDebug.error("BRIVALORLocalServer", Log.getStackTraceString(e));
                } finally {
                    // reader stays null when the FileReader could not be opened, so there is
                    // nothing to close.
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e2) {
                            KKDebug.error("BRIVALORLocalServer", Log.getStackTraceString(e2));
                        }
                    }
                }
            } else {
                com.brivalor.api.mocking.ApiMockingManager.close();
            }
        }
    }

    /**
     * Only set up on the path that inflates the home layout; the listener's end callback is what
     * starts the next screen after the animation.
     */
    private void setupLogoAnimation() {
        logoAnimation = findViewById(R.id.anim_logo);
        logoAnimation.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Posted rather than run inline, so the launch goes through the handler queue like
                // any other pending launch.
                handler.post(launchRunnable);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * The Japanese mark is shown only when the device language code is "ja".
     */
    private void showJapaneseLogoMark() {
        if ("ja".equals(DeviceInfo2.getLanguageCode())) {
            ((ImageView) findViewById(R.id.jp_l_mark)).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true on every call, so the splash keep-on-screen condition set in onCreate is never
     * released by this check.
     */
    private static boolean shouldKeepSplashOnScreen() {
        return true;
    }

    /**
     * Picks LoginActivity when the stored login token is null or empty, MainActivity otherwise.
     * The incoming action, extras, link URI and current orientation are forwarded only when the
     * action is non-null.
     */
    private void launchTargetActivity(String action, Intent intent) {
        Intent targetIntent = TextUtils.isEmpty(PreferenceManager2.getUserSettings().getLoginToken()) ? new Intent(this, LoginActivity.class) : new Intent(this, MainActivity.class);
        if (action != null) {
            KKDebug.info("HomeActivity received intent " + intent + ", action=" + action + ", data=" + pendingProtocolUri + ", extra bundle=" + intent.getExtras());
            targetIntent.setAction(action);
            targetIntent.setPackage(this.getPackageName());

            // getIntent() is the same intent onCreate captured, so these are the launching
            // intent's extras.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                targetIntent.putExtras(bundle);
            }

            if (pendingProtocolUri != null) {
                targetIntent.putExtra("extra_protocol_url", pendingProtocolUri.toString());
            }

            targetIntent.putExtra("home_orientation", getResources().getConfiguration().orientation);

            // Cleared so a later start of this activity does not reuse the static link.
            pendingProtocolUri = null;
        }
        // Fades into the next screen and finishes so this screen is not left behind in the back
        // stack.
        startActivity(targetIntent, ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
        finish();
    }

    /**
     * Removes a launch still queued on the handler and closes the screen; with no runnable yet,
     * nothing happens and the activity is not finished.
     */
    private void cancelPendingLaunch(Runnable runnable) {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
            finish();
        }
    }

    /**
     * On Android 11 and later the layout goes edge to edge and the status and navigation bars are
     * hidden through the insets controller; older versions only lift layout limits.
     */
    private void hideSystemBars() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().setDecorFitsSystemWindows(false);
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void applyDefaultOrientation() {
        // Leaves the orientation unspecified whenever the recorded logout reason is anything other
        // than AppType.DEFAULT; otherwise the requested orientation is not touched.
        if (KKApp.logoutReason != AppType.DEFAULT) {
            setRequestedOrientation(OrientationConstants.UNSPECIFIED_ORIENTATION);
        }
    }

    /**
     * The two conditions match onCreate: on Android 12 and later, or while the service is running,
     * no layout is inflated and logoAnimation is never set, so the launch must run directly.
     */
    private void proceedToNextScreen() {
        boolean disableAnimation =
                BRIVALORService.isRunningState()
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
        if (disableAnimation) {
            launchRunnable.run();
        } else {
            // The start_from_home flag is written only on the animated path.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("start_from_home", true).apply();
            logoAnimation.playAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels before super so a queued launch cannot open the next screen after the user backs
        // out.
        cancelPendingLaunch(launchRunnable);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android 12 and later use the system splash screen and skip the custom layout, night mode
        // and orientation steps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
            splashScreen.setKeepOnScreenCondition(
                    () -> HomeActivity.shouldKeepSplashOnScreen()
            );
        } else {
            DarkModeHelper.applyNightMode();
            applyDefaultOrientation();

            boolean disableAnimation =
                    BRIVALORService.isRunningState();
            // The home layout and its animation are skipped when the service is already running.
            if (!disableAnimation) {
                setContentView(R.layout.activity_home);
                hideSystemBars();
                showJapaneseLogoMark();
                setupLogoAnimation();
            }
        }

        handleTestIntent();

        final Intent intent = getIntent();
        final String action = intent.getAction();

        // Only overwritten when data is present; otherwise a value left in the static field stays.
        if (intent.getData() != null) {
            pendingProtocolUri = intent.getData();
        }

        // Captures this launch's action and intent for the deferred launch.
        launchRunnable = () -> HomeActivity.this.launchTargetActivity(action, intent);
        boolean isKKIDProtocol = pendingProtocolUri != null && pendingProtocolUri.toString().startsWith("brivalor://kkid");

        // These legacy widget actions never reach proceedToNextScreen; the dialog's confirm and
        // cancel both finish the activity.
        if ("com.tortenia.brivalor.android.HOME_VIEWER".equals(action) || "com.tortenia.brivalor.android.PLAYBACK_VIEWER".equals(action)) {
            KKDialogFragment.Companion.newInstance(new DialogBuilder.AlertBuilder(com.brivalor.service.R.id.notification_legacy_widget_not_supported)
                    .setTitle(getString(com.brivalor.service.R.string.brivalor_reminder))
                    .setMessage(getString(com.brivalor.service.R.string.alert_legacy_widget_not_supported))
                    .setPositiveButton(getString(com.brivalor.service.R.string.confirm), new DialogManager.ClickCallback() {
                        @Override
                        public void onClicked(@NotNull Context context, @Nullable2 DialogInterface dialogInterface, int i) {
                            HomeActivity.this.finish();
                        }
                    })
                    .setCancelListener(new DialogManager.CancelCallback() {
                        @Override
                        public void onCancelled(@NotNull Context context, @Nullable2 DialogInterface dialogInterface) {
                            HomeActivity.this.finish();
                        }
                    })
                    .build()
            ).show(getSupportFragmentManager(), "alertDialog");
        } else if (isKKIDProtocol) {
            KKDebug.info("Execute KKID Protocol");
            // A KKID link is only executed when a KKID state is stored; with an empty state the
            // link is dropped and the normal launch proceeds.
            if (!PreferenceManager2.getUserSettings().getKkidState().isEmpty()) {
                KKDebug.info("KKID State is not empty");
                // Executed at once with auto-execute; whether the normal launch follows depends on
                // the state checked afterwards.
                new KKProtocol(this).setAutoExecute(true).execute(pendingProtocolUri.toString(), "");
                // A link that is taken clears the state; a refused one leaves it, and the launcher
                // goes on as it would without the link.
                if (!PreferenceManager2.getUserSettings().getKkidState().isEmpty()) {
                    pendingProtocolUri = null;
                    proceedToNextScreen();
                }
            } else {
                KKDebug.info("KKID State is empty");
                pendingProtocolUri = null;
                proceedToNextScreen();
            }
        } else {
            proceedToNextScreen();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onUserLeaveHint() {
        // Pressing home or otherwise leaving cancels the pending launch and finishes the screen,
        // so the next screen does not open in the background.
        cancelPendingLaunch(launchRunnable);
        super.onUserLeaveHint();
    }

    /**
     * Aliases for platform orientation values; applyDefaultOrientation uses the unspecified one.
     */
    public static final class OrientationConstants {

        public static final int PORTRAIT_ORIENTATION = Configuration.ORIENTATION_PORTRAIT;

        public static final int UNSPECIFIED_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    }
}
