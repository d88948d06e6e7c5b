/*
 * Base class for the app's fragments, tying lifecycle callbacks to screen tracking, analytics, the
 * toolbar menu, back handling, transition animations and a static bundle stack that all instances
 * share. onCreate restores the system tab and a Gson-serialized AnimationController, and
 * onSaveInstanceState writes them back. createAnimation asks the controller for an animation and
 * skips it once after a configuration change; runWhenAnimationDone queues work until that
 * animation ends. onResume registers the back callback and toolbar helper, records screen names,
 * hides the toolbar when the overlay is enabled, and pops a bundle pushed since
 * markStackCheckpoint. onPause undoes those registrations.
 */
package com.brivalor.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PlaybackService;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.controller.CastMenuController;
import com.brivalor.ui.controller.ToolbarBuilder;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.customUI.Restorable;
import com.brivalor.ui.util.ThemeDecorator;
import com.brivalor.ui.util.WindowSizeHelper;
import com.brivalor.ui.viewcontroller.OfflineMessageController;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.service.util.FirebaseAnalyticsUtils;
import com.tortenia.brivalor.android.AppResources;
import app.fragment.FragmentTracker;
import app.soldenex.SoldeNex;
import org.koin.java.KoinJavaComponent;
import v4.AnimationTask;

import java.util.Stack;

public abstract class BaseFragment extends Fragment implements Restorable {

	public static final String ARG_TITLE = "title";
	public static final String ARG_CRITERIA = "criteria";
	public static final String ARG_TRANSITION_NAME = "transition_name";
	public static final String APP_TAG = "BRIVALOR";
	private static final String KEY_SYSTEM_TAB = "system_tab";
	private static final String KEY_ANIMATION = "animation";
	/**
	 * Menu resource that setupToolbar inflates into the toolbar.
	 */
	private static final int LAYOUT_ID = AppResources.menu.activity_main;

	/**
	 * Static, so it is shared by every instance and outlives any one fragment; pushBundleToStack
	 * and replaceCurrentBundle push, and onResume pops.
	 */
	private static Stack<Bundle> BUNDLE_STACK = new Stack<>();
	private SoldeNex screenTracker;
	private Bundle currentBundle;
	/**
	 * Both fields are set by markStackCheckpoint and consumed by the next onResume.
	 */
	private boolean waitingForStackPop;
	private int stackSizeAtCheckpoint;
	private int lastOrientation;
	private boolean showsTransitionOverlay;
	/**
	 * Both flags are set in onConfigurationChanged and reset by the next createAnimation.
	 */
	private boolean configurationChanged;
	private boolean orientationChanged;
	private boolean skipNextResume;
	/**
	 * createAnimation resets this to true after each call, so disabling affects only the next
	 * animation.
	 */
	private boolean animationEnabled = true;
	private AnimationController animationController;
	protected CastMenuController toolbarHelper;
	private OfflineMessageController emptyViewController;
	private String screenName;
	private ToolbarBuilder toolbarManager;
	private String systemTab = "";

	private final PlaybackService injectedService = KoinJavaComponent.get(PlaybackService.class);
	/**
	 * Starts enabled. A subclass may consume back through interceptBackPress; otherwise the
	 * callback disables itself first, so the activity's own back handling does not dispatch back
	 * into it. onResume re-enables it.
	 */
	private final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
		@Override
		public void handleOnBackPressed() {
			if (interceptBackPress()) {
				return;
			}
			setEnabled(false);
			if (getParentFragmentManager().getBackStackEntryCount() > 0) {
				getParentFragmentManager().popBackStack();
			} else if (getActivity() != null) {
				getActivity().onBackPressed();
			}
		}
	};

	private void ensureAnimationController() {
		if (animationController == null) {
			animationController = new AnimationController();
		}
	}

	private void showTransitionView() {
		// Assumes the host is a BaseActivity and the controller exists. Undoes the toolbar hiding
		// from onResume only when returning to an earlier screen or when this fragment is being
		// removed.
		View toolbar = ((BaseActivity) getActivity()).getToolbar();
		if (toolbar != null && (animationController.isResumeAnimation() || isRemoving())) {
			toolbar.setVisibility(View.VISIBLE);
		}
	}

	@Deprecated
	public static void pushBundleToStack(Bundle bundle) {
		BUNDLE_STACK.push(bundle);
	}

	protected String getDefaultScreenName() {
		return "";
	}

	/**
	 * Clears the focused view, or falls back to a new View when nothing is focused, so there is
	 * always a view to read a window token from.
	 */
	protected void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		Activity activity = getActivity();
		View view = activity != null ? activity.getCurrentFocus() : null;
		if (view == null) {
			view = new View(activity);
		} else {
			view.clearFocus();
		}
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	protected ToolbarBuilder initToolbar(Toolbar toolbar) {
		return setupToolbar(toolbar, ThemeDecorator.resolveNavigationTintColor(getContext()));
	}

	/**
	 * Overflow clicks go to onNavigationBack; settings and notifications are forwarded only while
	 * attached to a MainActivity. The menu is inflated before the helper is attached, and the
	 * badge is refreshed last.
	 */
	protected ToolbarBuilder setupToolbar(Toolbar toolbar, int tintColor) {
		toolbarHelper = new CastMenuController(new CastMenuController.CastMenuCallback() {
			@Override
			public void onOverflowClick() {
				onNavigationBack();
			}

			@Override
			public void onMoreSettingsClick() {
				if (isAdded() && requireActivity() instanceof MainActivity) {
					((MainActivity) requireActivity()).showSettings();
				}
			}

			@Override
			public void onNotificationClick() {
				if (isAdded() && requireActivity() instanceof MainActivity) {
					((MainActivity) requireActivity()).showNotifications();
				}
			}
		});
		toolbarManager = ToolbarBuilder.create(toolbar).inflateMenu(LAYOUT_ID, toolbarHelper);
		toolbarHelper.attachTo(toolbar, tintColor);
		refreshToolbar();
		return toolbarManager;
	}

	protected OfflineMessageController createEmptyView(ViewGroup viewGroup, OfflineMessageController.OfflineListener listener) {
		// The reference is kept so onDestroyView can unregister it.
		emptyViewController = new OfflineMessageController(injectedService, viewGroup, ResourceIds.StringIds.empty_online_need_go_online, listener);
		return emptyViewController;
	}

	public boolean interceptBackPress() {
		return false;
	}

	protected void onRestoreFromStack(Bundle bundle) {
	}

	protected void onOrientationChange() {
	}

	protected void onMessageExtras(Bundle bundle) {
	}

	protected void onDataUpdated() {
	}

	protected void applyDefaultToolbarStyle() {
		toolbarHelper.setCastIcon(getContext(), ThemeDecorator.resolveNavigationTintColor(getContext()));
	}

	protected void applyToolbarStyle(int color) {
		toolbarHelper.setCastIcon(getContext(), color);
	}

	protected void refreshToolbar() {
		if (toolbarManager != null) {
			toolbarManager.updateNotificationBadge();
		}
	}

	public void markSkipNextResume() {
		skipNextResume = true;
	}

	/**
	 * Removes this fragment's earlier bundle from the shared stack before pushing the new one, so
	 * this path leaves at most one bundle per fragment.
	 */
	protected void replaceCurrentBundle(Bundle bundle) {
		if (currentBundle != null) {
			BUNDLE_STACK.remove(currentBundle);
		}
		currentBundle = bundle;
		BUNDLE_STACK.push(bundle);
	}

	public void setAnimationEnabled(boolean enabled) {
		animationEnabled = enabled;
	}

	@Override
	public void refresh() {
	}

	public void enterNestedScreen() {
		ensureAnimationController();
		animationController.incrementStackDepth();
	}

	/**
	 * Example: the stack holds 3 at the checkpoint and another screen pushes a fourth; the next
	 * onResume sees 4 > 3 and passes the popped bundle to onRestoreFromStack.
	 */
	public void markStackCheckpoint() {
		waitingForStackPop = true;
		stackSizeAtCheckpoint = BUNDLE_STACK.size();
	}

	protected void enableTransitionView() {
		showsTransitionOverlay = true;
	}

	protected void onNavigationBack() {
	}

	@Override
	public void restoreState(Bundle payload) {
		// onMessageExtras always sees the payload first. Code 11 calls onDataUpdated and 18
		// refreshes the toolbar; a missing key reads as 0 and, like other codes, does nothing.
		onMessageExtras(payload);
		switch (payload.getInt("ui_message")) {
			case 11:
				onDataUpdated();
				break;
			case 18:
				refreshToolbar();
				break;
		}
	}

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		// Stops and replaces any earlier tracker, so each attachment has at most one; a tracker is
		// created only when an activity is available.
		if (screenTracker != null) {
			screenTracker.stopMonitoring();
			screenTracker = null;
		}
		if (getActivity() != null) {
			screenTracker = new SoldeNex(getActivity());
			screenTracker.setup(getClass().getSimpleName());
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		configurationChanged = true;
		// Counts as an orientation change only if the orientation differs from the last one seen.
		// Any configuration change disables the next animation.
		orientationChanged = this.lastOrientation != newConfig.orientation;
		this.lastOrientation = newConfig.orientation;
		disableAnimation();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved tab wins over KKApp.referrerUrl. ensureAnimationController runs after the JSON
		// restore, so the controller is non-null once onCreate returns.
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_SYSTEM_TAB)) {
			systemTab = savedInstanceState.getString(KEY_SYSTEM_TAB);
		} else {
			systemTab = KKApp.referrerUrl;
		}
		if (savedInstanceState != null && savedInstanceState.containsKey(KEY_ANIMATION)) {
			animationController = new Gson().fromJson(savedInstanceState.getString(KEY_ANIMATION), AnimationController.class);
		}
		if (getArguments() != null && getArguments().getString("screen_name") != null) {
			screenName = getArguments().getString("screen_name");
		}
		ensureAnimationController();
		lastOrientation = WindowSizeHelper.orientation;
	}

	@Override
	public void onDestroyView() {
		if (emptyViewController != null) {
			emptyViewController.unregister();
		}
		// Queued animation work is dropped so it does not run after the view is gone.
		animationController.clearPending();
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		if (screenTracker != null) {
			screenTracker.stopMonitoring();
			screenTracker = null;
		}
		super.onDetach();
	}

	@Override
	public void onPause() {
		super.onPause();
		FragmentTracker.unregister(this);
		// The back callback is detached here and re-added in onResume. When the overlay is on, the
		// toolbar is restored unless markSkipNextResume was called; that flag is spent after one
		// pause.
		backPressedCallback.remove();
		if (toolbarHelper != null) {
			toolbarHelper.unregister();
		}
		if (!showsTransitionOverlay) {
			return;
		}
		if (skipNextResume) {
			skipNextResume = false;
		} else {
			showTransitionView();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		FragmentTracker.register(this);
		if (lastOrientation != WindowSizeHelper.orientation) {
			lastOrientation = WindowSizeHelper.orientation;
			onOrientationChange();
		}
		// Re-added on every resume because onPause removes it, and re-enabled because
		// handleOnBackPressed may have disabled it.
		requireActivity().getOnBackPressedDispatcher().addCallback(backPressedCallback);
		backPressedCallback.setEnabled(true);
		FirebaseAnalyticsUtils.setCurrentScreen(getActivity(), getScreenName());
		KKApp.lastSource = getDefaultScreenName();
		KKApp.pendingDeepLink = getCurrentScreenName();
		KKDebug.info(getClass().getName() + " onResume");
		KKDebug.info("Screen is [ " + KKApp.pendingDeepLink + " ]");
		if (toolbarHelper != null) {
			toolbarHelper.register();
		}
		if (showsTransitionOverlay && getActivity() instanceof BaseActivity) {
			View toolbar = ((BaseActivity) getActivity()).getToolbar();
			if (toolbar != null) {
				toolbar.setVisibility(View.GONE);
			}
		}
		// The flag is cleared before the check, so each checkpoint yields at most one pop.
		if (waitingForStackPop) {
			waitingForStackPop = false;
			if (BUNDLE_STACK.size() > stackSizeAtCheckpoint) {
				onRestoreFromStack(BUNDLE_STACK.pop());
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_SYSTEM_TAB, systemTab);
		// Only the controller's annotated fields go into the JSON, so queued work is not saved.
		outState.putString(KEY_ANIMATION, new Gson().toJson(animationController));
	}

	@Override
	public void onStart() {
		super.onStart();
		if (screenTracker != null) {
			screenTracker.startMonitoring();
		}
	}

	@Override
	public void onStop() {
		if (screenTracker != null) {
			screenTracker.sendTrace();
		}
		super.onStop();
	}

	/**
	 * Queues the task and then tries to drain at once, so it runs now if the last animation
	 * finished and otherwise when that animation ends.
	 */
	protected void runWhenAnimationDone(final Runnable runnable) {
		AnimationTask task = new AnimationTask() {
			@Override
			public void execute() {
				runnable.run();
			}
		};
		animationController.addTask(task);
		animationController.onTaskComplete(task);
	}

	protected Animation createDefaultAnimation(int type, boolean enter) {
		return createAnimation(type, enter, null);
	}

	protected Animation createAnimation(int type, boolean enter, AnimationController.OnAnimationEndListener listener) {
		// After a rotation the DISABLED code is passed, which gives a null animation whose end
		// fires after 550 ms. Example: disableAnimation() makes the next call pass DISABLED, then
		// the flags reset and later calls animate again.
		if (configurationChanged && orientationChanged) {
			animationEnabled = false;
			orientationChanged = false;
		}
		Animation animation = animationController.getAnimation(getContext(), animationEnabled ? type : AnimationController.AnimationType.DISABLED, enter, listener);
		animationEnabled = true;
		configurationChanged = false;
		orientationChanged = false;
		return animation;
	}

	@Override
	public String toString() {
		return this.getClass().getName();
	}

	public void disableAnimation() {
		animationEnabled = false;
	}

	protected String getCurrentScreenName() {
		return getDefaultScreenName();
	}

	protected String getScreenName() {
		return screenName;
	}

	public AnimationController getAnimationController() {
		return animationController;
	}

	public String getSystemTab() {
		return systemTab;
	}
}
