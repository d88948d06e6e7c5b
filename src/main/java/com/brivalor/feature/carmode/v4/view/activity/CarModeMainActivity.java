/*
 * Runs the in-car screen, which has a content area holding a CarModeContainerFragment and a side
 * drawer whose list fragment is swapped as the user navigates. When the playback service starts,
 * onServiceStarted attaches the presenter, turns the app dialog queue off and fills any empty
 * fragment slot; onPause detaches the presenter and turns the queue back on. A DelayTimer with a
 * ten-second timeout closes the drawer when it finishes. Opening the drawer or loading a list
 * starts the timer, and clicking an item restarts it. Back presses go to the drawer first, then
 * the content fragment, then its child back stack, and only then to default handling.
 */
package com.brivalor.feature.carmode.v4.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.jetbrains.annotations.NotNull;
import app.view2.PlaybackView;

import com.google.android.material.navigation.NavigationView;
import com.brivalor.PresenterFactory;
import com.brivalor.feature.carmode.v4.presenter.CarModePlayerPresenter;
import com.brivalor.feature.carmode.v4.view.controller.CarModeDrawerController;
import com.brivalor.feature.carmode.v4.view.fragment.CarModeBaseListFragment;
import com.brivalor.feature.carmode.v4.view.fragment.CarModeContainerFragment;
import com.brivalor.feature.carmode.v4.view.fragment.CarModeListFragment;
import com.brivalor.feature.carmode.v4.view.fragment.CarModeRecommendFragment;
import com.brivalor.feature.carmode.v4.view.fragment.ExpiredMembershipDialog;
import com.brivalor.feature.carmode.v4.view.fragment.LibraryFragment;
import com.brivalor.feature.carmode.v4.view.utils.DelayTimer;
import com.brivalor.feature.carmode.v5.view.fragment.CarModeFragment;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.dialog.DialogObjectBase;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.customUI.AppBaseActivity;
import com.brivalor.ui.util.FragmentSwitcher;
import com.tortenia.brivalor.android.AppResources;

import org.koin.java.KoinJavaComponent;

import carmode.CarModeDialog;

public class CarModeMainActivity extends AppBaseActivity implements
        PlaybackView, CarModeBaseListFragment.NavigationCallback, CarModeContainerFragment.CarModeActivityCallback {

    /**
     * Ten seconds (10 × 1000 ms), passed to the DelayTimer built in onCreate.
     */
    private final long timeoutMillis = 10 * 1000;

    private final PlaybackService userController;
    private CarModeDrawerController carModeController;
    private CarModePlayerPresenter carModePresenter;
    private DelayTimer timer;
    private View maskView;
    private View loadingView2;

    public CarModeMainActivity() {
        super();
        // Looked up from Koin at construction so the field can be final; showLoading uses it to
        // stop and resume playback.
        userController = KoinJavaComponent.get(PlaybackService.class);
    }

    /**
     * Assumes the content slot holds a CarModeContainerFragment, because the cast runs for any
     * added fragment found there. Returns false when the slot is empty or the fragment is not yet
     * added.
     */
    private boolean isContentFragmentBlockingBack() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentById(AppResources.Id.fragment_content);

        if (fragment != null && fragment.isAdded()) {
            final CarModeContainerFragment carModeMainFragment = (CarModeContainerFragment) fragment;
            return carModeMainFragment.handleBackPress();
        }

        return false;
    }

    private void popAllBackStackToRoot() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Keeps the bottom entry, so the drawer falls back to its first list. With three entries,
        // two are popped and one stays.
        while (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
        }
    }

    private void dispatchDrawerClosed() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(AppResources.Id.drawer_navigation);
        // The instanceof check already rejects null, so the null test adds nothing. Fragments of
        // other types in the drawer are simply left alone.
        if (fragment != null && fragment instanceof CarModeBaseListFragment) {
            ((CarModeBaseListFragment) fragment).refreshList();
        }
    }

    private void dispatchDrawerOpened() {
        final Fragment fragment = getSupportFragmentManager().findFragmentById(AppResources.Id.drawer_navigation);
        if (fragment != null && fragment instanceof CarModeBaseListFragment) {
            ((CarModeBaseListFragment) fragment).onReloadRequested();
        }
    }

    @Override
    protected void lockOrientation() {
        // Follows the device sensor instead of holding one orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    private void showDrawerFragment(final Fragment fragment) {
        FragmentSwitcher.replaceFragmentInContainer(
                getSupportFragmentManager(),
                fragment,
                AppResources.Id.drawer_navigation,
                false,
                true);
    }

    private void refreshContentFragment() {
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment bindFragment = manager.findFragmentById(AppResources.Id.fragment_content);

        if (bindFragment != null && bindFragment.isAdded()) {
            CarModeContainerFragment carModeContainerFragment = (CarModeContainerFragment) bindFragment;
            carModeContainerFragment.resetContent();
        }
    }

    private void initViews() {
        ((TextView) toolbar.findViewById(AppResources.Id.toolbar_title)).setText(ResourceIds.StringIds.app_name);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        final DrawerLayout drawerLayout = findViewById(AppResources.Id.layout_drawer);
        final NavigationView drawerNavigation = findViewById(AppResources.Id.drawer_navigation);
        carModeController = new CarModeDrawerController(toolbar, drawerLayout, drawerNavigation, new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // The listener fires only after onCreate has created the timer. goHome relies on
                // onServiceStarted having already created the presenter.
                timer.start();
                carModePresenter.goHome();
                dispatchDrawerOpened();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                timer.stop();
                // Reset to the root list so the next open starts at the top.
                popAllBackStackToRoot();
                dispatchDrawerClosed();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        maskView = findViewById(AppResources.Id.view_mask);
        loadingView2 = findViewById(AppResources.Id.view_loading);
    }

    @Override
    public boolean canGoBack() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentById(AppResources.Id.fragment_content);

        // True only when the content fragment's child manager has back-stack entries.
        // onBackPressed uses this to pop one of them.
        return null != fragment && (fragment.getChildFragmentManager().getBackStackEntryCount() != 0);
    }

    @Override
    public void onNavigateBack() {
        // The title string and the number 1 are passed straight to the fragment factory.
        // onNextRequested does the same with 2.
        showDrawerFragment(
                CarModeFragment.newInstance(
                        getString(ResourceIds.StringIds.recommend_playlist),
                        1));
    }

    @Override
    public void onListLoaded() {
        timer.start();
    }

    @Override
    public void onItemClicked() {
        timer.restart();
    }

    @Override
    public void onDataChanged() {
        final Intent intent = new Intent(CarModeMainActivity.this, MainActivity.class);
        // Leaves car mode by opening the main screen with the car-mode flag and finishing this
        // activity. The expired-membership dialog's switch-to-phone action reuses this path.
        intent.putExtra("launch_via_car_mode", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void onTitleClicked() {
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // With two or more drawer entries the title acts as a back step. With one entry left it
        // closes the drawer instead.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
        } else {
            carModeController.closeDrawer();
        }
    }

    @Override
    public void onResumeRefresh() {
        timer.stop();
    }

    @Override
    public boolean isPlaying() {
        // True only when the launch intent's data string is the car-mode shortcut marker. The
        // referrer handling in onCreate and getReferrerUrl depends on this check.
        return "launch_car_mode_shortcut".equals(getIntent().getDataString());
    }

    @Override
    public void stop2() {
        // Queues a cancelable network-connection-lost dialog rather than showing it directly.
        final DialogObjectBase dialog = DialogFactory.INSTANCE.createNetworkConnectionLostDialog(null);
        dialog.setCancelable(true);
        KKApp.dialogQueue.addDialog(dialog);
    }

    @Override
    public void prepare() {
        // The mask and the loading view are always shown and hidden together; release undoes this.
        maskView.setVisibility(View.VISIBLE);
        loadingView2.setVisibility(View.VISIBLE);
    }

    @Override
    public void release() {
        maskView.setVisibility(View.GONE);
        loadingView2.setVisibility(View.GONE);
    }

    @Override
    public void resume() {
        // Drops the queued membership-promotion dialog by its id. onStop calls this, so the prompt
        // does not linger after the screen is left.
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_carmode_membership_promotion);
    }

    @Override
    public void pause() {
        // Records the analytics screen, then queues a high-priority expired-membership dialog. Its
        // callback chooses phone mode, the payment deep link, or finishing the activity.
        FirebaseAnalyticsUtils.setCurrentScreen(this, "Popup for Expired/trialover");

        final ExpiredMembershipDialog.ExpiredMembershipDialogCallback callback = new ExpiredMembershipDialog.ExpiredMembershipDialogCallback() {
            @Override
            public void onSwitchToPhoneMode() {
                KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_carmode_membership_promotion);
                onDataChanged();
            }

            @Override
            public void onGoPremium() {
                final Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("brivalor://payment_entrance"));
                startActivity(intent);
                // Finished after launching the payment view, so car mode is not left under it.
                finish();
            }

            @Override
            public void onCancel() {
                CarModeMainActivity.this.finish();
            }
        };

        KKApp.dialogQueue.addDialog(((CarModeDialog.Builder) new CarModeDialog.Builder(ResourceIds.ViewIds.notification_carmode_membership_promotion)
                .setFragmentClass(ExpiredMembershipDialog.class))
                .priority(DialogObjectBase.Priority.HIGH)
                .withCarModeFragment(callback)
                .build());
    }

    @Override
    public void onServiceStarted() {
        super.onServiceStarted();
        // The presenter is reused across service restarts and reattached each time.
        if (carModePresenter == null) {
            carModePresenter = PresenterFactory.createCarModeMainPresenter();
        }
        carModePresenter.attach(this);
        // Queued dialogs stay held back while car mode is in front; onPause turns the queue back
        // on.
        KKApp.dialogQueue.setEnabled(false);
        final FragmentManager fragmentManager = getSupportFragmentManager();

        // Each slot is filled only when empty, so fragments the FragmentManager restores after
        // recreation are not added a second time.
        if (fragmentManager.findFragmentById(AppResources.Id.fragment_content) == null) {
            final CarModeContainerFragment container = CarModeContainerFragment.newInstance();

            FragmentSwitcher.replaceFragmentInContainer(
                    getSupportFragmentManager(),
                    container,
                    AppResources.Id.fragment_content,
                    false,
                    false);
        }
        if (fragmentManager.findFragmentById(AppResources.Id.drawer_navigation) == null) {
            showDrawerFragment(CarModeRecommendFragment.newInstance());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (carModePresenter != null) {
            carModePresenter.detach();
        }
        KKApp.dialogQueue.setEnabled(true);
    }

    @Override
    public String getReferrerUrl() {
        // Shortcut launches report an empty referrer; all other launches pass on the shared app
        // value.
        return isPlaying() ? "" : KKApp.referrerUrl;
    }

    @Override
    public void onNextRequested() {
        showDrawerFragment(CarModeListFragment.newInstance(getString(ResourceIds.StringIds.charts), 2));
    }

    @Override
    public void onPreviousRequested() {
        showDrawerFragment(LibraryFragment.newInstance());
    }

    @Override
    public void onContentClosed() {
        final FragmentManager manager = getSupportFragmentManager();
        final Fragment container = manager.findFragmentById(AppResources.Id.fragment_content);
        // When called from onBackPressed, canGoBack has already confirmed the container exists and
        // has a child entry to pop.
        container.getChildFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onBackPressed() {
        // The order matters: an open drawer takes the press first, and the content fragment's own
        // back handling comes before its child back stack is popped.
        if (carModeController.isDrawerOpen()) {
            carModeController.closeDrawer();
        } else if (isContentFragmentBlockingBack()) {
            refreshContentFragment();
        } else if (canGoBack()) {
            onContentClosed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLoadFailed() {
        carModeController.closeDrawer();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (isPlaying()) {
            // Launched from the car mode shortcut
            KKApp.referrerUrl = "";
        }

        // The layout must be set before initViews looks up the drawer, mask and loading views.
        setContentView(AppResources.Layout2.activity_carmode_main);
        initViews();
        // Built after initViews because only drawer callbacks use it; when it finishes, it closes
        // the drawer.
        timer = new DelayTimer(timeoutMillis, new DelayTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                carModeController.closeDrawer();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped so the finish listener cannot close the drawer after the activity is destroyed.
        timer.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks car mode as the current source, pending deep link and analytics screen each time
        // the activity comes to the front.
        KKApp.lastSource = "Car Mode";
        KKApp.pendingDeepLink = "Car Mode";
        FirebaseAnalyticsUtils.setCurrentScreen(this, "Car Mode");
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Removes any queued language-change relogin dialog once resuming has finished.
        KKApp.dialogQueue.removeDialog(ResourceIds.ViewIds.notification_language_change_relogin);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sets the toolbar to a transparent background with white for its other two colour slots.
        toolbarStyler.applyToolbarColors(
                toolbar,
                ResourceIds.ColorRes.transparent,
                ResourceIds.ColorRes.brivalor_white,
                ResourceIds.ColorRes.brivalor_white
        );
    }

    @Override
    protected void onStop() {
        super.onStop();
        resume();
    }

    @Override
    public void showLoading() {
        final DialogObjectBase dialog = DialogFactory.INSTANCE.createNeedLoginDialog(new DialogManager.ClickCallback() {
            @Override
            public void onClicked(@NotNull Context context, @Nullable DialogInterface dialog, int which) {
                // Clicking the need-login dialog stops playback and then resumes it through the
                // Koin-provided service.
                userController.stopPlayback();
                userController.resumePlayback();
            }
        }, null, null);
        dialog.setCancelable(true);
        KKApp.dialogQueue.addDialog(dialog);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false, "");
    }
}
