/*
 * Hosts the login pages as fragments in the sub_fragment container and leaves for the main,
 * tell-us or search screen in a fresh task. onCreate builds and attaches the presenter, runs any
 * account protocol URL, and picks the starting page: saved state first, then the intent extra,
 * then pre-login. currentPage follows the shown fragment so the fullscreen flags, saved state and
 * back navigation stay in step. The presenter's listener is registered in onResume,
 * onServiceStarted and redirectToLoginIfNeeded, and unregistered in onPause.
 */
package com.brivalor.login.activity.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brivalor.PresenterFactory;
import com.brivalor.library.app.AppHelper;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.login.activity.presenter.LoginContract;
import com.brivalor.login.activity.presenter.LoginPresenter;
import com.brivalor.login.child.prelogin.view.PreLoginFragment;
import com.brivalor.login.child.signup.view.SignUpSuccessFragment;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.util.FirebasePerformanceUtils;
import com.brivalor.service.util.ProtocolIntentUtils;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.customUI.AppBaseActivity;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.tellus.TellUsActivity;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.protocol.KKProtocol;
import com.tortenia.brivalor.android.AppResources;

import org.koin.java.KoinJavaComponent;

public class LoginActivity extends AppBaseActivity implements LoginContract.LoginView {

    public static int lastOrientation;
    public static final String KEY_CURRENT_PAGE = "current_page";
    /**
     * When this boolean is true in showPage's arguments, the whole back stack is popped before the
     * new fragment goes in.
     */
    public static final String KEY_POP_ALL_STACK = "pop_all_stack";
    private final PlaybackService sessionController
            = KoinJavaComponent.get(PlaybackService.class);
    private LoginPresenter presenter;
    private int currentPage =  LoginContract.PageType.PAGE_PRELOGIN;

    /**
     * Maps a fragment tag back to a page type. A null or empty tag keeps the current page, and any
     * tag other than the two canonical class names counts as PAGE_ROUTE.
     */
    private int pageForTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return currentPage;
        }
        if (tag.equals(PreLoginFragment.class.getCanonicalName())) {
            return LoginContract.PageType.PAGE_PRELOGIN;
        }
        if (tag.equals(SignUpSuccessFragment.class.getCanonicalName())) {
            return LoginContract.PageType.PAGE_SIGNUP;
        }
        return LoginContract.PageType.PAGE_ROUTE;
    }

    /**
     * Pre-login and sign-up run fullscreen, and every other page forces non-fullscreen. The
     * opposite flag is cleared first so the two flags are never set together.
     */
    private void updateWindowFlags() {
        // window style
        if (currentPage == LoginContract.PageType.PAGE_PRELOGIN || currentPage == LoginContract.PageType.PAGE_SIGNUP) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    @Override
    public void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        // The incoming extras are forwarded so data that started the login reaches the next
        // screen.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        // NEW_TASK with CLEAR_TASK removes this activity's task, so pressing back from the next
        // screen does not return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("login_orientation", getResources().getConfiguration().orientation);
        startActivity(intent);
    }

    @Override
    protected void redirectToLoginIfNeeded() {
        // The listener is registered before any login is started here, so a resulting state change
        // reaches navigateNext.
        presenter.register();
        // This only runs on an empty back stack; a page that is already showing is left alone.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            // Both uid and password_md5 extras are required. In this branch no page is shown; the
            // credentials go to setSource after playback is stopped.
            if (getIntent().hasExtra("uid") && getIntent().hasExtra("password_md5")) {
                sessionController.stopPlayback();
                sessionController.setSource(
                        getIntent().getStringExtra("uid"),
                        getIntent().getStringExtra("password_md5")
                );
            } else {
                showPage(
                        LoginContract.PageType.PAGE_PRELOGIN,
                        getIntent().getExtras()
                );
            }
        }
    }

    @Override
    public void navigateToTellUs() {
        Intent intent = new Intent(this, TellUsActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onServiceStarted() {
        // The listener is registered and navigation is decided at once, without waiting for a
        // state change.
        presenter.register();
        presenter.navigateNext();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(AppResources.Id.sub_fragment);
        // A BaseFragment can consume the back press, and then nothing else happens.
        if (fragment instanceof BaseFragment && (((BaseFragment) fragment).interceptBackPress())){
            return;
        }

        // With two or more entries, one is popped and currentPage is synced from the new top
        // fragment's tag. With fewer entries, the default handling runs instead.
        if (fm.getBackStackEntryCount() > 1) {
            AppHelper.setAnimationType(0);
            getSupportFragmentManager().popBackStackImmediate();
            Fragment frag = getSupportFragmentManager()
                    .findFragmentById(AppResources.Id.sub_fragment);
            if (frag != null) {
                currentPage = pageForTag(frag.getTag());
                updateWindowFlags();
            }
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.Layout2.activity_login);
        presenter = PresenterFactory.createLoginPresenter();
        presenter.setView(this);

        final String protocolUrl = ProtocolIntentUtils.getProtocolUrl(getIntent());
        // The result is used without a null check, so getProtocolUrl must return an empty string
        // rather than null when there is no URL.
        if (!protocolUrl.isEmpty()) {
            KKDebug.info("protocolUrl = " + protocolUrl);
            try {
                // Only account URLs are run here. The extra and the action are removed first, so
                // intent extras forwarded later to fragments or other screens no longer carry the
                // URL.
                if (protocolUrl.startsWith("exampleapp://account")) {
                    getIntent().removeExtra("extra_protocol_url");
                    getIntent().setAction(null);
                    final KKProtocol protocol = new KKProtocol(LoginActivity.this);
                    protocol.setAutoExecute(true);
                    protocol.execute(protocolUrl);
                }
            } catch (Exception e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }

        if (getIntent().getExtras() != null) {
            // A missing KEY_CURRENT_PAGE extra falls back to pre-login.
            currentPage = getIntent().getExtras().getInt(KEY_CURRENT_PAGE, LoginContract.PageType.PAGE_PRELOGIN);
        } else {
            currentPage = LoginContract.PageType.PAGE_PRELOGIN;
        }

        if (savedInstanceState != null) {
            // Saved state overrides the extra. If the key is absent, getInt returns 0, which
            // showPage's default branch treats as pre-login.
            currentPage = savedInstanceState.getInt(KEY_CURRENT_PAGE);
            savedInstanceState.clear();
        }

        // Stop the current player when its state is not zero.
        if (BRIVALORService.getCurrentPlayer()  != null && BRIVALORService.getCurrentPlayer().getPlayerState() != 0) {
            BRIVALORService.getCurrentPlayer().stop();
        }

        // The original extras go to the first page as its arguments.
        showPage(currentPage, getIntent().getExtras());
        FirebasePerformanceUtils.clearTrace("app_start_time");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with register in onResume, so the listener is active only while this activity is
        // in the foreground.
        presenter.unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.register();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving currentPage lets a recreated activity restore the same page in onCreate.
        outState.putInt(
                KEY_CURRENT_PAGE,
                currentPage
        );
    }

    @Override
    public void navigateToSearch() {
        Intent intent = new Intent(this, MainActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        // The custom action is the only thing that separates this intent from navigateToMain's.
        intent.setAction("com.brivalor.search");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("login_orientation", getResources().getConfiguration().orientation);
        startActivity(intent);
    }

    @Override
    public void showPage(
            int page,
            Bundle args
    ) {
        // currentPage is set even for PAGE_ROUTE, which shows no fragment.
        currentPage = page;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            getWindow().setAttributes(layoutParams);
        }

        Fragment fragment = null;
        switch (currentPage) {
            case LoginContract.PageType.PAGE_PRELOGIN:
            // Any unknown page value also builds the pre-login fragment.
            default:
                PreLoginFragment preLoginFragment = new PreLoginFragment();
                preLoginFragment.setArguments(args);
                fragment = preLoginFragment;
                break;
            case LoginContract.PageType.PAGE_SIGNUP:
                // The visitor flag is read before both flags are reset, so the success page shows
                // only once. After the reset, navigateNext's success checks are false.
                fragment = new SignUpSuccessFragment(PreferenceManager2.getDeviceStoreH().isShowSignUpSuccessForVisitor());
                PreferenceManager2.getDeviceStoreH().setShowSignUpSuccess(false);
                PreferenceManager2.getDeviceStoreH().setShowSignUpSuccessForVisitor(false);
                break;
            case LoginContract.PageType.PAGE_ROUTE:
                // The route page shows nothing itself and hands the decision to the presenter. The
                // null fragment below then returns before any window flags change.
                presenter.navigateNext();
                break;
        }

        if (fragment == null) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(AppResources.Id.sub_fragment);
        if (f == null || !f.getTag().equals(fragment.toString())) {
            if (args != null && args.getBoolean(KEY_POP_ALL_STACK, false)) {
                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the stack.
                fm.popBackStackImmediate(
                        null,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                );
            }

            FragmentSwitcher.replaceFragment(fm, fragment);
            // The window flags change only when a replacement actually happened.
            updateWindowFlags();
        }
    }

    public static class PageMode {
        public static final int MODE_DEFAULT = 0;
        public static final int MODE_ALTERNATE = 1;
    }
}
