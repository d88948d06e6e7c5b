/*
 * Hosts a flow that first shows CategoryChooseFragment and then reacts to presenter callbacks. It
 * switches to ArtistChooseFragment, shows or hides a loading overlay and a retry panel, raises
 * alert dialogs, updates a selection-count subtitle, and finally opens MainActivity and finishes.
 * The presenter is created and attached to this activity before the layout is set, and the view
 * helpers are initialized in onCreate in a fixed order. Back navigation works only while the
 * presenter reports a selection.
 */
package com.brivalor.ui.tellus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.brivalor.PresenterFactory;
import com.brivalor.api.implementation.tellus.TellUsArtistsRequest;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.object.TellUsArtist;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.activity.ScreenNameActivity;
import com.brivalor.ui.animation.ViewResizeAnimation;
import com.brivalor.ui.behavior.TellUsLogger;
import com.brivalor.ui.controller.ToolbarBuilder;
import com.brivalor.ui.util.FragmentSwitcher;
import com.brivalor.ui.util.ThemeDecorator;
import com.brivalor.ui.util.WindowSizeHelper;
import com.brivalor.ui.viewcontroller.RetryMessageController;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;

public class TellUsActivity extends ScreenNameActivity implements TellusContract.SearchView2, TellusHost {
    private TellUsLogger tracker;
    private TellusContract.TellusPresenter presenter;

    private ToolbarBuilder toolbarController;
    private AppBarLayout appBar;
    private ThemeDecorator toolbarHelper;
    private View loadingLayout;
    /**
     * Frame animation of the loading image; it is started and stopped together with the overlay's
     * visibility so it doesn't run while hidden.
     */
    private AnimationDrawable loadingAnimation;
    private RetryMessageController errorView;

    private TextView subtitleText;
    private Animation subtitleShowAnimation, subtitleHideAnimation;

    private void initLoadingLayout() {
        loadingLayout = findViewById(R.id.tellUsActivity_loadingLayout);
        View loadingImage = loadingLayout.findViewById(R.id.view_plaid_loading);
        // Requires the loading image's background to be an AnimationDrawable; any other type makes
        // this cast throw.
        loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
    }

    private void initSubtitle() {
        appBar = (AppBarLayout) findViewById(R.id.tellUsActivity_appbar);
        Toolbar toolbar = (Toolbar) appBar.findViewById(R.id.tellUsActivity_toolbar);
        // toolbarHelper must already exist here, so onCreate calls initToolbarHelper before this
        // method.
        toolbarController = ToolbarBuilder.create(toolbar).setCallback(toolbarHelper);

        subtitleText = (TextView) appBar.findViewById(R.id.tellUsActivity_toolbarSubTitle);
        // Measured once against the window size from WindowSizeHelper, which onCreate updates
        // first. The resulting width is fixed in both animations, which change only the height
        // between 0 and the subtitle dimension over 300 ms.
        subtitleText.measure(WindowSizeHelper.maxWidth, WindowSizeHelper.maxHeight);
        int subTitleWidth = subtitleText.getMeasuredWidth();
        int subTitleHeight = getResources().getDimensionPixelSize(R.dimen.tell_us_toolbar_subtitle_height);
        subtitleShowAnimation = new ViewResizeAnimation(subtitleText, subTitleWidth, 0, subTitleWidth, subTitleHeight);
        subtitleShowAnimation.setDuration(300);
        subtitleHideAnimation = new ViewResizeAnimation(subtitleText, subTitleWidth, subTitleHeight, subTitleWidth, 0);
        subtitleHideAnimation.setDuration(300);
    }

    private void initToolbarHelper() {
        toolbarHelper = new ThemeDecorator(this);
    }

    private void initTrackerAndPresenter() {
        tracker = PresenterFactory.getBehaviorInstance();
        presenter = PresenterFactory.createTellusPresenter();
        presenter.attachSearchView(this);
    }

    private void initErrorView() {
        errorView = new RetryMessageController((ViewGroup) findViewById(R.id.tellUsActivity_errorRetryLayout), new RetryMessageController.RetryListener() {
            @Override
            public void onRetry() {
                // Retrying shows the loading overlay again and restarts the presenter; closing the
                // panel does nothing here.
                showLoading();
                presenter.init();
            }

            @Override
            public void onClose() {

            }
        });
        errorView.setMessage(getString(ResourceIds.StringIds.feedback_network_error));
    }

    private void showGenreFragment() {
        CategoryChooseFragment fragment = new CategoryChooseFragment();
        FragmentSwitcher.replaceFragmentInContainer(getSupportFragmentManager(), fragment, R.id.tellUsActivity_fragmentContentLayout, false, false);
    }

    /**
     * Ends loading by showing the retry panel with the network error message.
     */
    @Override
    public void onSearchOpened() {
        hideLoading();
        errorView.show();
    }

    /**
     * Ends loading by replacing the content with ArtistChooseFragment, using different switcher
     * flags than the genre fragment did.
     */
    @Override
    public void onSearchClosed() {
        hideLoading();
        ArtistChooseFragment fragment = new ArtistChooseFragment();
        FragmentSwitcher.replaceFragmentInContainer(getSupportFragmentManager(), fragment, R.id.tellUsActivity_fragmentContentLayout, true, true);
    }

    public void showLoading() {
        loadingAnimation.start();
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMoreEnabled(boolean enabled) {
        // Checks the current visibility so repeated calls with the same value don't restart the
        // animations. Showing grows the height while the text fades in over 300 ms after a 100 ms
        // delay. Hiding drops the alpha to 0 at once, keeps the space as INVISIBLE and shrinks the
        // height.
        if (enabled && subtitleText.getVisibility() != View.VISIBLE) {
            subtitleText.setAlpha(0);
            subtitleText.setVisibility(View.VISIBLE);
            subtitleText.animate().alpha(1).setDuration(300).setStartDelay(100).start();
            subtitleText.startAnimation(subtitleShowAnimation);
        } else if (enabled == false && subtitleText.getVisibility() != View.INVISIBLE) {
            subtitleText.setAlpha(0);
            subtitleText.setVisibility(View.INVISIBLE);
            subtitleText.startAnimation(subtitleHideAnimation);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void setPageType(int pageType) {
        // Any page type other than 1 gets the back arrow, and 1 passes android.R.id.empty instead.
        // Either way the navigation click goes through onBackPressed, so the presenter's selection
        // still gates it.
        int iconId;
        switch (pageType) {
            default:
                iconId = R.drawable.ic_back_toolbar;
                break;
            case 1:
                iconId = android.R.id.empty;
                break;
        }
        toolbarController.setNavigationIcon(iconId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        })
                .setCallback(toolbarHelper);
    }

    @Override
    public void onSearchDismissed() {
        hideLoading();
        // Has a single button with no callback, so dismissing it only leaves the screen with
        // loading hidden.
        DialogBuilder.AlertBuilder builder = new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_network_connection_lost)
                .setTitle(getString(ResourceIds.StringIds.brivalor_reminder))
                .setMessage(getString(ResourceIds.StringIds.feedback_network_error))
                .setPositiveButton(getString(ResourceIds.StringIds.confirm), null);

        showAlertDialog(builder.build());
    }

    @Override
    public void onChooseCancelled() {
        DialogBuilder.AlertBuilder builder = new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_exit_tell_us)
                .setTitle(getString(ResourceIds.StringIds.app_name))
                .setMessage(getString(ResourceIds.StringIds.tell_us_skip_notify))
                .setPositiveButton(getString(ResourceIds.StringIds.yes), new DialogManager.ClickCallback() {
                    @Override
                    public void onClicked(@NonNull Context context, @Nullable DialogInterface dialog, int which) {
                        // Confirming a skip logs it, shows loading and clears the presenter's
                        // selection; the negative button only closes the dialog.
                        tracker.logSkip("Tell us what you like");
                        showLoading();
                        presenter.clearSelection();
                    }
                })
                .setNegativeButton(getString(ResourceIds.StringIds.no), null);
        showAlertDialog(builder.build());
    }

    @Override
    public void setHeaderVisible(boolean visible) {
        setAppBarElevated(visible);
    }

    @Override
    public TellusContract.TellusPresenter getPresenter() {
        // Normally returns the presenter from onCreate; if none exists yet, one is created here
        // without attaching this activity as its view.
        return getOrCreatePresenter();
    }

    @Override
    public void onSearchQueryChanged(@Nullable String keyword, Boolean isLocal) {
        hideLoading();
        Intent intent = new Intent(this, MainActivity.class);
        // Keys are passed as they stand. The incoming extras are copied after them, so an incoming
        // extra under the same key overwrites these values.
        intent.putExtra("2", true);
        intent.putExtra("1", keyword);
        intent.putExtra("3", isLocal);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right_slow, R.anim.stay_slow);
        // Finishing this activity means back from MainActivity won't return here.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles any request or result code, since only the presence of selected_item matters.
        // Each returned artist is copied field by field into the request's artist type before the
        // presenter gets the list.
        if (data != null) {
            if (data.hasExtra("selected_item")) {
                TellUsArtist[] artists = (TellUsArtist[]) data.getSerializableExtra("selected_item");
                List<Object> selections = new ArrayList<>();
                for (TellUsArtist src :
                        artists) {
                    TellUsArtistsRequest.TellUsArtist target = new TellUsArtistsRequest.TellUsArtist();
                    target.id = src.getId();
                    target.name = src.getArtistName();
                    target.model = src.getPhoto();
                    selections.add(target);
                }
                presenter.setData(selections);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the presenter has no selection, and this also applies to the
        // toolbar's navigation button.
        if (presenter.hasSelection()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenter and tracker come first, so the view is attached before any layout exists.
        initTrackerAndPresenter();
        tracker.logEmpty();

        setContentView(R.layout.activity_tell_us_what_you_like);

        // Window metrics are refreshed before the subtitle is measured from them.
        WindowSizeHelper.updateWindowMetrics(this, getResources().getConfiguration());
        // Order matters: initSubtitle uses toolbarHelper, and showGenreFragment runs last, once
        // the container and helper views exist.
        initToolbarHelper();
        initSubtitle();
        initLoadingLayout();
        initErrorView();
        showGenreFragment();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.refresh();
    }

    @Override
    public void onSelectionChanged(int count) {
        // Formats the count into the subtitle string resource.
        subtitleText.setText(getString(ResourceIds.StringIds.tell_us_selected_count, count));
    }

    @Override
    protected String getScreenName() {
        return "TUWYL Genre";
    }

    public TellusContract.TellusPresenter getOrCreatePresenter() {
        if (presenter == null) {
            presenter = PresenterFactory.createTellusPresenter();
        }
        return presenter;
    }

    public void hideLoading() {
        loadingAnimation.stop();
        loadingLayout.setVisibility(View.GONE);
    }

    public void setAppBarElevated(boolean shouldElevated) {
        // Uses the layer1 elevation dimension when the header is visible and 0 otherwise.
        ViewCompat.setElevation(appBar, shouldElevated ? getResources().getDimensionPixelSize(R.dimen.elevation_layer1) : 0);
    }
}
