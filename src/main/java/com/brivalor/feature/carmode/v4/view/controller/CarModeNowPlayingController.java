/*
 * Drives the car-mode now-playing controls. bind looks up the views in a ConstraintLayout. setMode
 * picks a list of secondary actions from the playback type, the orientation and the guest flag,
 * fills up to five button slots with them, and sizes the secondary bar. expand and collapse then
 * slide the arrow, seek bar and secondary views by controlsHeight. The expanded flag, rowCount and
 * the current AnimatorSet are shared state: expand and collapse do nothing while a set is running
 * or when no extra row exists, and only the animation listener flips expanded. A DelayTimer starts
 * after an expand finishes and calls collapse when it runs out; touches and clicks restart it.
 * bind must run before setMode, and expand or collapse have no effect until setMode has set
 * rowCount.
 */
package com.brivalor.feature.carmode.v4.view.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import org.jetbrains.annotations.NotNull;

import com.brivalor.feature.carmode.v4.view.utils.DelayTimer;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.media.KKPlayerMiddle;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.object.PlayableEpisode;
import com.brivalor.service.object.Track;
import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.AppResources;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;

public class CarModeNowPlayingController {
    public interface ControlsCallback {
        void onPreviousPodcastClick();

        void onCollapseStart();

        void onAlsoListenedClick();

        void appendCollapseAnimations(List<Animator> animatorList);

        void appendExpandAnimations(List<Animator> animatorList);

        void onCollapseFinished();

        void onUserInteraction();

        void onShuffleClick();

        void onExpandFinished();

        void onQueueClick();

        void onCollectClick();

        void onRepeatClick();

        void onExpandStart();

        void onNextPodcastClick();

        void onNextClick();

        void onPreviousClick();
    }

    /**
     * Integer action ids stored as view tags on the secondary buttons, which is how
     * findSecondaryButton finds an action's button.
     */
    public static class SecondaryAction {
        public final static int QUEUE = 1;
        public final static int REPEAT = 2;
        public final static int SHUFFLE = 3;
        public final static int COLLECT = 4;
        public final static int ALSO_LISTENED = 5;
    }

    /**
     * Numbers passed to repeatIcon, both from setRepeatMode and from the stored repeat preference.
     */
    public static class RepeatMode {
        public final static int OFF = 0;
        public final static int SINGLE = 1;
        public final static int ALL = 2;
    }

    /**
     * Wait handed to the auto-hide DelayTimer, which collapses the expanded panel when it runs
     * out.
     */
    private final long autoHideDelay = 5000;
    /**
     * Fetched from Koin once at construction; its isGuest() picks the portrait action order and
     * decides whether ALSO_LISTENED is shown.
     */
    private final UserInfo config;

    private ConstraintLayout rootLayout;
    private ImageView playToggleButton;
    private ImageView nextButton;
    private ImageView prevButton;
    private ImageView overflowButton;
    private ImageView arrowButton;
    private ProgressBar loadingView;
    private SeekBar seekBar;
    private View secondaryActionBar;

    private DelayTimer autoHideTimer;

    /**
     * Number of extra rows the secondary actions need, written by computeControlsHeight; zero
     * turns expand and collapse into no-ops.
     */
    private int rowCount;
    /**
     * Pixel height of the secondary bar, which is also the distance the controls slide; reset and
     * recomputed in setMode.
     */
    private int controlsHeight;

    /**
     * Holds the state from before any running animation; only the listener in playAnimations
     * changes it, at the animation's end.
     */
    private boolean expanded;

    /**
     * Five slots in layout order, filled by bind; a non-null tag marks a slot that currently holds
     * an action.
     */
    private List<ImageView> secondaryButtons;
    /**
     * Actions for the current mode in slot order: actionIds[i] goes to secondaryButtons[i].
     */
    private List<Integer> actionIds;

    /**
     * Replaced on each playAnimations call; its isRunning() check keeps expand and collapse from
     * overlapping.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    private ControlsCallback callback;

    public CarModeNowPlayingController(ControlsCallback callback) {
        config = KoinJavaComponent.get(UserInfo.class);
        this.callback = callback;
        // collapse ignores the timeout unless the panel is expanded, idle and has extra rows.
        this.autoHideTimer = new DelayTimer(autoHideDelay, new DelayTimer.OnFinishListener() {
            @Override
            public void onFinish() {
                collapse();
            }
        });
    }

    /**
     * Slot 0 is skipped in landscape because setMode keeps it visible while collapsed, so hiding
     * it here would remove it from the visible row. Untagged slots are skipped and stay hidden.
     */
    private void setViewsVisibility(final int visibility) {
        secondaryActionBar.setVisibility(visibility);
        for (int i = 0; i < secondaryButtons.size(); i++) {
            if (i == 0 && isLandscape()) {
                continue;
            }
            ImageView view = secondaryButtons.get(i);
            if (view.getTag() != null) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Removes the listeners of the previous set before replacing it, so that set can no longer
     * call back. All animators then start together, and the listener reads expanded to tell the
     * direction: true means a collapse is running.
     */
    private void playAnimations(final List<Animator> animatorList) {
        animatorSet.removeAllListeners();
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NotNull Animator animation) {
                // expanded is still the pre-animation value here, so true means collapsing.
                if (expanded) {
                    if (callback != null) {
                        callback.onCollapseStart();
                    }
                } else {
                    if (callback != null) {
                        callback.onExpandStart();
                    }
                    setViewsVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(@NotNull Animator animation) {
                if (expanded) {
                    expanded = false;
                    setViewsVisibility(View.GONE);
                    if (callback != null) {
                        callback.onCollapseFinished();
                    }
                    // After a collapse the auto-hide timer stops; after an expand it starts, so
                    // only an open panel auto-closes.
                    autoHideTimer.stop();
                } else {
                    expanded = true;
                    if (callback != null) {
                        callback.onExpandFinished();
                    }
                    autoHideTimer.start();
                }
                refreshArrowIcon();
            }

            // stopAnimations removes every listener before it cancels, so neither this method nor
            // onAnimationEnd runs on that path and expanded keeps its value.
            @Override
            public void onAnimationCancel(@NotNull Animator animation) {

            }

            @Override
            public void onAnimationRepeat(@NotNull Animator animation) {

            }
        });
        animatorSet.playTogether(animatorList);
        animatorSet.start();
    }

    /**
     * Moves the bar and every slot the same way, except landscape slot 0, which stays in the
     * visible row and must not move. Untagged slots are animated too, but they are GONE.
     */
    private void addSecondaryAnimators(final List<Animator> animatorList, final String property, float... dest) {
        animatorList.add(ObjectAnimator.ofFloat(secondaryActionBar, property, dest));
        for (int i = 0; i < secondaryButtons.size(); i++) {
            if (isFirstButtonHidden(i)) {
                continue;
            }
            animatorList.add(ObjectAnimator.ofFloat(secondaryButtons.get(i), property, dest));
        }
    }

    /**
     * Rows are ceil((actions - startIndex) / itemCount); the result is rows times the bar-height
     * dimension, and rowCount is stored as a side effect. Example: with 5 actions in landscape, (5
     * - 1) / 4 = 1 with remainder 0, so 1 row. In portrait, 5 / 3 = 1 with remainder 2, so 2 rows.
     * A single action outside portrait gives 0 rows, so the panel cannot expand.
     */
    private int computeControlsHeight() {
        rowCount = 0;
        if (!actionIds.isEmpty()) {
            int itemCount = 4;
            // Any orientation other than portrait, including undefined, uses 4 per row and
            // startIndex 1.
            if (WindowSizeHelper.orientation == Configuration.ORIENTATION_PORTRAIT) {
                itemCount = 3;
            }
            // outside portrait the first action stays in the always visible row
            int startIndex = 1;
            if (isPortrait()) {
                startIndex = 0;
            }
            // Adds one row when there is a remainder, which rounds the division up.
            int extra = ((actionIds.size() - startIndex) % itemCount) == 0 ? 0 : 1;
            rowCount = (actionIds.size() - startIndex) / itemCount + extra;
        }

        return rowCount * secondaryActionBar.getContext().getResources().getDimensionPixelSize(AppResources.DimenIds.carmode_nowplaying_bar_height);
    }

    /**
     * Linear scan over the tags, which setMode sets for used slots and clears for unused ones;
     * returns null when the current mode lacks the action.
     */
    private ImageView findSecondaryButton(final int actionId) {
        for (int i = 0; i < secondaryButtons.size(); i++) {
            ImageView view = secondaryButtons.get(i);
            if (view.getTag() != null) {
                if (((Integer) view.getTag()) == actionId) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * No player gives the play icon and a LISTEN_WITH player always shows stop. Otherwise pause is
     * shown when getPlayerType() returns 1, and play for any other value.
     */
    private int playPauseIcon() {
        KKPlayerMiddle player = BRIVALORService.getCurrentPlayer();
        if (player == null) {
            return playIcon(false);
        }

        final int playerState = BRIVALORService.getCurrentPlayer().getPlayerType();
        if (BRIVALORService.getCurrentPlayer().getPlaybackType() == PlaybackType.LISTEN_WITH) {
            return AppResources.Drawable2.ic_carmode_stop_112_blue;
        }
        return playIcon(playerState == 1);
    }

    private int playIcon(final boolean isPlaying) {
        if (isPlaying) {
            return AppResources.Drawable2.ic_carmode_pause_112_blue;
        }
        return AppResources.Drawable2.ic_carmode_play_112_blue;
    }


    /**
     * ALL and SINGLE have their own icons; OFF and any unknown value fall back to the off icon.
     */
    private int repeatIcon(final int mode) {
        return mode == RepeatMode.ALL ? AppResources.Drawable2.ic_repeat_on_44_text :
               (mode == RepeatMode.SINGLE ? AppResources.Drawable2.ic_repeat_single_44_text : AppResources.Drawable2.ic_repeat_off_44_text);
    }

    /**
     * Only podcast playback of a PlayableEpisode gets the forward_15 selector; any other case,
     * including no player, gets the plain forward icon.
     */
    private int forwardIcon() {
        KKPlayerMiddle player = BRIVALORService.getCurrentPlayer();
        boolean isPodcast = player != null && BRIVALORService.getCurrentPlayer().getPlaybackType() == PlaybackType.PODCAST;
        boolean isPlayableEpisode = player != null && BRIVALORService.getCurrentPlayer().getPlayingMediaItem() instanceof PlayableEpisode;
        return (isPodcast && isPlayableEpisode)
               ? AppResources.Drawable2.selector_ic_play_forward_15_44_text
               : AppResources.Drawable2.ic_play_forward_44_text;
    }

    /**
     * Same test as forwardIcon; the fallback here is the previous-track icon.
     */
    private int rewindIcon() {
        KKPlayerMiddle player = BRIVALORService.getCurrentPlayer();
        boolean isPodcast = player != null && BRIVALORService.getCurrentPlayer().getPlaybackType() == PlaybackType.PODCAST;
        boolean isPlayableEpisode = player != null && BRIVALORService.getCurrentPlayer().getPlayingMediaItem() instanceof PlayableEpisode;
        return (isPodcast && isPlayableEpisode)
               ? AppResources.Drawable2.selector_ic_play_rewind_15_44_text
               : AppResources.Drawable2.ic_play_previous_44_text;
    }

    private boolean isPortrait() {
        return WindowSizeHelper.orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private boolean isLandscape() {
        return WindowSizeHelper.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * True only for slot 0 in landscape. Callers skip that slot when animating or toggling
     * visibility, and setMode keeps it VISIBLE whatever the state.
     */
    private boolean isFirstButtonHidden(final int buttonIndex) {
        return isLandscape() && buttonIndex == 0;
    }

    /**
     * arrowButton may be missing from the layout, so it is null-checked; the down arrow means
     * expanded, the up arrow means collapsed.
     */
    private void refreshArrowIcon() {
        if (arrowButton == null) {
            return;
        }
        if (expanded) {
            arrowButton.setImageResource(AppResources.Drawable2.ic_arrow_down_44_white);
        } else {
            arrowButton.setImageResource(AppResources.Drawable2.ic_arrow_up_44_white);
        }
    }

    /**
     * Does nothing in modes without a REPEAT slot.
     */
    public void setRepeatMode(final int mode) {
        ImageView button = findSecondaryButton(SecondaryAction.REPEAT);
        if (button != null) {
            button.setImageResource(repeatIcon(mode));
        }
    }

    /**
     * The bar counts whole seconds: 215500 ms gives a max of 215.
     */
    public void setSeekMax(final long maxInMs) {
        seekBar.setMax((int) (maxInMs / 1000l));
    }

    /**
     * Same seconds scale as setSeekMax, truncated: 59999 ms gives 59.
     */
    public void setSeekProgress(final long progressInMs) {
        seekBar.setProgress((int) (progressInMs / 1000));
    }

    public void setShuffleSelected(boolean isSelected) {
        ImageView button = findSecondaryButton(SecondaryAction.SHUFFLE);
        if (button != null) {
            button.setSelected(isSelected);
        }
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Both branches are guarded, so a toggle during a running animation is ignored.
     */
    public void toggleExpanded() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Re-reads the current player each call; setMode also calls playPauseIcon.
     */
    public void updatePlayIcon() {
        playToggleButton.setImageResource(playPauseIcon());
    }

    /**
     * Returns early with no extra rows, while an animation runs, or when already collapsed. The
     * callback adds its animators first; then the arrow, seek bar and secondary views slide from
     * -controlsHeight back to 0.
     */
    public void collapse() {
        if (rowCount == 0 || animatorSet.isRunning() || !expanded) {
            return;
        }
        List<Animator> animatorList = new ArrayList<>();

        if (callback != null) {
            callback.appendCollapseAnimations(animatorList);
        }
        if (arrowButton != null) {
            animatorList.add(ObjectAnimator.ofFloat(arrowButton, "translationY", -controlsHeight, 0));
        }
        animatorList.add(ObjectAnimator.ofFloat(seekBar, "translationY", -controlsHeight, 0));
        addSecondaryAnimators(animatorList, "translationY", -controlsHeight, 0);

        playAnimations(animatorList);
    }

    /**
     * Mirror of collapse: the views slide from 0 to -controlsHeight, which moves them up by the
     * bar height.
     */
    public void expand() {
        if (rowCount == 0 || animatorSet.isRunning() || expanded) {
            return;
        }

        List<Animator> animatorList = new ArrayList<>();
        if (callback != null) {
            callback.appendExpandAnimations(animatorList);
        }
        if (arrowButton != null) {
            animatorList.add(ObjectAnimator.ofFloat(arrowButton, "translationY", 0, -controlsHeight));
        }
        animatorList.add(ObjectAnimator.ofFloat(seekBar, "translationY", 0, -controlsHeight));
        addSecondaryAnimators(animatorList, "translationY", 0, -controlsHeight);
        playAnimations(animatorList);
    }

    /**
     * The listeners are removed first so the cancel runs no end handler; expanded is left as it
     * was and the auto-hide timer is stopped.
     */
    public void stopAnimations() {
        animatorSet.removeAllListeners();
        animatorSet.cancel();
        autoHideTimer.stop();
    }


    /**
     * Zero until setMode has computed it.
     */
    public int getControlsHeight() {
        return controlsHeight;
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Looks up and wires every view; it must run before setMode and before any setter that touches
     * these views. Both touch listeners only restart the auto-hide timer and return true, which
     * consumes the event.
     */
    public void bind(ConstraintLayout layout) {
        this.rootLayout = layout;
        layout.findViewById(AppResources.Id.layout_nowplaying_primary_action).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                autoHideTimer.restart();
                return true;
            }
        });

        secondaryActionBar = layout.findViewById(AppResources.Id.layout_nowplaying_secondary_action);
        secondaryActionBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                autoHideTimer.restart();
                return true;
            }
        });

        playToggleButton = layout.findViewById(AppResources.Id.button_play_toggle);
        playToggleButton.setImageResource(playPauseIcon());
        playToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Reports onUserInteraction only; playback is not changed here.
                autoHideTimer.restart();
                if (callback != null) {
                    callback.onUserInteraction();
                }
            }
        });

        nextButton = layout.findViewById(AppResources.Id.button_play_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                autoHideTimer.restart();
                if (callback != null) {
                    // Same test as forwardIcon, so the podcast callback goes with the podcast icon
                    // as long as the icon was last set for the same player state.
                    if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlaybackType() == PlaybackType.PODCAST && BRIVALORService.getCurrentPlayer().getPlayingMediaItem() instanceof PlayableEpisode) {
                        callback.onNextPodcastClick();
                    } else {
                        callback.onNextClick();
                    }
                }
            }
        });

        prevButton = layout.findViewById(AppResources.Id.button_play_prev);
        prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                autoHideTimer.restart();
                if (callback != null) {
                    // Same test as rewindIcon, with the previous-track callbacks.
                    if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlaybackType() == PlaybackType.PODCAST && BRIVALORService.getCurrentPlayer().getPlayingMediaItem() instanceof PlayableEpisode) {
                        callback.onPreviousPodcastClick();
                    } else {
                        callback.onPreviousClick();
                    }
                }
            }
        });

        overflowButton = layout.findViewById(AppResources.Id.button_secondary_action_overflow);
        arrowButton = layout.findViewById(AppResources.Id.button_secondary_action_arrow);
        seekBar = layout.findViewById(AppResources.Id.playback_seekbar);
        loadingView = layout.findViewById(AppResources.Id.view_progress_loading);

        // Order matters: slot i receives actionIds[i] in setMode, and slot 0 is the one
        // isFirstButtonHidden treats specially in landscape.
        secondaryButtons = new ArrayList<>();
        secondaryButtons.add((ImageView) layout.findViewById(AppResources.Id.button_secondary_action_0));
        secondaryButtons.add((ImageView) layout.findViewById(AppResources.Id.button_secondary_action_1));
        secondaryButtons.add((ImageView) layout.findViewById(AppResources.Id.button_secondary_action_2));
        secondaryButtons.add((ImageView) layout.findViewById(AppResources.Id.button_secondary_action_3));
        secondaryButtons.add((ImageView) layout.findViewById(AppResources.Id.button_secondary_action_4));
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Finds no button for non-guests or for modes without the action, and then does nothing.
     */
    public void setAlsoListenedEnabled(final boolean isEnabled) {
        View view = findSecondaryButton(SecondaryAction.ALSO_LISTENED);
        if (view != null) {
            view.setEnabled(isEnabled);
        }
    }

    /**
     * Shared by the overflow and arrow buttons and attached in setMode.
     */
    private final View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            toggleExpanded();
        }
    };

    /**
     * Rebuilds the controls for a playback type. collapse is called first and builds its animators
     * with the old controlsHeight before that height is reset; expanded stays true until that
     * animation ends. The method then refreshes the icons, fills the slots, sets the overflow and
     * arrow visibility, recomputes controlsHeight and writes it into the layout as the secondary
     * bar's height.
     */
    public void setMode(final PlaybackType mode) {
        collapse();

        actionIds = new ArrayList<>();
        controlsHeight = 0;

        if (overflowButton != null) {
            overflowButton.setOnClickListener(toggleListener);
        }
        if (arrowButton != null) {
            arrowButton.setOnClickListener(toggleListener);
        }
        refreshArrowIcon();

        playToggleButton.setImageResource(playPauseIcon());
        prevButton.setImageResource(rewindIcon());
        nextButton.setImageResource(forwardIcon());
        // default covers every type other than PODCAST and LISTEN_WITH.
        switch (mode) {
            default:
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                // Outside portrait QUEUE comes first, so it sits in slot 0, the landscape slot
                // that stays visible.
                if (!isPortrait()) {
                    actionIds.add(SecondaryAction.QUEUE);
                    actionIds.add(SecondaryAction.REPEAT);
                    actionIds.add(SecondaryAction.SHUFFLE);
                    actionIds.add(SecondaryAction.COLLECT);
                    actionIds.add(SecondaryAction.ALSO_LISTENED);
                } else {
                    // For non-guests ALSO_LISTENED still takes slot 1 and counts toward rowCount,
                    // but the slot loop below hides and untags it.
                    if (config.isGuest()) {
                        actionIds.add(SecondaryAction.REPEAT);
                        actionIds.add(SecondaryAction.COLLECT);
                        actionIds.add(SecondaryAction.SHUFFLE);
                        actionIds.add(SecondaryAction.QUEUE);
                        actionIds.add(SecondaryAction.ALSO_LISTENED);
                    } else {
                        actionIds.add(SecondaryAction.REPEAT);
                        actionIds.add(SecondaryAction.ALSO_LISTENED);
                        actionIds.add(SecondaryAction.SHUFFLE);
                        actionIds.add(SecondaryAction.QUEUE);
                        actionIds.add(SecondaryAction.COLLECT);
                    }
                }
                break;
            case PODCAST:
                prevButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                // COLLECT is added only while a track is playing; otherwise the list stays empty
                // and the panel cannot expand.
                if (BRIVALORService.getCurrentPlayer() != null && BRIVALORService.getCurrentPlayer().getPlayingTrack() != null) {
                    actionIds.add(SecondaryAction.COLLECT);
                }
                break;
            // No secondary actions and no skip buttons, so rowCount becomes 0 and the arrow is
            // hidden.
            case LISTEN_WITH:
                prevButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                break;
        }

        // Slots past the action list are hidden and untagged, so findSecondaryButton and
        // setViewsVisibility skip them.
        for (int i = 0; i < secondaryButtons.size(); i++) {
            ImageView view = secondaryButtons.get(i);
            view.setVisibility(View.VISIBLE);
            if (i < actionIds.size()) {
                // While collapsed only landscape slot 0 shows; while expanded every used slot
                // shows.
                view.setVisibility((expanded || isFirstButtonHidden(i)) ? View.VISIBLE : View.GONE);

                int action = actionIds.get(i);
                view.setTag(action);
                switch (action) {
                    case SecondaryAction.QUEUE:
                        view.setImageResource(AppResources.Drawable2.ic_playlist_queue_44_text);
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                autoHideTimer.restart();
                                if (callback != null) {
                                    callback.onQueueClick();
                                }
                            }
                        });
                        break;
                    case SecondaryAction.REPEAT:
                        // Starts from the stored repeat preference; setRepeatMode updates the icon
                        // later.
                        view.setImageResource(repeatIcon(PreferenceManager2.getPlayerPreferences().getRepeat()));
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                autoHideTimer.restart();
                                if (callback != null) {
                                    callback.onRepeatClick();
                                }
                            }
                        });
                        break;
                    case SecondaryAction.SHUFFLE:
                        view.setImageResource(AppResources.Drawable2.selector_ic_shuffle_44_text);
                        // The selected state mirrors the stored shuffle preference.
                        view.setSelected(PreferenceManager2.getPlayerPreferences().isRandom());
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                autoHideTimer.restart();
                                if (callback != null) {
                                    callback.onShuffleClick();
                                }
                            }
                        });
                        break;
                    case SecondaryAction.COLLECT:
                        view.setImageResource(ResourceIds.Drawables.selector_ic_collect_44_text);
                        Track track = null;
                        if (BRIVALORService.getCurrentPlayer() != null) {
                            track = BRIVALORService.getCurrentPlayer().getPlayingTrack();
                        }
                        // Without a playing track the selected state is left as it was.
                        if (track != null) {
                            view.setSelected(track.isFavorite());
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                autoHideTimer.restart();
                                if (callback != null) {
                                    callback.onCollectClick();
                                }
                            }
                        });
                        break;
                    case SecondaryAction.ALSO_LISTENED:
                        // Only guests get this action; for others the slot is hidden and its tag
                        // is cleared, so setAlsoListenedEnabled finds no button.
                        if (config.isGuest()) {
                            view.setImageResource(AppResources.Drawable2.selector_ic_also_listened_44_text);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    autoHideTimer.restart();
                                    if (callback != null) {
                                        callback.onAlsoListenedClick();
                                    }
                                }
                            });
                            boolean enableAlsoListened = false;
                            if (BRIVALORService.getCurrentPlayer() != null) {
                                final Track track1 = BRIVALORService.getCurrentPlayer().getPlayingTrack();
                                // Enabled only when a track is playing and its isVisible field is
                                // true.
                                enableAlsoListened = track1 != null && track1.isVisible;
                            }
                            view.setEnabled(enableAlsoListened);
                        } else {
                            view.setVisibility(View.GONE);
                            view.setTag(null);
                        }
                        break;
                }
            } else {
                view.setVisibility(View.GONE);
                view.setTag(null);
            }
        }

        if (overflowButton != null) {
            // GONE with no actions, INVISIBLE with exactly one (it keeps its space), VISIBLE with
            // more.
            int visibility = View.GONE;
            if (actionIds.size() == 1) {
                visibility = View.INVISIBLE;
            } else if (actionIds.size() > 1) {
                visibility = View.VISIBLE;
            }
            overflowButton.setVisibility(visibility);
        }

        if (arrowButton != null) {
            arrowButton.setVisibility(actionIds.size() > 0 ? View.VISIBLE : View.GONE);
        }

        // Runs after the slots are filled; it also updates rowCount, which the expand and collapse
        // guards read.
        controlsHeight = computeControlsHeight();

        // Clones the root's current constraints and changes only the secondary bar's height, so
        // every other constraint stays as it is.
        ConstraintSet set = new ConstraintSet();
        set.clone(rootLayout);
        set.constrainHeight(secondaryActionBar.getId(), controlsHeight);
        set.applyTo(rootLayout);
    }

    /**
     * Does nothing in modes without a COLLECT slot.
     */
    public void setCollectSelected(final boolean isSelected) {
        ImageView button = findSecondaryButton(SecondaryAction.COLLECT);
        if (button != null) {
            button.setSelected(isSelected);
        }
    }
}
