/*
 * Drives the car-mode now-playing screen. A controller built in onCreate owns the playback
 * controls and their expand/collapse animation, and reports button taps and animation phases
 * through controllerListener. That listener forwards taps to the presenter or adjusts the title,
 * subtitle and mask views. The presenter, attached between onResume and onPause, calls the
 * PlayerEvents methods, which update the background image, the labels and the controller. The
 * layout is inflated into a FrameLayout the fragment owns, so a configuration change clears and
 * reinflates it in place, rebinds the controller and asks the presenter to refresh the new views.
 */
package com.brivalor.feature.carmode.v4.view.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivalor.PresenterFactory;
import com.brivalor.feature.carmode.v4.presenter.CarModePlayerPresenter2;
import com.brivalor.feature.carmode.v4.view.controller.CarModeNowPlayingController;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.media.PlaybackType;
import com.brivalor.service.object.Album;
import com.tortenia.brivalor.android.AppResources;

import app.view2.PlayerEvents;

import java.util.List;

public class NowPlayingFragment extends CarModeBaseFragment implements PlayerEvents {

    public static NowPlayingFragment newInstance() {
        return new NowPlayingFragment();
    }

    private CarModeNowPlayingController controller;
    private ImageView backgroundView;
    private TextView titleLabel;
    private TextView subtitleLabel;
    private View maskView;
    /**
     * Created at field initialisation, before onCreate, and shared by the control callbacks and
     * the lifecycle methods.
     */
    private CarModePlayerPresenter2 presenter = PresenterFactory.createCarModeHomePresenter();
    /**
     * Handed to the controller in onCreate; its callbacks read controller, maskView and both
     * labels, so they rely on onCreate and inflateViews having already run.
     */
    private final CarModeNowPlayingController.ControlsCallback controllerListener = new CarModeNowPlayingController.ControlsCallback() {

        @Override
        public void onNextClick() {
            presenter.playNext();
        }

        @Override
        public void onExpandStart() {}

        @Override
        public void appendCollapseAnimations(List<Animator> animatorList) {
            // Reverses appendExpandAnimations: the mask fades from 0.7 back to 0, and both labels
            // slide down from one controls-height above to their rest position.
            animatorList.add(
                    ObjectAnimator.ofFloat(
                            maskView,
                            "alpha",
                            0.7f,
                            0.0f
                    )
            );
            // The offset is read from the controller when the list is built. For example, a
            // controls height of 120 animates translationY from -120 to 0.
            animatorList.add(
                    ObjectAnimator.ofFloat(
                            titleLabel,
                            "translationY",
                            -controller.getControlsHeight(),
                            0.0f
                    )
            );
            animatorList.add(
                    ObjectAnimator.ofFloat(
                            subtitleLabel,
                            "translationY",
                            -controller.getControlsHeight(),
                            0.0f
                    )
            );
        }

        @Override
        public void onCollapseStart() {
            // The labels are made visible again before the collapse animation moves them back
            // down, because onExpandFinished removed them from layout.
            titleLabel.setVisibility(View.VISIBLE);
            subtitleLabel.setVisibility(View.VISIBLE);
        }

        @Override
        public void onNextPodcastClick() {
            presenter.stop();
        }

        @Override
        public void onUserInteraction() {
            presenter.playPause();
        }

        @Override
        public void onCollectClick() {
            presenter.toggleFavorite();
        }

        @Override
        public void onShuffleClick() {
            presenter.toggleAutoPlay();
        }

        @Override
        public void appendExpandAnimations(List<Animator> animatorList) {
            // While the controls expand, the mask darkens over the background from fully
            // transparent to 0.7 alpha.
            animatorList.add(
                    ObjectAnimator.ofFloat(
                            maskView,
                            "alpha",
                            0.0f,
                            0.7f
                    )
            );
            // Both labels rise by exactly the controls height, which is the same value the
            // collapse animation starts from.
            animatorList.add(
                    ObjectAnimator.ofFloat(
                            titleLabel,
                            "translationY",
                            0.0f,
                            -controller.getControlsHeight()
                    )
            );
            animatorList.add(
                    ObjectAnimator.ofFloat(
                            subtitleLabel,
                            "translationY",
                            0.0f,
                            -controller.getControlsHeight()
                    )
            );
        }

        @Override
        public void onPreviousClick() {
            presenter.playPrevious();
        }

        @Override
        public void onExpandFinished() {
            // Once fully expanded, the labels are set to GONE; onCollapseStart restores them to
            // VISIBLE.
            titleLabel.setVisibility(View.GONE);
            subtitleLabel.setVisibility(View.GONE);
        }

        @Override
        public void onQueueClick() {
            // The controls collapse before the parent container is asked to show its main content.
            // The cast requires the parent to be a CarModeContainerFragment and throws
            // ClassCastException for any other parent.
            controller.collapse();
            ((CarModeContainerFragment) getParentFragment()).showMainContent();
        }

        @Override
        public void onPreviousPodcastClick() {
            presenter.toggleRepeat();
        }

        @Override
        public void onRepeatClick() {
            presenter.toggleShuffle();
        }

        @Override
        public void onCollapseFinished() {}

        @Override
        public void onAlsoListenedClick() {
            presenter.loadRelatedTracks();
        }
    };

    /**
     * Returns the controller's expanded state, so this is true exactly while the playback controls
     * are expanded.
     */
    public boolean isPlaybackActive() {
        return controller.isExpanded();
    }

    /**
     * Clears the container's children without requesting a layout pass, then inflates the
     * now-playing layout attached to that container. It then rebinds the controller and every view
     * field to the new views. Because it is called from onCreateView and again on each
     * configuration change, the fields always point at the latest inflation.
     */
    private void inflateViews(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        container.removeAllViewsInLayout();
        View view = inflater.inflate(AppResources.Layout2.fragment_carmode_nowplaying, container);

        controller.bind((ConstraintLayout) view.findViewById(AppResources.Id.root));
        backgroundView = view.findViewById(AppResources.Id.view_background);
        titleLabel = view.findViewById(AppResources.Id.label_title);
        subtitleLabel = view.findViewById(AppResources.Id.label_subtitle);
        maskView = view.findViewById(AppResources.Id.view_mask);
    }

    @Override
    public void onTitleChanged(String title) {
        subtitleLabel.setText(title);
    }

    @Override
    public void onProgress(int progress) {
        controller.setRepeatMode(progress);
    }

    @Override
    public void onCompletion() {
        backgroundView.setImageResource(ResourceIds.Drawables.ic_audio_dj_default);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Inflating again picks up resources for the new configuration; the views are placed into
        // the existing root returned by getView, which is the FrameLayout built in onCreateView.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        inflateViews(inflater, (ViewGroup) getView());
        // The freshly inflated views carry no state, so the presenter is asked to push its current
        // state to them again.
        presenter.refreshView();
    }

    @Override
    public void onSongChanged(Album album) {
        // Loads the album's image centre-cropped into the background, showing the big default
        // drawable until it arrives; onArtworkChanged does the same from a URL.
        GlideImageLoader.forContext(backgroundView.getContext())
                .loadAlbum(album, 500)
                .build()
                .centerCrop()
                .setPlaceholderResource(requireContext(), ResourceIds.Drawables.bg_default_image_big)
                .loadInto(backgroundView);
    }

    @Override
    public void onRepeatModeChanged() {
        backgroundView.setImageResource(ResourceIds.Drawables.bg_default_image_big);
    }

    @Override
    public void onBufferingChanged(boolean isBuffering) {
        controller.setShuffleSelected(isBuffering);
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        titleLabel.setText(errorMessage);
    }

    @Override
    public void onSeek(int seekDuration) {
        subtitleLabel.setText(seekDuration);
    }

    @Override
    public void onSwipeDown() {
        stopNowPlaying();
    }

    @Override
    public void onPositionChanged(long position) {
        controller.setSeekProgress(position);
    }

    @Override
    public void onDurationChanged(long duration) {
        controller.setSeekMax(duration);
    }

    @Override
    public void onPlayingChanged(boolean isPlaying) {
        controller.setAlsoListenedEnabled(isPlaying);
    }

    @Override
    public void onSwipeUp() {
        controller.expand();
    }

    @Override
    public void onShuffleChanged(boolean isShuffle) {
        controller.setCollectSelected(isShuffle);
    }

    @Override
    public void onSingleTap() {
        controller.toggleExpanded();
    }

    @Override
    public void onLoadingFinished() {
        controller.hideLoading();
    }

    @Override
    public void onVolumeChanged(int volume) {
        titleLabel.setText(volume);
    }

    /**
     * Only collapses the controls and makes no presenter call, so playback itself is left
     * unchanged here.
     */
    public void stopNowPlaying() {
        controller.collapse();
    }

    @Override
    public void onArtworkChanged(String artworkUrl) {
        GlideImageLoader.forContext(backgroundView.getContext())
                .loadUrl(artworkUrl)
                .build()
                .centerCrop()
                .setPlaceholderResource(requireContext(), ResourceIds.Drawables.bg_default_image_big)
                .loadInto(backgroundView);
    }

    @Override
    public void onTrackChanged(PlaybackType type) {
        controller.setMode(type);
    }

    @Override
    public void onError() {
        controller.updatePlayIcon();
    }

    @Override
    public void onPrepared() {
        controller.showLoading();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller is created before onCreateView binds it to views, and it lives until
        // onDestroy stops its animations.
        controller = new CarModeNowPlayingController(controllerListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment owns this FrameLayout as its root so onConfigurationChanged can clear and
        // refill it without replacing the fragment's view.
        ViewGroup viewContainer = new FrameLayout(getActivity());
        inflateViews(inflater, viewContainer);
        return viewContainer;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter's stopTimer and the controller's stopAnimations run only when the fragment
        // is destroyed, not on each pause.
        presenter.stopTimer();
        controller.stopAnimations();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.attach(this);
    }
}
