/*
 * Abstract base for a track-list screen that puts a header (cover art over a blurred copy, plus a
 * search and sort row) and a floating round control bar (shuffle, add to queue, add, download all)
 * on top of the list it inherits from TrackListFragment. onCreateView builds the views and the
 * width and corner-radius animators. refreshContent attaches the button listeners and sets the
 * bar's first state. Scroll, fast-scroller, layout-change and playback callbacks all lead to
 * updateControlBarPosition, which keeps the bar below the last header or pins it under the
 * toolbar, and calls setControlBarExpanded when it crosses that line. The playback and layout
 * listeners are added in onResume and removed in onPause.
 */
package com.brivalor.ui.customUI;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalor.library.media.PlaybackCallback;
import com.brivalor.library.utils.BitmapUtils;
import com.brivalor.library.utils.CoroutineAsyncTask;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.AccountController;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.image.target.ResourceCallbackTarget;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.TrackAdapter2;
import com.brivalor.ui.controller.CollectionController;
import com.brivalor.ui.customUI.recyclerviewfastscroller.KKRecyclerViewFastScroller;
import com.brivalor.ui.customUI.recyclerviewfastscroller.ScrollProgressListener;
import com.brivalor.ui.util.ColorHelper;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.R;

import org.koin.java.KoinJavaComponent;

/**
 * Subclasses must implement onShuffle, onAddTracks and getDefaultTitle2; the other protected hooks
 * return fixed values or do nothing unless overridden.
 */
public abstract class BaseTrackListHeaderFragment extends TrackListFragment {
    protected View addToQueueButton;

    protected ImageView blurBackground;
    protected ImageView coverImage;
    protected View filterLayout;
    protected View headerView;
    protected com.brivalor.ui.viewcontroller.MarketingAdController headerController;

    protected LinearLayout shuffleButton;
    protected LinearLayout roundControlBar;
    protected ConstraintLayout downloadAllButton;

    protected RelativeLayout controlBarLayout;

    private View controlBarBackground;
    protected ImageView downloadAllDivider;
    private ConstraintLayout addButton;

    protected TextView swipeDeleteHintLabel;
    public SearchView searchFilterView;
    private ImageView sortButton;

    private KKRecyclerViewFastScroller fastScroller;

    /**
     * Last Y given to controlBarLayout by updateControlBarPosition. It stays 0 until the first
     * positioning, and refreshContent uses that 0 to detect that the bar has not been placed yet.
     */
    protected float controlBarY;
    /**
     * True while the bar is stretched to full width under the toolbar; the scroll listeners show
     * the fast scroller and let it take clicks only in this state.
     */
    protected boolean controlBarExpanded;
    private GradientDrawable roundBackgroundDrawable;
    private AnimatorSet controlBarAnimatorSet;
    private ValueAnimator widthExpandAnimator;
    private ObjectAnimator cornerExpandAnimator;
    private ValueAnimator widthCollapseAnimator;
    private ObjectAnimator cornerCollapseAnimator;
    /**
     * Set in onPause so the first setControlBarExpanded after returning runs with zero duration;
     * setControlBarExpanded sets it back to false after starting its animations.
     */
    protected boolean instantAnimation;

    private Animation fadeInAnimation;

    private CollectionController trackController;

    /**
     * Created in onCreate and shared by the scroll listeners, the playback callback and
     * ensureToolbarVisible for posted and delayed work.
     */
    private Handler handler;
    // Hides the fast scroller once scrolling has settled
    private final Runnable hideHintRunnable = new Runnable() {
        @Override
        public void run() {
            if (fastScroller != null) {
                fastScroller.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Resolved from Koin when the fragment is constructed, not when the view is created.
     */
    private final com.brivalor.domain.usecase.implementation.TrackQueueUseCase addTracksUseCase =
            KoinJavaComponent.get(com.brivalor.domain.usecase.implementation.TrackQueueUseCase.class);

    protected final View.OnClickListener shuffleClickListener = v -> onShuffleClicked(v);

    private final View.OnClickListener addToQueueClickListener = v -> onAddToQueueClicked(v);

    private final View.OnClickListener downloadAllClickListener = v -> onDownloadAllClicked(v);

    private final View.OnClickListener addClickListener = v -> onAddClicked(v);

    /**
     * Receives index changes while the fast scroller moves; setProgress is left empty.
     */
    private final ScrollProgressListener sectionIndicator = new ScrollProgressListener() {
        @Override
        public void setProgress(float progress) {

        }

        @Override
        public void onIndexChanged(Object index) {
            if (fastScroller != null) {
                // Shows the scroller only while the bar is expanded, matching scrollListener,
                // which hides it when the bar is collapsed.
                if (controlBarExpanded) {
                    fastScroller.setVisibility(View.VISIBLE);
                }

                // Removing the pending hide before posting a new one keeps one hide queued at a
                // time, so each index change pushes the hide back another 2000 ms.
                handler.removeCallbacks(hideHintRunnable);
                handler.postDelayed(hideHintRunnable, 2000);

                // notifyScrolled ignores its argument here and repositions the bar from the
                // header's current Y.
                notifyScrolled(0);
            }
        }
    };

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (fastScroller != null) {
                // A collapsed bar's scroller is made unclickable as well as hidden, so it cannot
                // be dragged while floating below the header.
                fastScroller.setClickable(controlBarExpanded);
                handler.removeCallbacks(hideHintRunnable);
                if (!controlBarExpanded) {
                    fastScroller.setVisibility(View.GONE);
                } else {
                    // When scrolling stops, the scroller stays visible for 2000 ms before
                    // hideHintRunnable hides it; dragging or settling shows it straight away.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        handler.postDelayed(hideHintRunnable, 2000);
                    } else {
                        fastScroller.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    };

    private final PlaybackCallback playbackListener = new PlaybackCallback() {
        @Override
        public void onSpeedChanged(int speed) {
            // Only a reported speed of 0 triggers a refresh, and the refresh is posted to the
            // handler created in onCreate instead of running inside the callback.
            if (speed == 0) {
                handler.post(this::refreshOnPlayback);
            }
        }

        private void refreshOnPlayback() {
            // The posted refresh can run after the fragment has left its activity, and
            // refreshHeader reads the arguments and the host action bar, so it is skipped unless
            // the fragment is added.
            if (BaseTrackListHeaderFragment.this.isAdded()) {
                refreshHeader();
                adapter.refreshPlayingIndicator();
                // Re-applies the header translation at the adapter's stored offset, because
                // refreshing the header and the indicator can change the views it positions.
                adapter.translateHeader(adapter.getScrollOffset());
            }
        }
    };

    private final TrackAdapter2.SwipeStateCallback adapterListener = new TrackAdapter2.SwipeStateCallback() {
        @Override
        public void onSwipeOpenChanged(boolean isSwipeOpen) {
            // Opening a swipe is passed to the onSelectionModeChanged hook, so subclasses treat an
            // open swipe as selection mode.
            onSelectionModeChanged(isSwipeOpen);
        }

        @Override
        public void onSwipeClosed() {
            // After a swipe closes, the track count and header are rebuilt and the header is
            // re-translated, but only while the fragment is attached.
            if (BaseTrackListHeaderFragment.this.isAdded()) {
                updateTrackCount();
                refreshHeader();
                adapter.translateHeader(adapter.getScrollOffset());
            }

        }
    };

    /**
     * Shared by both width animators: each frame writes the animated int into roundControlBar's
     * width, and setLayoutParams requests a new layout for it.
     */
    private final ValueAnimator.AnimatorUpdateListener widthUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            int value = (int) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams params = roundControlBar.getLayoutParams();
            params.width = value;
            roundControlBar.setLayoutParams(params);
        }
    };

    private final Animator.AnimatorListener cornerAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {

        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }

        @Override
        public void onAnimationStart(Animator animator, boolean b) {

        }

        @Override
        public void onAnimationEnd(Animator animator, boolean b) {

        }
    };

    /**
     * Added to recyclerView in onResume and removed in onPause, so layout changes reposition the
     * bar only while the fragment is resumed.
     */
    private final View.OnLayoutChangeListener layoutChangeListener = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);

    private final View.OnFocusChangeListener searchFocusListener = (view, hasFocus) -> onSearchFocusChanged(view, hasFocus);

    private void onShuffleClicked(View view) {
        // playAllRunnable from the superclass starts playback first; the subclass onShuffle hook
        // runs after it.
        playAllRunnable.run();
        onShuffle();
    }

    private void onAddToQueueClicked(View view) {
        // Queues the fragment's whole track list, labelled with the subclass's default title.
        addTracksUseCase.addTracks(tracks, getDefaultTitle2());
        onAddTracks();
    }

    private void onDownloadAllClicked(View view) {
        // Accounts for which isCplNoPermission returns true get the login prompt instead of the
        // download; onAddClicked applies the same check before onPrepare.
        if (AccountController.INSTANCE.isCplNoPermission()) {
            showLoginPrompt();
        } else {
            downloadTracks();
        }
    }

    private void onAddClicked(View view) {
        if (AccountController.INSTANCE.isCplNoPermission()) {
            showLoginPrompt();
        } else {
            onPrepare();
        }
    }

    private void onLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Uses the RecyclerView's computed scroll offset, not the adapter's stored one, because a
        // layout change can move the header without any scroll event.
        adapter.translateHeader(recyclerView.computeVerticalScrollOffset());
        updateControlBarPosition();
    }

    private void showLoginPrompt() {
        // The dialog is added to the app-wide dialog queue instead of being shown directly.
        KKApp.dialogQueue.addDialog(DialogFactory.INSTANCE.createCplAvoidFeatureDialog());
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        // Only gaining focus counts, and only while attached with a non-empty track list; losing
        // focus does nothing.
        if (hasFocus && isAdded() && !getTracks().isEmpty()) {
            onSearchFocused();
        }
    }

    protected View.OnClickListener sortClickListener = view -> onSortButtonClicked(view);

    private void onSortButtonClicked(View view) {
        onSortClicked();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        // The Handler is bound to the looper of the thread running onCreate, so posted work runs
        // on that same thread.
        handler = new Handler();
        trackController = new CollectionController(requireContext());
    }

    protected int getDefaultCoverResId() {
        return com.brivalor.service.R.drawable.bg_default_image_big;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass builds the list layout; it is cast to ViewGroup so it can serve as the
        // parent when the header is inflated.
        ViewGroup view = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        initMessageView(view, false, true);

        // Inflated with attachToRoot false: the parent only supplies layout params, and the
        // adapter, not the root view, holds the header.
        headerView = inflater.inflate(getHeaderLayoutResId(), view, false);
        adapter.setHeaderView(headerView, recyclerView);

        filterLayout = headerView.findViewById(R.id.layout_filter);

        fastScroller = (KKRecyclerViewFastScroller) view.findViewById(R.id.fast_scroller);
        // The fast scroller registers its own scroll listener before scrollListener, so both
        // receive every scroll event of the list.
        fastScroller.setRecyclerView(recyclerView);
        fastScroller.setSectionIndicator(sectionIndicator);
        recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
        recyclerView.addOnScrollListener(scrollListener);

        adapter.setSwipeListener(adapterListener);

        // Spacer header whose minimum height equals the control bar's bottom margin and whose
        // color matches the app background, giving the floating bar room in the list.
        ImageView marginImage = new ImageView(getActivity());
        marginImage.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.listview_control_bar_margin_bottom));
        marginImage.setBackgroundColor(getResources().getColor(com.brivalor.service.R.color.app_background));
        adapter.addHeader(marginImage);

        headerController = new com.brivalor.ui.viewcontroller.MarketingAdController(getContext());
        // updateControlBarPosition follows the view at the adapter's last header position, so
        // adding or reordering headers here changes which view the bar follows.
        adapter.addHeader(headerController.getView());
        headerController.hide();

        blurBackground = (ImageView) headerView.findViewById(R.id.view_blur_background);
        coverImage = (ImageView) headerView.findViewById(R.id.view_cover);
        swipeDeleteHintLabel = (TextView) view.findViewById(R.id.label_swipe_delete_track_hint);
        controlBarLayout = (RelativeLayout) view.findViewById(R.id.layout_control_bar);
        roundControlBar = (LinearLayout) view.findViewById(R.id.layout_round_control_bar);
        // Starting bar width is the screen width minus a side margin on each side, e.g. 1080 px
        // with a 48 px margin gives 984 px. The params are changed in place because the view has
        // not been laid out yet.
        roundControlBar.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels
                - (2 * getResources().getDimensionPixelSize(R.dimen.listview_control_bar_margin_width));
        controlBarBackground = view.findViewById(R.id.view_controlbar_background);

        // mutate() gives this view its own drawable state, so animating the corner radius does not
        // change other drawables loaded from the same resource.
        roundBackgroundDrawable = (GradientDrawable) ResourcesCompat
                .getDrawable(requireContext().getResources(), R.drawable.bg_round_control_bar, requireContext().getTheme()).mutate();
        roundControlBar.setBackground(roundBackgroundDrawable);

        ViewCompat.setElevation(roundControlBar, getResources().getDimensionPixelSize(R.dimen.elevation_layer1));
        ViewCompat.setElevation(swipeDeleteHintLabel, getResources().getDimensionPixelSize(R.dimen.elevation_layer1));
        shuffleButton = (LinearLayout) view.findViewById(R.id.button_shuffle);
        // Shuffle gets 2 dp of left padding and download-all 2 dp of right padding, the
        // collapsed-state values; setControlBarExpanded sets them to 0 when expanded and back to 2
        // dp when collapsed.
        shuffleButton.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 0, 0, 0);
        addButton = (ConstraintLayout) view.findViewById(R.id.button_add);
        downloadAllButton = (ConstraintLayout) view.findViewById(R.id.button_download_all);
        downloadAllButton.setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 0);
        downloadAllDivider = (ImageView) view.findViewById(R.id.view_divider_download_all);

        // Expanding widens the bar from maxWidth minus both margins to the full maxWidth;
        // widthCollapseAnimator runs the same range the other way.
        widthExpandAnimator = ValueAnimator.ofInt(
                WindowSizeHelper.maxWidth - 2 * getResources().getDimensionPixelSize(R.dimen.listview_control_bar_margin_width),
                WindowSizeHelper.maxWidth
        );
        widthExpandAnimator.addUpdateListener(widthUpdateListener);

        // ObjectAnimator sets GradientDrawable's cornerRadius property each frame; expanding
        // flattens the corners from the dimen radius down to 0.
        cornerExpandAnimator = ObjectAnimator.ofFloat(
                roundBackgroundDrawable,
                "cornerRadius",
                getResources().getDimensionPixelSize(R.dimen.listview_control_bar_corner_radius),
                0
        );

        widthCollapseAnimator = ValueAnimator.ofInt(
                WindowSizeHelper.maxWidth,
                WindowSizeHelper.maxWidth - 2 * getResources().getDimensionPixelSize(R.dimen.listview_control_bar_margin_width)
        );
        widthCollapseAnimator.addUpdateListener(widthUpdateListener);
        widthCollapseAnimator.addListener(cornerAnimatorListener);

        // The reverse corner animator, 0 back to the dimen radius; when collapsing it runs inside
        // the AnimatorSet together with the width animator.
        cornerCollapseAnimator = ObjectAnimator.ofFloat(
                roundBackgroundDrawable,
                "cornerRadius",
                0,
                getResources().getDimensionPixelSize(R.dimen.listview_control_bar_corner_radius)
        );

        fadeInAnimation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.fade_in);
        fadeInAnimation.setInterpolator(new FastOutSlowInInterpolator());

        searchFilterView = filterLayout.findViewById(R.id.search_filter_view);
        searchFilterView.setOnQueryTextFocusChangeListener(searchFocusListener);
        ((EditText) searchFilterView.findViewById(androidx.appcompat.R.id.search_src_text)).setHintTextColor(ColorHelper.parseColorResource(com.brivalor.service.R.color.brivalor_gray40));

        sortButton = filterLayout.findViewById(R.id.button_sort);
        sortButton.setOnClickListener(sortClickListener);

        TypedValue tv = new TypedValue();
        // The fast scroller's top margin is set to control bar height plus action bar height, e.g.
        // 150 px + 168 px gives 318 px, so it starts below both. If the theme does not resolve
        // actionBarSize, the layout's own margins stay.
        if (requireActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int controlBarHeight = getResources().getDimensionPixelSize(R.dimen.listview_control_bar_height);
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fastScroller.getLayoutParams();
            params.setMargins(0, controlBarHeight + actionBarHeight, 0, 0);
            fastScroller.setLayoutParams(params);
        }

        // The add-to-queue button is looked up inside roundControlBar rather than the whole
        // fragment view.
        addToQueueButton = roundControlBar.findViewById(R.id.button_add_to_queue);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter comes from the superclass, so it is checked for null before its playback
        // observer is unregistered.
        if(adapter != null) {
            adapter.unregisterPlaybackObserver();
        }
    }

    protected int getHeaderOffset() {
        return 0;
    }

    @Override
    public void onPause() {
        // Set before the pause runs so the next bar state change, after resume, snaps into place
        // with no animation.
        instantAnimation = true;
        super.onPause();
        // No listener is removed when there is no current player; onResume adds the same listener
        // under the same check.
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().removeListener(playbackListener);
        }
        if (recyclerView != null) {
            recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().addListener(playbackListener);
        }
        // Unlike onPause, this assumes recyclerView is non-null, because onResume always follows
        // onCreateView.
        recyclerView.addOnLayoutChangeListener(layoutChangeListener);
    }

    protected abstract void onShuffle();

    protected abstract void onAddTracks();

    protected void onSortClicked() {

    }

    protected boolean isFilterVisible() {
        return false;
    }

    protected boolean isSortButtonVisible() {
        return true;
    }

    protected boolean isControlBarEnabled() {
        return true;
    }

    protected void onSelectionModeChanged(boolean isInSelectionMode) {

    }

    protected void onSearchFocused() {

    }

    @Override
    public void openPageMenu() {
        showPageMenu();
    }

    protected void showPageMenu() {

    }

    @Override
    protected void notifyScrolled(int offset) {
        // The offset argument is not used; the bar's position always comes from the header view's
        // current Y.
        updateControlBarPosition();
    }

    private void updateControlBarPosition() {
        // Finding this view returns null once the last header has scrolled out of the layout,
        // which is handled below by pinning the bar under the toolbar.
        View lastItem = layoutManager.findViewByPosition(adapter.getHeaderCount() - 1);

        Resources resources = getResources();
        Toolbar toolbar = (isAdded() && (requireActivity() instanceof BaseActivity))
                ? ((BaseActivity) requireActivity()).getToolbar()
                : null;

        // Without a BaseActivity toolbar (fragment detached or a different host), the bar is left
        // where it is.
        if (toolbar == null) {
            KKDebug.warning("Toolbar is null, don't do anything.");
            return;
        }
        int toolbarHeight = toolbar.getHeight();

        float lastItemY = 0;
        if (lastItem != null) {
            final int controlbarHeight = resources.getDimensionPixelSize(R.dimen.listview_control_bar_height);
            lastItemY = lastItem.getY() - controlbarHeight;
            // Worked case with toolbar 168, bar height 150, bottom margin 30: header Y 600 gives
            // lastItemY 450, above 168, so controlBarY is 420; header Y 250 gives 100, so the bar
            // pins at 168.
            controlBarY = lastItemY > toolbarHeight ? lastItemY - resources.getDimensionPixelSize(R.dimen.listview_control_bar_margin_bottom) : toolbarHeight;
        } else {
            controlBarY = toolbarHeight;
        }

        controlBarLayout.setY(controlBarY);

        // With tracks present and the bar still floating below the header, the toolbar becomes
        // transparent with white content and the bar collapses; otherwise the default toolbar
        // colors return and the bar expands.
        if (!getTracks().isEmpty() && lastItem != null && !(lastItemY <= toolbarHeight)) {
            // The color checks make the toggle fire only when the bar crosses the toolbar, not on
            // every scroll frame, so the animations are not restarted on each call.
            if (toolbarHelper.getBackgroundColor() != resources.getColor(com.brivalor.service.R.color.transparent)) {
                toolbarHelper.applyToolbarColors(toolbar, com.brivalor.service.R.color.transparent, com.brivalor.service.R.color.brivalor_white, com.brivalor.service.R.color.brivalor_white);
                setControlBarExpanded(false);
            }
        } else {
            if (toolbarHelper.getBackgroundColor() == resources.getColor(com.brivalor.service.R.color.transparent)) {
                toolbarHelper.onAttached(toolbar);
                setControlBarExpanded(true);
            }
        }
    }

    protected int getHeaderLayoutResId() {
        return R.layout.layout_header_listen_with_recent_playlist;
    }

    protected abstract String getDefaultTitle2();

    protected void refreshHeader() {
        String title = getDefaultTitle2();
        // A non-empty "title" argument replaces the default title. requireArguments throws if the
        // fragment has no arguments bundle.
        if (!TextUtils.isEmpty(requireArguments().getString("title")))
            title = requireArguments().getString("title");
        if (!TextUtils.isEmpty(title) && getHostActivity().getSupportActionBar() != null)
            getHostActivity().getSupportActionBar().setTitle(title);

        // With no tracks, the header, bar and scroller are hidden and the empty view takes over.
        // With tracks, the bar is repositioned before the cover loads.
        if (getTracks().isEmpty()) {
            headerView.setVisibility(View.GONE);
            roundControlBar.setVisibility(View.GONE);
            fastScroller.setVisibility(View.GONE);
            ensureToolbarVisible();
            updateEmptyView();
        } else {
            headerView.setVisibility(View.VISIBLE);
            roundControlBar.setVisibility(View.VISIBLE);
            notifyScrolled(0);
            loadCoverImage();
        }
    }

    protected void loadCoverImage() {
        if (getTracks() != null && !getTracks().isEmpty()) {
            // The first track whose album id is not -1 provides the cover, and the method returns
            // after starting that one load. If no track qualifies or the list is empty, it falls
            // back to the default cover.
            for (final com.brivalor.service.object.Track track : getTracks()) {
                if (track.album.id != -1) {
                    GlideImageLoader.forActivity(requireActivity())
                            .load(track.album, 160)
                            .build()
                            .setPlaceholderResource(requireActivity(), com.brivalor.service.R.drawable.bg_default_image_small)
                            .setCallback(new ResourceCallbackTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource) {
                                    if (coverImage != null) {
                                        coverImage.setImageBitmap(resource);
                                    }

                                    // The cover bitmap is applied whenever the view exists, but
                                    // the blurred background is built only while the fragment is
                                    // resumed.
                                    if (isResumed()) {
                                        loadBlurredBackground(resource);
                                    }
                                }

                                @Override
                                public void onLoadFailed(@Nullable Exception exception, @Nullable Drawable errorDrawable) {
                                    KKDebug.error("Exception : " + Log.getStackTraceString(exception));
                                    // A failed load falls back to the default cover only while the
                                    // fragment is still added, since showDefaultCover calls
                                    // requireContext.
                                    if (isAdded()) {
                                        showDefaultCover();
                                    }
                                }
                            });
                    return;
                }
            }
        }

        showDefaultCover();
    }

    protected void showDefaultCover() {
        // The cover view uses the resource id directly, while a decoded bitmap of the same
        // resource feeds the blur; a null decode skips the blur.
        Bitmap originBitmap = BitmapUtils.getBitmapFromResource(requireContext(), getDefaultCoverResId());
        if (coverImage != null) {
            coverImage.setImageResource(getDefaultCoverResId());
        }

        if (originBitmap != null) {
            loadBlurredBackground(originBitmap);
        }
    }

    private void loadBlurredBackground(final Bitmap source) {
        // Blurring runs in doInBackground off the main thread; the result is applied in
        // onPostExecute only if the fragment is still resumed, otherwise it is dropped.
        new CoroutineAsyncTask<Void, Void, Bitmap>() {
            @Override
            public Bitmap doInBackground(Void... params) {
                return BitmapUtils.blurBitmap(source, 30);
            }

            @Override
            public void onPostExecute(Bitmap bitmap) {
                if (isResumed()) {
                    blurBackground.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }

    @Override
    protected void refreshContent() {
        // The header is refreshed before the listeners are attached, and super.refreshContent runs
        // last, after the header, bar and filter row are set.
        refreshHeader();
        shuffleButton.setOnClickListener(shuffleClickListener);
        addToQueueButton.setOnClickListener(addToQueueClickListener);
        addButton.setOnClickListener(addClickListener);
        downloadAllButton.setOnClickListener(downloadAllClickListener);

        ensureToolbarVisible();

        // controlBarY of 0 means the bar has not been positioned yet, so only the corner radius is
        // animated from 0 to the dimen value. Otherwise the bar is expanded exactly when its Y is
        // at or above the toolbar's bottom.
        if (controlBarY == 0) {
            ObjectAnimator cornerInitAnimator = ObjectAnimator.ofFloat(
                    roundBackgroundDrawable,
                    "cornerRadius",
                    0,
                    getResources().getDimensionPixelSize(R.dimen.listview_control_bar_corner_radius)
            );
            cornerInitAnimator.start();

        } else if (isControlBarEnabled()) {
            setControlBarExpanded(controlBarY <= getHostActivity().getToolbar().getHeight());
        }

        // The sort button's visibility is set only when the filter row is shown; with the filter
        // hidden the whole row, button included, is GONE.
        if (isFilterVisible()) {
            filterLayout.setVisibility(View.VISIBLE);
            if (isSortButtonVisible()) {
                sortButton.setVisibility(View.VISIBLE);
            } else {
                sortButton.setVisibility(View.GONE);
            }
        } else {
            filterLayout.setVisibility(View.GONE);
        }

        super.refreshContent();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tracklist_with_header;
    }

    @Override
    protected void ensureToolbarVisible() {
        // Posting defers the color decision until the handler runs it, so it reads
        // controlBarLayout's Y after the current positioning work.
        handler.post(this::updateToolbarColor);
    }

    private void updateToolbarColor() {
        if (isAdded() && getHostActivity().getToolbar() != null) {
            // The default toolbar colors apply when the list is empty or the bar sits at or above
            // the toolbar's bottom; otherwise the toolbar is transparent with white content.
            if (getTracks().isEmpty() || controlBarLayout.getY() <= getHostActivity().getToolbar().getHeight()) {
                toolbarHelper.onAttached(getHostActivity().getToolbar());
            } else {
                toolbarHelper.applyToolbarColors(getHostActivity().getToolbar(), com.brivalor.service.R.color.transparent, com.brivalor.service.R.color.brivalor_white, com.brivalor.service.R.color.brivalor_white);
            }
        }
    }

    protected void setControlBarExpanded(boolean expanded) {
        // Every animator is cancelled first so a change of direction mid-animation cannot leave
        // two animators writing width or corner radius at once.
        if (controlBarAnimatorSet != null) {
            controlBarAnimatorSet.cancel();
        }

        if (widthExpandAnimator != null) {
            widthExpandAnimator.cancel();
        }

        if (widthCollapseAnimator != null) {
            widthCollapseAnimator.cancel();
        }

        if (cornerExpandAnimator != null) {
            cornerExpandAnimator.cancel();
        }

        if (cornerCollapseAnimator != null) {
            cornerCollapseAnimator.cancel();
        }

        if (fadeInAnimation != null) {
            fadeInAnimation.cancel();
        }

        if (expanded) {
            final int expandedHeight = getResources().getDimensionPixelSize(R.dimen.listview_control_bar_height);
            // The background height and button padding change only when the current height
            // differs, so repeated calls in the same state do not request extra layouts.
            if (controlBarBackground.getHeight() != expandedHeight) {
                ViewGroup.LayoutParams params = controlBarBackground.getLayoutParams();
                params.height = expandedHeight;
                controlBarBackground.setLayoutParams(params);

                shuffleButton.setPadding(0, 0, 0, 0);
                downloadAllButton.setPadding(0, 0, 0, 0);
            }
        } else {
            final int collapsedHeight = getResources().getDimensionPixelSize(R.dimen.listview_control_bar_background_height);
            if (controlBarBackground.getHeight() != collapsedHeight) {
                ViewGroup.LayoutParams params = controlBarBackground.getLayoutParams();
                params.height = collapsedHeight;
                controlBarBackground.setLayoutParams(params);

                shuffleButton.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 0, 0, 0);
                downloadAllButton.setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()), 0);
            }
        }

        // A new set is built on each call. Its duration is 0 when instantAnimation is true,
        // otherwise 200 ms, and it applies to every animator played in it.
        controlBarAnimatorSet = new AnimatorSet();
        controlBarAnimatorSet.setDuration(instantAnimation ? 0 : 200);

        if (expanded) {
            controlBarExpanded = true;
            // Expanding plays only the width in the set; the corner animator runs on its own with
            // 250 ms, or 0 when instant, so the corners finish a little after the width.
            controlBarAnimatorSet.play(widthExpandAnimator);
            controlBarAnimatorSet.setInterpolator(new LinearOutSlowInInterpolator());
            cornerExpandAnimator.setInterpolator(new LinearOutSlowInInterpolator());
            cornerExpandAnimator.setDuration(instantAnimation ? 0 : 250);
            cornerExpandAnimator.start();
        } else {
            controlBarExpanded = false;
            // Collapsing hides the fast scroller at once and runs width and corners together with
            // the set's interpolator and duration.
            fastScroller.setVisibility(View.GONE);
            controlBarAnimatorSet.setInterpolator(new FastOutLinearInInterpolator());
            controlBarAnimatorSet.playTogether(widthCollapseAnimator, cornerCollapseAnimator);
        }

        controlBarAnimatorSet.start();
        // Only the first call after onPause runs without animation; later calls animate normally.
        instantAnimation = false;
    }
}
