/*
 * Runs the car-mode screen: a content fragment sits in fragment_content, and a drawer holds one of
 * several swappable fragments in drawer_navigation. User actions go to a CarModePresenter, which
 * is attached in onSetupFragments and detached in onPause. The presenter calls back through the
 * CarModeView methods here to swap drawer screens, toggle the loading mask, show dialogs and start
 * voice search. An IdleTimer runs only while the drawer is open and closes it on timeout. Back
 * presses unwind in a fixed order: drawer, then mask, then content, then the content fragment's
 * child back stack, and only then the default behaviour.
 */
package com.brivalor.feature.carmode.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.navigation.NavigationView;
import com.brivalor.CarModePresenterFactory;
import com.brivalor.feature.carmode.presenter.CarModePresenter;
import com.brivalor.feature.carmode.view.CarModeView;
import com.brivalor.feature.carmode.view.controller.DrawerController;
import com.brivalor.feature.carmode.view.fragment.CarModeContentFragment;
import com.brivalor.feature.carmode.view.fragment.CarModeListFragment;
import com.brivalor.feature.carmode.view.fragment.CarModeDrawerFragment;
import com.brivalor.feature.carmode.view.fragment.CarModeMenuFragment;
import com.brivalor.feature.carmode.view.fragment.CarModeHomeFragment;
import com.brivalor.feature.carmode.view.fragment.CarModeSidebarFragment;
import com.brivalor.feature.carmode.view.fragment.MembershipPromotionDialog;
import com.brivalor.feature.carmode.view.notification.NotificationBuilder;
import com.brivalor.feature.carmode.view.utils.IdleTimer;
import com.brivalor.library.dialog.ServiceDialog;
import com.brivalor.library.dialog.ServiceRegistry;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.object.TrackEvent;
import com.brivalor.service.util.ActionTracker;
import com.brivalor.service.util.EventTracker;
import com.brivalor.service.util.NotificationFactory;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.util.FragmentSwitcher;
import com.tortenia.brivalor.android.R;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CarModeMainActivity
    extends BaseActivity
    implements CarModeView, CarModeContentFragment.Listener, CarModeDrawerFragment.Listener {

    /**
     * Built in setupViews around the toolbar, drawer layout and navigation view; this class only
     * calls closeDrawer and isDrawerOpen on it.
     */
    private DrawerController drawerController;

    /**
     * Shown and hidden together with loadingView; a tap on it asks the presenter to hide the mask.
     */
    private View maskView;
    private View loadingView;

    /**
     * Links the recognizer launched in startVoiceSearch to the branch in onActivityResult that
     * reads its result.
     */
    private static final int voiceSearchRequestCode = 0;

    /**
     * Created in onCreate with the listener that closes the drawer; it is started, stopped and
     * reset by the drawer callbacks and the CarModeView timer methods.
     */
    private IdleTimer idleTimer;
    /**
     * Timeout in milliseconds handed to IdleTimer.
     */
    private final long timeoutMillis = 10000L;

    /**
     * Created lazily in onSetupFragments and kept for later calls, so repeated setup reuses the
     * same presenter.
     */
    private CarModePresenter carModePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // A shortcut launch logs a launch event and clears the global source page; getSourcePage
        // also returns an empty value in this case.
        if (isLaunchedAsCarMode()) {
            EventTracker.newEvent().category("Car_Mode").action("Launch").send();
            BRIVALORService.sourcePage = "";
        }
        // The layout must be in place before setupViews looks up the toolbar children and the
        // drawer, mask and loading views.
        setContentView(R.layout.activity_carmode_main);
        setupViews();
        // On timeout the drawer is closed, which runs onDrawerClosed: the timer is stopped, the
        // back stack is popped down to one entry and the drawer selection is reset.
        idleTimer = new IdleTimer(timeoutMillis, new IdleTimer.TimeoutListener() {
            @Override
            public void onTimeout() {
                drawerController.closeDrawer();
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        statusBarUtil.applyColors(toolbar, R.color.transparent, R.color.white, R.color.white);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The dialog manager can be null here, so the relogin notification is dismissed only when
        // one exists; this runs on every resume.
        if (BRIVALORService.getDialogManager() != null) {
            BRIVALORService.getDialogManager().dismiss(R.id.notification_language_change_relogin);
        }
    }

    @Override
    public void onSetupFragments() {
        super.onSetupFragments();
        // Reuses any presenter that already exists but attaches the view each time, because
        // onPause detaches it.
        if (carModePresenter == null) {
            carModePresenter = CarModePresenterFactory.create();
        }
        carModePresenter.attachView(this);
        FragmentManager fm = getSupportFragmentManager();

        // Adds the content fragment only when the container is empty, so a fragment restored by
        // the FragmentManager is kept and not duplicated.
        if (fm.findFragmentById(R.id.fragment_content) == null) {
            CarModeContentFragment carModeContentFragment = CarModeContentFragment.newInstance();
            FragmentSwitcher.replaceFragmentInContainer(getSupportFragmentManager(), carModeContentFragment, R.id.fragment_content, false, false);
        }

        // The drawer starts on the menu fragment; later screens replace it through
        // replaceDrawerFragment.
        if (fm.findFragmentById(R.id.drawer_navigation) == null) {
            replaceDrawerFragment(CarModeMenuFragment.newInstance());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        BRIVALORService.currentPage = "Car Mode";
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because the presenter is only created in onSetupFragments.
        if (carModePresenter != null) {
            carModePresenter.detachView();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The membership promotion never stays up after the activity stops.
        dismissMembershipPromotion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its listener cannot close the drawer after destruction.
        idleTimer.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Handles only a successful voice-search result and takes the first candidate, which is
        // the recognizer's best match, then hands it to the presenter. All other results go only
        // to super.
        if (requestCode == voiceSearchRequestCode && responseCode == RESULT_OK) {
            List<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String spokenText = results.get(0);
            KKDebug.debug((Object) ("car mode voice search spoken text: " + spokenText));
            carModePresenter.onVoiceSearchResult(spokenText);
        }

        super.onActivityResult(requestCode, responseCode, data);
    }

    private void setupViews() {
        // The system title is turned off below, so this toolbar TextView is the visible title.
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(net.ossrs.yasea.R.string.app_name);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        View voiceSearchButton = toolbar.findViewById(R.id.button_voice_search);
        // The click is forwarded to the presenter rather than handled here.
        voiceSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carModePresenter.onVoiceSearchClicked();
            }
        });

        drawerController = new DrawerController(
            toolbar,
            (DrawerLayout) findViewById(R.id.layout_drawer),
            (NavigationView) findViewById(R.id.drawer_navigation),
            new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                    // do nothing.
                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {
                    // On open: start the idle timer, tell the presenter, then let the current
                    // drawer fragment react if it is a CarModeDrawerFragment.
                    idleTimer.start();
                    carModePresenter.onDrawerOpened();
                    notifyDrawerOpened();
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                    // On close: stop the timer, unwind the activity back stack to one entry and
                    // clear the drawer fragment's selection, so the next open starts fresh.
                    idleTimer.stop();
                    popAllBackStack();
                    resetDrawerSelection();
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                    // do nothing.
                }
            });

        maskView = findViewById(R.id.view_mask);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carModePresenter.hideMask();
            }
        });

        loadingView = findViewById(R.id.view_loading);
    }

    /**
     * Every drawer screen change goes through here into the drawer_navigation container; the flags
     * differ from those used for the content fragment in onSetupFragments.
     */
    private void replaceDrawerFragment(Fragment fragment) {
        FragmentSwitcher.replaceFragmentInContainer(getSupportFragmentManager(), fragment, R.id.drawer_navigation, false, true);
    }

    @Override
    public void showHomeFragment() {
        replaceDrawerFragment(CarModeHomeFragment.newInstance());
    }

    @Override
    public void showRecommendPlaylists() {
        // Recommended playlists and charts share CarModeListFragment and differ only in the title
        // string and the integer argument.
        replaceDrawerFragment(CarModeListFragment.newInstance(getString(R.string.recommend_playlist), 1));
    }

    @Override
    public void showCharts() {
        replaceDrawerFragment(CarModeListFragment.newInstance(getString(R.string.charts), 2));
    }

    @Override
    public void showSidebarMenu() {
        replaceDrawerFragment(CarModeSidebarFragment.newInstance());
    }

    @Override
    public void openMainApp() {
        // Opens the main app with the launch_via_car_mode flag and finishes this activity, so back
        // does not return here.
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("launch_via_car_mode", true);
        startActivity(i);
        finish();
    }

    @Override
    public void refreshContent() {
        // Refreshing is done by closing the drawer, whose close callback pops the back stack and
        // resets the selection.
        drawerController.closeDrawer();
    }

    @Override
    public void hideLoading() {
        maskView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        maskView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConfirmDialog() {
        // The confirm dialog has no listener, so it can only be dismissed; it is cancelable by
        // back or an outside tap.
        ServiceDialog logoutConfirmDialog = NotificationFactory.INSTANCE.createConfirmDialog((ServiceRegistry.DialogListener) null);
        logoutConfirmDialog.setCancelable(true);
        BRIVALORService.getDialogManager().show(logoutConfirmDialog);
    }

    @Override
    public void showLogoutDialog() {
        ServiceDialog logoutDialog = NotificationFactory.INSTANCE.createLogoutDialog(new ServiceRegistry.DialogListener() {
            @Override
            public void onConfirm(@NotNull Context cxt, @Nullable DialogInterface dialog, int id) {
                // On confirm the login manager logs out and is then reset, in that order.
                BRIVALORService.loginManager.logout();
                BRIVALORService.loginManager.reset();
            }
        }, null, null);
        logoutDialog.setCancelable(true);
        BRIVALORService.getDialogManager().show(logoutDialog);
    }

    @Override
    public void startVoiceSearch() {
        EventTracker.newEvent().screen("Car_Mode").category("Search").action("Voice_recognize").send();
        // Free-form speech recognition; the result comes back to onActivityResult under
        // voiceSearchRequestCode.
        Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        startActivityForResult(voiceIntent, voiceSearchRequestCode);
    }

    @Override
    public void showMembershipPromotion() {
        // One logger is shared by all three callbacks, and each sets its own action before
        // sending. Every choice finishes the activity; Go premium first opens the payment deep
        // link.
        final EventTracker.GAEventLogger gaEventLogger = EventTracker.newEvent().screen("Popup for Expired/trialover").category("Popup Hint").label("Car_mode");
        MembershipPromotionDialog.Listener listener = new MembershipPromotionDialog.Listener() {
            @Override
            public void onGoPremium() {
                gaEventLogger.action("Go_premium").send();
                ActionTracker.track(new TrackEvent("Go premium").withScreen("Popup").withSource("Car_mode"));
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("brivalor://payment_entrance"));
                startActivity(i);
                finish();
            }

            @Override
            public void onMaybeLater() {
                gaEventLogger.action("Maybe_later").send();
                ActionTracker.track(new TrackEvent("Skip popup").withScreen("Popup").withSource("Car_mode"));
                finish();
            }

            @Override
            public void onBack() {
                gaEventLogger.action("Back").send();
                finish();
            }
        };

        // Shown under notification_carmode_membership_promotion, the same id that
        // dismissMembershipPromotion uses to remove it.
        BRIVALORService.getDialogManager().show(((NotificationBuilder.Builder) new NotificationBuilder
            .Builder(R.id.notification_carmode_membership_promotion)
            .setDialogClass(MembershipPromotionDialog.class))
            .setPriority(1)
            .setListener(listener)
            .build());
    }

    @Override
    public void dismissMembershipPromotion() {
        if (BRIVALORService.getDialogManager() != null) {
            BRIVALORService.getDialogManager().dismiss(R.id.notification_carmode_membership_promotion);
        }
    }

    @Override
    public String getSourcePage() {
        // An empty source is reported for shortcut launches, matching the reset done in onCreate;
        // otherwise the global sourcePage is returned.
        return isLaunchedAsCarMode() ? "" : BRIVALORService.sourcePage;
    }

    @Override
    public boolean isLaunchedAsCarMode() {
        String uriString = getIntent().getDataString();
        String launchUriString = "launch_car_mode_shortcut";

        // equals is called on the literal, so an intent with no data, where getDataString returns
        // null, gives false instead of throwing.
        return launchUriString.equals(uriString);
    }

    @Override
    public void resetFragmentContent() {
        updateProgressDialog(false, "");
    }

    @Override
    public void popBackStackOrClose() {
        FragmentManager fm = getSupportFragmentManager();

        // Pops one entry when more than one exists; with one or none it closes the drawer instead.
        // For example, 3 entries become 2, while 1 entry leads to closeDrawer.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
        } else {
            drawerController.closeDrawer();
        }
    }

    @Override
    public void resetIdleTimer() {
        idleTimer.reset();
    }

    @Override
    public void stopIdleTimer() {
        idleTimer.stop();
    }

    @Override
    public void startIdleTimer() {
        idleTimer.start();
    }

    @Override
    public void onBackPressed() {
        // Each back press handles only the first layer that applies, so it may take several
        // presses to reach super.onBackPressed.
        if (drawerController.isDrawerOpen()) {
            drawerController.closeDrawer();
        } else if (carModePresenter.isMaskShown()) {
            carModePresenter.hideMask();
        } else if (canPopContent()) {
            closeContentFragment();
        } else if (hasChildFragmentBackStack()) {
            popChildFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void popChildFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // onBackPressed calls this only after hasChildFragmentBackStack has found a content
        // fragment with child entries.
        fm.findFragmentById(R.id.fragment_content).getChildFragmentManager().popBackStackImmediate();
    }

    @Override
    public boolean hasChildFragmentBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_content);

        if (fragment != null) {
            return fragment.getChildFragmentManager().getBackStackEntryCount() != 0;
        }

        return false;
    }

    private void popAllBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        // Pops until exactly one entry remains, so 4 entries become 1; the bottom entry is never
        // popped here.
        while (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
        }
    }

    private void resetDrawerSelection() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.drawer_navigation);

        // Only a CarModeDrawerFragment has a selection to reset, so other drawer fragments are
        // left alone.
        if (fragment != null && fragment instanceof CarModeDrawerFragment) {
            ((CarModeDrawerFragment) fragment).resetSelection();
        }
    }

    private void closeContentFragment() {
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // The cast relies on onSetupFragments having placed a CarModeContentFragment in this
        // container.
        if (contentFragment != null && contentFragment.isAdded()) {
            ((CarModeContentFragment) contentFragment).popContent();
        }
    }

    private boolean canPopContent() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.fragment_content);

        // Returns false when no content fragment is added, which lets onBackPressed move on to the
        // child back stack check.
        if (fragment != null && fragment.isAdded()) {
            return ((CarModeContentFragment) fragment).canPopContent();
        }

        return false;
    }

    private void notifyDrawerOpened() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.drawer_navigation);

        // Only a CarModeDrawerFragment is told that the drawer opened.
        if (fragment != null && fragment instanceof CarModeDrawerFragment) {
            ((CarModeDrawerFragment) fragment).onDrawerOpened();
        }
    }
}
