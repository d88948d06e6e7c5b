/*
 * Base screen for the app's activities. It ties the lifecycle to fragmentHelper, registers the car
 * mode volume receiver while resumed, and sends back presses to finish() on every API level. It
 * also runs a header area below the toolbar. contentContainer stacks header views and its layout
 * height tracks their total, while toolbar elevation is flattened whenever headers show under it.
 * The toolbar can be scroll-translated or animated in and out together with the container.
 * Subclasses must assign contentContainer before using the header, spinner or header visibility
 * methods. setContentView must run first, because it finds the toolbar and adds the volume overlay
 * that two-finger touches are routed to in car mode.
 */
package com.brivalor.ui.customUI;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.window.OnBackInvokedCallback;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import app.audio2.AppType;
import com.brivalor.library.app.ActivityDelegate;
import com.brivalor.library.app.AppHelper;
import com.brivalor.library.app.AppStateListener;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.R;
import com.brivalor.service.controller.CastController;
import com.brivalor.service.object.CarModeController;
import com.brivalor.ui.KKApp;

/**
 * Forwards fragment attach and detach, arguments and destroy events to fragmentHelper, and turns
 * app stop flags into a progress dialog.
 */
public class BaseActivity extends AppCompatActivity implements AppStateListener, TextResultListener {


    private static final String TAG = "BRIVALORActivity";

    protected RelativeLayout contentContainer;
    protected Toolbar toolbar;
    protected View spinnerContainer;
    protected Spinner spinner;
    /**
     * Handler() binds to the looper of the constructing thread, which for an activity is the main
     * thread.
     */
    protected Handler handler = new Handler();
    protected Intent intent = null;
    private ProgressDialog progressDialog;
    private FrameLayout volumeController;
    /**
     * True from onStart until onStop; onKeyUp lets the back key close the screen only while it is
     * set.
     */
    private boolean isStarted;
    /**
     * Collects attached AppHelper fragments and receives the arguments, resume and destroy events
     * forwarded below.
     */
    protected ActivityDelegate fragmentHelper = new ActivityDelegate(this);
    private AnimatorSet showAnimatorSet;
    private AnimatorSet hideAnimatorSet;
    /**
     * Held as Object and cast only inside API 33 checks, since OnBackInvokedCallback exists only
     * from API 33.
     */
    private Object backCallback = null;

    static {
        // Runs once when the class loads, before any subclass inflates a layout, so AppCompat can
        // load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Lets content draw behind the system bars.
        EdgeToEdge.enable(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and up the platform back gesture goes to onBackPressed; onKeyDown and
            // onKeyUp hand every key straight to super on these versions.
            backCallback = (OnBackInvokedCallback) () -> {
                onBackPressed();
            };
            // Priority 1 ranks this callback above those registered at the default priority 0.
            getOnBackInvokedDispatcher().registerOnBackInvokedCallback(
                    1, (OnBackInvokedCallback) backCallback
            );
        }

        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so a phone-type app is locked to portrait before any content
        // is shown.
        lockOrientation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Unregisters the same instance registered in onCreate; the identical version check
            // guarantees backCallback is set here.
            getOnBackInvokedDispatcher().unregisterOnBackInvokedCallback((OnBackInvokedCallback) backCallback);
        }
    }

    @Override
    public void onAppStarted(final int flag) {
    }

    @Override
    public void onAppResumed() {
        fragmentHelper.finishOrDefer();
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly; the toolbar home item, the back key and the API 33 back
        // callback all end here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return super.onKeyDown(keyCode, event);

        // A volume key moves the cast route volume by one step (-1 down, +1 up) and is consumed
        // while a cast session is connected. Otherwise, or if CastController throws
        // NullPointerException, which is logged, the key falls through to super.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            try {
                if (CastController.INSTANCE.isCastSessionConnected()) {
                    CastController.INSTANCE.setRouteVolume((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN ? -1 : 1));
                    return true;
                }
            } catch (NullPointerException ex) {
                KKDebug.error("onKeyDown " + Log.getStackTraceString(ex));
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return super.onKeyUp(keyCode, event);

        switch (keyCode) {
            // Before the overflow menu toggles, the menu key sends a Bundle with "ui_message" 12
            // through onArgumentsReady, reaching both the delegate and the current sub fragment.
            case KeyEvent.KEYCODE_MENU:
                Bundle args = new Bundle();
                args.putInt("ui_message", 12);
                onArgumentsReady(args);
                toggleOverflowMenu();
                return true;
            // The back key is consumed even when the screen is not started, so it never reaches
            // super; it closes the screen only while isStarted is true.
            case KeyEvent.KEYCODE_BACK:
                if (isStarted) {
                    onBackPressed();
                }
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar home item is handled; every other item returns false without calling
        // super.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregisters what onResume registered, keeping the receiver paired with the resumed
        // period while car mode is on.
        if (CarModeController.isCarModeOn) {
            CarModeController.unregisterVolumeReceiver(getApplicationContext());
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        KKDebug.info(TAG, "onPostResume : KKApp.getRunningFlag() = " + KKApp.getRunningState());
        onAppStarted(KKApp.getRunningState());
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (CarModeController.isCarModeOn) {
            // Car mode also keeps the screen on, and allowScreenSleep will not clear that flag
            // while car mode stays on.
            CarModeController.registerVolumeReceiver(getApplicationContext());
            keepScreenOn();
        }
    }

    @Override
    protected void onStart() {
        isStarted = true;
        super.onStart();
    }

    /**
     * From start to stop the screen shows the app's queued dialogs and hears the app's events,
     * as the activity delegate does for a resumed screen.
     */
    protected void handleOnStart() {
        fragmentHelper.onResume();
    }

    protected void handleOnStop() {
        // Counterpart of handleOnStart, calling the delegate's pause hook.
        fragmentHelper.onPause();
    }

    @Override
    protected void onStop() {
        // Cleared first, so onKeyUp stops acting on the back key from here on.
        isStarted = false;
        super.onStop();
    }

    private void setupToolbar() {
        // Searches the content just set; a layout without R.id.toolbar leaves toolbar null, which
        // several methods below check for.
        toolbar = findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // Zero removes the extra start inset the toolbar adds next to a navigation icon.
            toolbar.setContentInsetStartWithNavigation(0);
        }
    }

    public void setHeaderElevation(boolean value) {
        // The flag works in reverse: true gives the toolbar no elevation, false gives it
        // elevation_layer1. Callers pass true while header views sit directly below the toolbar.
        ViewCompat.setElevation(toolbar, value ? 0 : getResources().getDimension(R.dimen.elevation_layer1));
    }

    public void setHeaderVisible(boolean visible) {
        // Dereferences contentContainer, so a subclass must have assigned it.
        contentContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The toolbar loses its elevation only while a visible header holds children; hiding or
        // emptying the header restores it.
        if (contentContainer.getChildCount() > 0 && visible) {
            setHeaderElevation(true);
        } else {
            setHeaderElevation(false);
        }
    }

    public void allowScreenSleep() {
        if (!CarModeController.isCarModeOn) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onActivityDestroy() {
        fragmentHelper.finishAll();
    }

    @Override
    public void onArgumentsReady(Bundle args) {
        fragmentHelper.dispatchArguments(args);

        Fragment mainFragment = getSupportFragmentManager()
                .findFragmentById(R.id.sub_fragment);

        if (mainFragment != null && mainFragment instanceof Restorable) {
            ((Restorable) mainFragment).restoreState(args);
        }
    }

    @Override
    public void onAppStopped(int flag) {
        if (flag == 3) {
            // The dialog is built and shown through runOnUiThread, because dialogs must be created
            // on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog = new ProgressDialog(BaseActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage(
                            getString(R.string.upgrading_database));
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
                }
            });
        } else if (flag == 4) {
            // The null check covers a flag 4 that arrives with no earlier flag 3.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void setContentView(int resId) {
        super.setContentView(resId);
        // The toolbar lookup must follow super.setContentView, because the view exists only after
        // that; the other two overloads keep the same order.
        setupToolbar();
        if (CarModeController.isF1Installed(this)) {
            // When isF1Installed is true, a full-size overlay is added on top of the content.
            addVolumeController();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupToolbar();
        if (CarModeController.isF1Installed(this)) {
            addVolumeController();
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupToolbar();
        if (CarModeController.isF1Installed(this)) {
            addVolumeController();
        }
    }

    @Override
    public void onFragmentAttached(AppHelper fragment) {
        fragmentHelper.addFragment(fragment);
    }

    @Override
    public void onFragmentDetached(AppHelper fragment) {
        fragmentHelper.removeFragment(fragment);
    }

    /**
     * Moves toolbar and header by a scroll delta, clamped between fully shown and fully hidden.
     * Example: status bar 24, toolbar 56 and toolbar Y 24. Offset 30 gives nextY -6, which is
     * inside both bounds, so the toolbar goes to -6 and the container to 50. Offset 60 gives nextY
     * -36, and -36+56=20 is at most 24, so it clamps to hidden: toolbar at -32, container at 24. A
     * negative offset moves the header down, and 0 does nothing.
     */
    public void translateHeaderBy(int offset) {
        if (toolbar != null) {
            if (offset != 0) {
                int statusBarHeight = getStatusBarHeight();
                float nextY = toolbar.getY() - offset;
                float maxY = statusBarHeight;
                int headerHeight = toolbar.getHeight();
                // Fully shown: the toolbar sits just under the status bar and the container
                // directly below it.
                if (nextY >= maxY) {
                    toolbar.setY(maxY);
                    contentContainer.setY(headerHeight + statusBarHeight);
                } else if (nextY + headerHeight <= maxY) {
                    toolbar.setY(-headerHeight + statusBarHeight);
                    contentContainer.setY(maxY);
                } else {
                    toolbar.setY(nextY);
                    contentContainer.setY(nextY + headerHeight);
                }
            }
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar dimension by name and returns 0 when no resource is
        // found.
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public int getToolbarHeight() {
        int result = 0;
        if (toolbar != null) {
            result = toolbar.getHeight();
        }

        // The toolbar measures 0 before layout or when it is missing. In that case the theme's
        // actionBarSize is converted to pixels, and the result stays 0 if the attribute does not
        // resolve.
        if (result == 0) {
            TypedValue tv = new TypedValue();
            if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                result = TypedValue
                        .complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            }
        }
        return result;
    }

    public Spinner getSpinner() {
        return spinner;
    }

    public void setMenuEnabled(boolean enabled) {
        // Does nothing without a toolbar; otherwise every current toolbar menu item gets the same
        // enabled state.
        if (getToolbar() != null) {
            Menu menu = getToolbar().getMenu();
            for (int index = 0; index < menu.size(); index++) {
                menu.getItem(index).setEnabled(enabled);
            }
        }
    }

    public void clearHeaders() {
        if (contentContainer != null) {
            if (contentContainer.getChildCount() > 0) {
                // Removes children from last to first, so each removal never shifts an index still
                // to be visited.
                for (int index = contentContainer.getChildCount() - 1; index >= 0; index--) {
                    contentContainer.removeView(contentContainer.getChildAt(index));
                }
                // Height resets to 0 and toolbar elevation returns; an already empty container is
                // left untouched.
                contentContainer.getLayoutParams().height = 0;
                setHeaderElevation(false);
            }
        }
    }

    public void addHeaderView(final View view, final int height, int topMargin,
                              boolean belowToolbar) {
        if (view != null) {
            // A view already in the container is ignored, so its height is never counted twice.
            if (contentContainer.indexOfChild(view) < 0) {
                RelativeLayout.LayoutParams header = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                int viewCount = contentContainer.getChildCount();
                // Each new header stacks below the current last child by that child's id.
                if (viewCount > 0) {
                    header.addRule(RelativeLayout.BELOW, contentContainer.getChildAt(viewCount - 1).getId());
                }

                contentContainer.addView(view, header);

                // A negative height such as WRAP_CONTENT (-2) resets to 0 before adding. Example:
                // -2 becomes 0, adding 120 gives 120, and a second header of 80 makes 200.
                if (contentContainer.getLayoutParams().height < 0) {
                    contentContainer.getLayoutParams().height = 0;
                }

                contentContainer.getLayoutParams().height += height;
                // The main screen's header stands in a ConstraintLayout, below the toolbar already.
                if (contentContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();

                    // belowToolbar pins the container under the toolbar and leaves its margins
                    // unchanged. Otherwise the rule is dropped and topMargin places it from the
                    // parent's top.
                    if (belowToolbar) {
                        params.addRule(RelativeLayout.BELOW, toolbar.getId());
                    } else {
                        params.removeRule(RelativeLayout.BELOW);

                        params.setMargins(0, topMargin, 0, 0);
                    }
                }
                setHeaderVisible(true);
            }
        }
    }

    public void removeHeaderView(View view, int height) {
        if (contentContainer.indexOfChild(view) >= 0) {
            contentContainer.removeView(view);
            // The caller must pass the height it gave addHeaderView, or the container height
            // drifts from the headers it holds.
            contentContainer.getLayoutParams().height -= height;
            // True while headers remain, so the toolbar stays flat; once the container is empty
            // the toolbar regains elevation.
            setHeaderElevation(contentContainer.getChildCount() > 0);
        }
    }

    private void addVolumeController() {
        // Kept full size over the content; the inner volume_controller is stored for
        // dispatchTouchEvent.
        RelativeLayout volumeContainer = (RelativeLayout) View
                .inflate(this, R.layout.toyota_layout_volume_controller, null);

        volumeController = volumeContainer.findViewById(R.id.volume_controller);
        addContentView(volumeContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
    }

    public void showSpinner(SpinnerAdapter adapter,
                            AdapterView.OnItemSelectedListener listener, int selectedIndex) {
        // Inflated and added only once; later calls only rebind the adapter, listener and
        // selection on the same spinner.
        if (spinnerContainer == null) {
            View view = View.inflate(this, R.layout.layout_spinner, null);

            spinnerContainer = view.findViewById(R.id.layout_spinner_container);
            spinner = view.findViewById(R.id.layout_spinner);

            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            contentContainer.addView(spinnerContainer, rlp);
            // Replaces the container height, rather than adding to it, with sliding_tab_height
            // plus elevation_layer1.
            contentContainer.getLayoutParams().height = getResources()
                    .getDimensionPixelSize(R.dimen.sliding_tab_height) +
                    getResources()
                            .getDimensionPixelSize(R.dimen.elevation_layer1);
        }
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(listener);
        spinner.setSelection(selectedIndex);
        setHeaderElevation(true);
    }

    public void removeSpinner() {
        // Needs an earlier showSpinner, because spinner is dereferenced. Clearing spinnerContainer
        // makes the next showSpinner inflate a fresh one, and the container height becomes 0.
        contentContainer.removeView(spinnerContainer);
        contentContainer.getLayoutParams().height = 0;
        spinner.setAdapter(null);
        spinnerContainer = null;
        setHeaderElevation(false);
    }

    public boolean showToolbar() {
        // Proceeds when the toolbar is raised or at rest (translationY at most 0). It returns
        // false when there is no toolbar, when the toolbar is pushed down, or when a show
        // animation is still running.
        if (toolbar != null && toolbar.getTranslationY() <= 0f) {

            //Check if animation is running
            if (showAnimatorSet != null && showAnimatorSet.isRunning()) {
                return false;
            }

            // Toolbar and container, when present, animate together back to translationY 0 over
            // 200 ms.
            ObjectAnimator animator1 =
                    ObjectAnimator.ofFloat(
                            toolbar,
                            View.TRANSLATION_Y,
                            0f
                    );
            showAnimatorSet = new AnimatorSet();
            if (contentContainer != null) {
                ObjectAnimator animator2 =
                        ObjectAnimator.ofFloat(
                                contentContainer,
                                View.TRANSLATION_Y,
                                0f
                        );
                showAnimatorSet.playTogether(
                        animator2,
                        animator1
                );
            } else {
                showAnimatorSet.play(animator1);
            }
            showAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            showAnimatorSet.setDuration(200);
            showAnimatorSet.start();
            return true;
        } else {
            return false;
        }
    }

    public boolean hideToolbar() {
        // Mirrors showToolbar: both views slide up by the toolbar height, so a 56 px toolbar ends
        // at -56.
        if (toolbar != null && toolbar.getTranslationY() >= 0f) {

            //Check if animation is running
            if (hideAnimatorSet != null && hideAnimatorSet.isRunning()) {
                return false;
            }
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(
                    toolbar,
                    View.TRANSLATION_Y,
                    -toolbar.getHeight()
            );
            hideAnimatorSet = new AnimatorSet();
            if (contentContainer != null) {
                ObjectAnimator animator2 =
                        ObjectAnimator.ofFloat(
                                contentContainer,
                                View.TRANSLATION_Y,
                                -toolbar.getHeight()
                        );
                hideAnimatorSet.playTogether(
                        animator2,
                        animator1
                );
            } else {
                hideAnimatorSet.play(animator1);
            }
            hideAnimatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

            hideAnimatorSet.setDuration(200);
            hideAnimatorSet.start();
            return true;
        } else {
            return false;
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    protected void lockOrientation() {
        // Portrait only when KKApp.logoutReason equals AppType.PHONE; otherwise the requested
        // orientation is left as it was.
        if (KKApp.logoutReason == AppType.PHONE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected void toggleOverflowMenu() {
        if (toolbar != null) {
            if (toolbar.isOverflowMenuShowing()) {
                toolbar.hideOverflowMenu();
            } else {
                toolbar.showOverflowMenu();
            }
        }
    }

    public void keepScreenOn() {
        // Stays set until allowScreenSleep clears it outside car mode.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Below API 24 the application's font scale is copied into the override before it is
        // applied, so the activity keeps that scale.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Configuration conf = getApplicationContext().getResources().getConfiguration();
            overrideConfiguration.fontScale = conf.fontScale;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onTextResult(String text) {
        // Null when no toolbar became the action bar and the theme provides none, in which case
        // the text is dropped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(text);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch with exactly two pointers, in car mode, with the overlay present goes only to
        // the volume controller. One or three fingers take the normal path.
        if (ev.getPointerCount() == 2 && volumeController != null &&
                CarModeController.isCarModeOn) {
            return volumeController.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

}
