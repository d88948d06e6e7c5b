/*
 * Runs the activation flow inside one fragment container. At start it shows a conflict message,
 * shows the activation form, or starts activation at once with a progress spinner. Results arrive
 * through a listener registered on the service's activation controller. Each callback hides the
 * spinner and swaps in a result fragment through showFragment, and onDestroy removes the listener.
 * Back presses pop the fragment back stack while popping is still enabled; otherwise they go
 * through handleExit, which either finishes to MainActivity through the overridden finish or calls
 * KKApp.exitApplication.
 */
package com.brivalor.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivalor.library.app.AppHelper;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.listener.ActivationListener;
import com.brivalor.service.manager.AppModeManager;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.fragment.ActivateFragment;
import com.brivalor.ui.fragment.ActivatedFragment;
import com.brivalor.ui.fragment.MessageFragment;
import com.brivalor.ui.fragment.NotActivatedFragment;
import com.brivalor.ui.fragment.ErrorFragment;
import com.tortenia.brivalor.android.R;

public class CPLActivateActivity extends BaseActivity {
    /**
     * Cleared by the activated, error and not-activated callbacks, so after those results back
     * leaves through handleExit instead of popping to an earlier fragment. onMessage leaves it
     * unchanged.
     */
    private boolean popEnabled = true;
    /**
     * Set only by onActivated. When it is true, handleExit finishes straight to MainActivity
     * without checking whether activation is skippable.
     */
    private boolean activated = false;
    private FragmentManager fragmentManager;
    /**
     * Updated only by the back stack listener. showFragment reads it to skip duplicates, and
     * onConfigurationChanged reads it to re-attach the shown fragment.
     */
    private Fragment currentFragment = null;
    private ProgressBar progressLoading;
    private final ActivationListener activationListener = new ActivationListener() {
        @Override
        public void onActivated(boolean result) {
            progressLoading.setVisibility(View.GONE);
            activated = true;
            popEnabled = false;
            showFragment(new ActivatedFragment());
        }

        @Override
        public void onError(int code) {
            progressLoading.setVisibility(View.GONE);
            popEnabled = false;
            // Only code 0 shows ErrorFragment. Any other code just hides the spinner and disables
            // popping, so the current fragment stays on screen.
            if (code == 0)
                showFragment(new ErrorFragment());
        }

        @Override
        public void onNotActivated() {
            progressLoading.setVisibility(View.GONE);
            popEnabled = false;
            showFragment(new NotActivatedFragment());
        }

        @Override
        public void onMessage(String message) {
            progressLoading.setVisibility(View.GONE);
            Fragment messageFragment = new MessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", message);
            messageFragment.setArguments(bundle);
            showFragment(messageFragment);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate);

        // Because finish is overridden, this early exit also launches MainActivity. It returns
        // before any field is set up; onDestroy only touches the controller.
        if (!BRIVALORService.isRunningState()) {
            finish();
            return;
        }

        fragmentManager = getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Runs after every committed or popped transaction, so currentFragment always
                // reflects what sub_fragment shows.
                currentFragment = fragmentManager.findFragmentById(R.id.sub_fragment);
            }
        });

        progressLoading = (ProgressBar) findViewById(R.id.progress_loading);

        // conflict_message takes priority over show_activate. With neither extra, activation
        // starts immediately and the spinner stays visible until a listener callback hides it.
        if (getIntent().hasExtra("conflict_message")) {
            Fragment messageFragment = new MessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", getIntent().getStringExtra("conflict_message"));
            messageFragment.setArguments(bundle);
            showFragment(messageFragment);
        } else if (getIntent().getBooleanExtra("show_activate", false)) {
            showFragment(new ActivateFragment());
        } else {
            AppModeManager.getInstance().setActivationMode(true);
            AppModeManager.getInstance().setActivationStarted(true);
            BRIVALORService.activationController.startActivation(true);
            progressLoading.setVisibility(View.VISIBLE);
        }

        // Paired with removeListener in onDestroy so that callbacks stop reaching this activity
        // once it is destroyed.
        BRIVALORService.activationController.addListener(activationListener);
    }

    public void showFragment(Fragment fragment) {
        // The check compares class names, so a second MessageFragment with different text is also
        // ignored while a MessageFragment is showing.
        if (currentFragment != null && currentFragment.getClass().getName().equals(fragment.getClass().getName())) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.sub_fragment, fragment);
        // Every shown fragment is pushed onto the back stack, and onBackPressed counts these
        // entries to decide between popping and exiting.
        transaction.addToBackStack(null);

        AppHelper.setAnimationType(1);
        // Allowing state loss lets listener callbacks swap fragments even after the activity has
        // saved its state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        if (BRIVALORService.activationController != null)
            BRIVALORService.activationController.removeListener(activationListener);
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (currentFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            AppHelper.setAnimationType(0);
            // Detaching and then attaching in one transaction rebuilds the fragment's view with
            // resources for the new configuration, because the activity handles the change itself
            // and is not recreated.
            transaction.detach(currentFragment);
            transaction.attach(currentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    public void handleExit() {
        if (activated) {
            finish();
        } else if (AppModeManager.getInstance().isActivationSkippable()) {
            AppModeManager.getInstance().setActivationMode(false);
            finish();
        } else {
            KKApp.exitApplication();
        }
    }

    @Override
    public void finish() {
        // Every finish launches MainActivity first, including the running-state check in onCreate
        // and both finishing paths of handleExit.
        startActivity(new Intent(CPLActivateActivity.this, MainActivity.class));
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Requiring more than one entry keeps back from emptying the container. With
        // ActivateFragment then MessageFragment there are two entries, so back returns to
        // ActivateFragment. With one entry, or none when activation started directly, back goes to
        // handleExit.
        if (popEnabled && fragmentManager.getBackStackEntryCount() > 1) {
            AppHelper.setAnimationType(2);
            fragmentManager.popBackStackImmediate();
        } else {
            handleExit();
        }
    }
}
