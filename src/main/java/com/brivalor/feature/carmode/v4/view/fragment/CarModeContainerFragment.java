/*
 * Hosts the car-mode content area. It swaps child screens in the fragment_content container and
 * turns raw touches on its root view into swipe-up, swipe-down and single-tap calls on the active
 * child. Touches reach onTouch, go through a GestureDetectorCompat built in onCreate, and are
 * routed by notifySwipe or notifySingleTap to the child, but only if the child extends
 * CarModeBaseFragment. The Panel methods map onto the host callback or onto swapping in the
 * now-playing or launcher screen. The presenter is attached on resume and detached on pause.
 */
package com.brivalor.feature.carmode.v4.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.view2.Panel;
import com.brivalor.PresenterFactory;
import com.brivalor.feature.carmode.v4.presenter.CarModePlaybackStatePresenter;
import com.brivalor.ui.util.FragmentSwitcher;
import com.tortenia.brivalor.android.AppResources;

public class CarModeContainerFragment extends Fragment implements Panel, View.OnTouchListener {
    /**
     * Implemented by the host activity and bound in onAttach. isChecked and show forward to it, so
     * both need an attached fragment.
     */
    public interface CarModeActivityCallback {
        boolean canGoBack();

        void onContentClosed();
    }

    private CarModeActivityCallback activityCallback;
    private CarModePlaybackStatePresenter presenter;
    private GestureDetectorCompat gestureDetector;

    /**
     * Distance is in pixels along Y; velocity is in pixels per second, as GestureDetector reports
     * it.
     */
    private final int SWIPE_DISTANCE_THRESHOLD = 100;
    private final int SWIPE_VELOCITY_THRESHOLD = 200;
    private final int SWIPE_UP = 0;
    private final int SWIPE_DOWN = 1;

    public static CarModeContainerFragment newInstance() {
        return new CarModeContainerFragment();
    }

    @Override
    public boolean isChecked() {
        return activityCallback.canGoBack();
    }

    @Override
    public void show() {
        activityCallback.onContentClosed();
    }

    /**
     * replaceContent skips the swap when the same screen type is already shown, so repeated
     * refresh calls are harmless.
     */
    @Override
    public void refresh() {
        replaceContent(NowPlayingFragment.newInstance(), false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            activityCallback = (CarModeActivityCallback) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(context.toString() + " must implements ActivityCallback.");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = PresenterFactory.createCarModePresenter();
        // Built in onCreate so it exists before onViewCreated installs the touch listener.
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
                // Only fast, mostly vertical flings count as swipes
                if (Math.abs(velocityY) > Math.abs(velocityX) && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    // For example, with velocityY 500 and velocityX 100 from y=300 to y=450,
                    // distance is 150 and a swipe down is sent. From y=450 to y=300, distance is
                    // -150, and negated to 150 it gives a swipe up. A move of only 80 either way
                    // sends nothing.
                    float distance = event2.getY() - event1.getY();
                    if (distance > SWIPE_DISTANCE_THRESHOLD) {
                        notifySwipe(SWIPE_DOWN);
                    } else if ((distance = -distance) > SWIPE_DISTANCE_THRESHOLD) {
                        notifySwipe(SWIPE_UP);
                    }
                }
                // The fling is reported as handled even when it was too slow or too short to count
                // as a swipe.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                notifySingleTap();
                return true;
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_carmode_content, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The attach here pairs with the detach in onPause, so the presenter only drives this view
        // while it is visible.
        presenter.attach(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return gestureDetector.onTouchEvent(motionEvent);
    }

    private void notifySwipe(int order) {
        // Gestures go only to the child currently in fragment_content. Children that do not extend
        // CarModeBaseFragment silently get nothing.
        Fragment activeFragment = getChildFragmentManager().findFragmentById(AppResources.Id.fragment_content);
        if (activeFragment instanceof CarModeBaseFragment) {
            CarModeBaseFragment fragment = (CarModeBaseFragment) activeFragment;
            switch (order) {
                case SWIPE_UP:
                    fragment.onSwipeUp();
                    break;
                case SWIPE_DOWN:
                    fragment.onSwipeDown();
                    break;
                default:
            }
        }
    }

    private void notifySingleTap() {
        Fragment activeFragment = getChildFragmentManager().findFragmentById(AppResources.Id.fragment_content);
        if (activeFragment instanceof CarModeBaseFragment) {
            ((CarModeBaseFragment) activeFragment).onSingleTap();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A clickable view consumes ACTION_DOWN when the gesture detector does not. That keeps the
        // later move and up events coming, so flings and taps can be detected.
        view.setOnTouchListener(this);
        view.setClickable(true);
    }

    @Override
    public void hide() {
        replaceContent(CarModeLauncherFragment.newInstance(), false);
    }

    public void resetContent() {
        Fragment activeFragment = getChildFragmentManager().findFragmentById(AppResources.Id.fragment_content);
        if (activeFragment instanceof NowPlayingFragment) {
            NowPlayingFragment fragment = (NowPlayingFragment) activeFragment;
            fragment.stopNowPlaying();
        }
    }

    /**
     * Returns true only when the now-playing screen is active and reports playback as active.
     * Every other screen returns false.
     */
    public boolean handleBackPress() {
        Fragment activeFragment = getChildFragmentManager().findFragmentById(AppResources.Id.fragment_content);
        if (activeFragment instanceof NowPlayingFragment) {
            NowPlayingFragment fragment = (NowPlayingFragment) activeFragment;
            return fragment.isPlaybackActive();
        }

        return false;
    }

    /**
     * The type check compares class names. A new instance of the type already shown is dropped
     * even if its arguments differ, so two showMainContent calls in a row swap content once.
     */
    public void replaceContent(Fragment fragment, boolean allowBackPress) {
        FragmentManager fragmentManager = getChildFragmentManager();
        Fragment activeFragment = fragmentManager.findFragmentById(AppResources.Id.fragment_content);

        // Skip the replacement when the same fragment type is already shown
        if (activeFragment == null || !activeFragment.getClass().getName().equals(fragment.getClass().getName())) {
            FragmentSwitcher.replaceFragmentInContainer(
                    fragmentManager,
                    fragment,
                    AppResources.Id.fragment_content,
                    false,
                    allowBackPress);
        }
    }

    public void showMainContent() {
        replaceContent(NowPlayingTracksFragment.newInstance(), true);
    }
}
