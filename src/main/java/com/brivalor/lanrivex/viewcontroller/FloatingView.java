/*
 * Controls a draggable floating bubble shown while the user is in a channel. It reacts to channel
 * events through appEventListener and to player status as a PlayerStatusAdapter. It creates a
 * LanriVexBubblePresenter for broadcasters and an AvatarBubbleController otherwise, and drops the
 * bubble on onChannelJoined or onMemberLoaded. attach must come first: it computes the drag
 * bounds, installs the touch handlers and places the view on a side edge. Dragging moves the view
 * within the bounds, a touch without movement opens the action menu, and a released drag is
 * animated to the nearest side. release removes the bubble and unregisters the channel listener.
 */
package com.brivalor.lanrivex.viewcontroller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.playback.listener.AppEventAdapter;
import app.playback.listener.PlayerStatusAdapter;
import app.lanrivex.error.JoinStageException;

import com.brivalor.domain.datasource.remote.lanrivex.LanriVexRemoteDataSource;
import com.brivalor.library.dialog.DialogBuilder;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.lanrivex.customUI.LanriVexFollowerSettingsDialog;
import com.brivalor.lanrivex.fragment.ChatRoomFragment;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.util.ViewUtils;
import com.brivalor.ui.util.WebBrowserUtil;
import com.brivalor.ui.util.WindowSizeHelper;
import com.tortenia.brivalor.android.AppResources;

public class FloatingView extends PlayerStatusAdapter implements View.OnTouchListener {
	private static final String TAG = "Floating View";

	/**
	 * Registered in the constructor and removed in release.
	 */
	private final AppEventAdapter appEventListener = new AppEventAdapter() {
		@Override
		public void onSessionStart() {
			initView();
		}

		@Override
		public void onSessionEnd() {
			presentIfNeeded();
		}

		@Override
		public void onPermissionChanged(boolean isEnable) {
			// isReady needs both the view and a bubble, so permission changes are dropped while no
			// bubble is shown.
			if (isReady()) {
				floatingPresenter.setMicrophoneActive(isEnable);
			}
		}

		@Override
		public void onChannelJoined(String channelId) {
			removeView();
		}

		@Override
		public void onMemberLoaded(long id) {
			removeView();
		}

		@Override
		public void onUnreadCountChanged(int count) {
			if (KKApp.getCurrentActivity() != null) {
				Fragment fragment = KKApp.getCurrentActivity().getSupportFragmentManager().findFragmentById(AppResources.Id.sub_fragment);
				if (isReady()) {
					// The unread count shows as 0 while the sub fragment is a ChatRoomFragment.
					floatingPresenter.setUnreadCount(fragment instanceof ChatRoomFragment ? 0 : count);
				}
			}
		}
	};
	/**
	 * Set only while a bubble is shown: initView creates it, and removeView resets and clears it.
	 */
	private LanriVexBubbleView floatingPresenter;//浮動view呈現

	private View dragView;//view顯示的物件

	/**
	 * Screen size is taken from WindowSizeHelper at construction and again in onConfigChanged;
	 * computeBounds derives the drag limits from it.
	 */
	private int screenWidth = WindowSizeHelper.maxWidth;
	/**
	 * Set by computeBounds to the action bar size and used only as the default vertical offset in
	 * updatePosition.
	 */
	private int screenHeight;
	private int minX;
	private int maxX;
	private int minY;
	private int maxY;
	/**
	 * Last snapped position; both values at zero mean no position yet.
	 */
	private int currentX = 0;
	private int currentY = 0;
	private int statusBarHeight;
	private int	 screenHeightPx = WindowSizeHelper.maxHeight;
	/**
	 * 64 dp in pixels; the drag bounds and the rotation scaling subtract it.
	 */
	private final int	 viewWidth =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, KKApp.getAppContext().getResources().getDisplayMetrics());
	private float downRawX;
	private ValueAnimator snapAnimator;
	private float touchOffsetX;
	private float touchOffsetY;
	private float downRawY;
	/**
	 * Set to 0 on ACTION_DOWN and to 2 on any ACTION_MOVE; ACTION_UP uses it to tell a tap from a
	 * drag.
	 */
	private int touchState = 0;
	private final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, KKApp.getAppContext().getResources().getDisplayMetrics());
	/**
	 * Layout width from a resource; computeBounds uses half its excess over viewWidth as an
	 * offset.
	 */
	private final int floatingViewWidth =  KKApp.getAppContext().getResources().getDimensionPixelSize(AppResources.DimenIds.lanrivex_floating_view_width);
	private final int viewSize = viewWidth;

	public FloatingView() {
		super();
		// Registration starts here, so release is needed to undo it.
		KKApp.channelController.addListener(appEventListener);
	}

	/**
	 * 吸附懸浮按鈕到最近的邊界動畫。
	 *
	 * @param animation ValueAnimator 物件
	 */
	private void onSnapUpdate(ValueAnimator animation) {
		// Only X is animated; Y stays at currentY, which ACTION_UP set to the release height.
		float x = (Float) animation.getAnimatedValue();
		moveTo(x, currentY);
	}

	/**
	 * 浮動按鈕點擊時開啟動作選單。
	 *
	 * @param view 點擊到之 view 物件
	 */
	private void onDragClick(View view) {
		openAction();
	}

	/**
	 * 開啟動作選單。
	 * 動作選單依照目前使用者狀態決定可以進行之動作。
	 */
	private void openAction() {
		// A broadcaster with an active microphone gets the settings dialog. Everyone else gets the
		// ChatRoomFragment fragment, which requires the current activity to be a MainActivity.
		if (KKApp.channelController.isBroadcaster() && floatingPresenter.isMicrophoneActive()) {
			new LanriVexFollowerSettingsDialog().show(KKApp.getCurrentActivity().getSupportFragmentManager(), "floating_view_action_dialog");
			return;
		}

		((MainActivity) KKApp.getCurrentActivity()).showFragment(ChatRoomFragment.newInstance());
	}

	/**
	 * 釋放懸浮按鈕 UI 元件並停止相關 listener 監聽。
	 */
	public void release() {
		// The bubble is removed while dragView is still set, because removeView does nothing once
		// isReady turns false.
		removeView();
		KKApp.channelController.removeListener(appEventListener);
		if (dragView != null) {
			dragView.setOnClickListener(null);
			this.dragView = null;
		}
	}

	/**
	 * 於發生錯誤時顯示錯誤訊息。
	 *
	 * @param t 錯誤 exception
	 */
	@Override
	public void onError(Throwable t) {
		// Join failures are split by their JoinStageState. The message, upgrade and blocked states
		// queue a dialog with the returned message, and other states are only logged. Any other
		// throwable is logged and shows the generic follower error.
		if (t instanceof JoinStageException) {
			JoinStageException joinStageException = (JoinStageException) t;
			LanriVexRemoteDataSource.JoinStageState state = joinStageException.getState();
			if (state instanceof LanriVexRemoteDataSource.JoinStageState.ShowMessage) {
				String message = ((LanriVexRemoteDataSource.JoinStageState.ShowMessage) state).getMessage();
				KKApp.dialogQueue.addDialog(DialogFactory.instance.createMessageDialog(message));
			} else if (state instanceof LanriVexRemoteDataSource.JoinStageState.UpgradeRequired) {
				String message = ((LanriVexRemoteDataSource.JoinStageState.UpgradeRequired) state).getMessage();
				KKApp.dialogQueue.addDialog(
						new DialogBuilder.AlertBuilder(ResourceIds.ViewIds.notification_brivalor_recommend_upgrade)
								.setTitle(KKApp.getAppContext().getString(ResourceIds.StringIds.brivalor_reminder))
								.setMessage(message)
								.setPositiveButton(KKApp.getAppContext().getString(ResourceIds.StringIds.update_now), new DialogManager.ClickCallback() {
									@Override
									public void onClicked(@NonNull Context context, @Nullable DialogInterface dialog, int which) {
										// Opens the store page for this app's package. On success
										// the app exits; on failure the error is only logged.
										WebBrowserUtil.INSTANCE.browseByIntent(KKApp.getAppContext(), "market://details?id=" + context.getPackageName(), new WebBrowserUtil.BrowseListener() {
											@Override
											public void onFailure() {
												KKDebug.error("showFailedToOpenGooglePlayDialog");
											}

											@Override
											public void onSuccess() {
												KKApp.exitApplication();
											}
										});
									}
								})
								.setNegativeButton(KKApp.getAppContext().getString(ResourceIds.StringIds.not_this_time), null)
								.build()
				);
			} else if (state instanceof LanriVexRemoteDataSource.JoinStageState.Blocked) {
				String message = ((LanriVexRemoteDataSource.JoinStageState.Blocked) state).getMessage();
				KKApp.dialogQueue.addDialog(DialogFactory.instance.createMessageDialog(message));
			} else {
				KKDebug.error("It does not has this type error in Follower mode");
			}
		} else {
			KKDebug.error(TAG, t);
			KKApp.dialogQueue.addDialog(DialogFactory.instance.createMessageDialog(KKApp.getAppContext().getString(ResourceIds.StringIds.follower_audio_dj_general_error)));
		}
	}

	@Override
	public void onMuteStateChanged(boolean isMute) {
		presentIfNeeded();
	}

	/**
	 * 於播放暫停時顯示錯誤訊息。
	 */
	@Override
	public void onStalled() {
		// Stays null for a user who is neither broadcaster nor follower, and then no dialog is
		// queued.
		String stalledErrorMessage = null;
		if (KKApp.channelController.isBroadcaster()) {
			stalledErrorMessage = KKApp.getAppContext().getString(ResourceIds.StringIds.broadcaster_audio_dj_general_error);
		} else if (KKApp.channelController.isFollower()) {
			stalledErrorMessage = KKApp.getAppContext().getString(ResourceIds.StringIds.follower_audio_dj_general_error);
		}

		if (stalledErrorMessage != null) {
			KKApp.dialogQueue.addDialog(DialogFactory.instance.createMessageDialog(stalledErrorMessage));
		}
	}

	@Override
	public void onStatusChanged(int status) {
		presentIfNeeded();
	}

	@Override
	public void onCancelled() {
		presentIfNeeded();
	}

	/**
	 * 連結實際的 view 物件。
	 *
	 * @param dragView 要操作的 view
	 */
	public void attach(View dragView) {
		// Order matters: the bounds need dragView's context, and updatePosition needs the bounds
		// before it places the view.
		this.dragView = dragView;
		computeBounds();
		dragView.setOnTouchListener(this);
		dragView.setOnClickListener(v -> onDragClick(v));
		updatePosition();//先初始化左右位置在哪
		showOrHide();
	}

	/**
	 * 依頻道狀態顯示或隱藏浮動圖示。
	 */
	private void showOrHide() {
		if (!KKApp.channelController.isFloatingViewHidden()) {
			initView();
		} else {
			removeView();
		}
	}

	/**
	 * 隱藏浮動圖示
	 */
	private void removeView() {
		KKDebug.info(TAG, "removeFloatingView");
		// Resetting and clearing the presenter lets initView create a fresh bubble later.
		if (isReady()) {
			floatingPresenter.resetBubble();
			floatingPresenter = null;
			KKDebug.info(TAG, "hide floatingView");
		}
	}

	private boolean isReady() {
		KKDebug.info(TAG, "dragView object : " + dragView);
		KKDebug.info(TAG, "floatingView object : " + floatingPresenter);
		return dragView != null && floatingPresenter != null;
	}

	/**
	 * 顯示浮動圖示
	 */
	private void initView() {
		KKDebug.info(TAG, "initFloatingView");
		// A bubble is created only when none is ready, the channel page is not showing and the
		// user is in a channel.
		if (!isReady() && !KKApp.channelController.isChannelPageShowing() && KKApp.channelController.isInChannel()) {
			if (KKApp.channelController.isBroadcaster()) {
				floatingPresenter = new LanriVexBubblePresenter(dragView);
			} else {
				floatingPresenter = new AvatarBubbleController(dragView);
			}
			// Clearing the position makes updatePosition put a new bubble at the default spot: the
			// right edge, one action-bar height below minY.
			resetPosition();
			updatePosition();

			// Shows the new bubble: refreshes its icon and makes the view visible.
			LanriVexBubbleView.LanriVexBubbleViewDefaults.INSTANCE.showBubble(floatingPresenter);

			KKDebug.info(TAG, "show floatingView");
		}
	}

	/**
	 * 依目前位置吸附到左右邊界。
	 */
	private void updatePosition() {
		if (dragView != null) {
			if (currentX == 0 && currentY == 0) {
				currentX = maxX;
				currentY = minY + screenHeight;
			}

			// Only an X at or left of minX stays left; any other X, even mid-screen, goes to maxX.
			int desiredX = minX;
			if (currentX > minX) {
				desiredX = maxX;
			}

			currentX = desiredX;
			moveTo(desiredX, currentY);
		}
	}

	private void moveTo(float x, float y) {
		if (dragView == null) {
			return;
		}

		// Clamps both coordinates into the bounds from computeBounds. For example, with minX at
		// -4, an x of -50 is placed at -4.
		float desiredX = x;
		float desiredY = y;
		if (desiredX > maxX) {
			desiredX = maxX;
		} else if (desiredX < minX) {
			desiredX = minX;
		}

		if (desiredY > maxY) {
			desiredY = maxY;
		} else if (desiredY < minY) {
			desiredY = minY;
		}

		dragView.setX(desiredX);
		dragView.setY(desiredY);
	}

	/**
	 * 於螢幕旋轉後，重新計算螢幕實際尺寸與位置。
	 */
	public void onConfigChanged() {
		screenWidth = WindowSizeHelper.maxWidth;
		screenHeightPx = WindowSizeHelper.maxHeight;
		if (dragView != null) {
			computeBounds();
			// Any X above 0 goes to the right edge.
			float x = dragView.getX() > 0 ? maxX : minX;
			float y = dragView.getY();
			// Keeps the same fraction of the usable vertical range, treating the new width as the
			// previous height. For example, y 600, height 1200, width 2200, status bar 50 and view
			// 150 give 600 * 1000 / 2000 = 300.
			float adjustYPer = y * (screenHeightPx - statusBarHeight - viewSize) / (screenWidth - statusBarHeight - viewSize);
			moveTo(x, adjustYPer);
		}
	}

	private void presentIfNeeded() {
		if (isReady()) {
			floatingPresenter.refreshBubbleIcon();
		}
	}

	/**
	 * 計算可拖曳範圍。
	 */
	private void computeBounds() {
		// Centers the bubble inside its wider layout. For example, a layout width of 80 px and a
		// view of 64 px give 8, so with a margin of 4 px minX is -4.
		int offset = (floatingViewWidth - viewWidth) / 2;
		statusBarHeight = ViewUtils.getStatusBarHeight(dragView.getContext());
		screenHeight = ViewUtils.getActionBarSize(dragView.getContext());
		minX = -offset + margin;
		maxX = screenWidth - margin - viewWidth - offset;
		minY = -offset + margin;
		// The bottom limit also subtracts the status bar height besides margin, size and offset.
		maxY = screenHeightPx - statusBarHeight - margin - viewSize - offset;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getActionMasked();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// A new touch stops an unfinished snap, so the animation does not pull the view
				// away from the finger.
				if (snapAnimator != null && snapAnimator.isRunning()) {
					snapAnimator.cancel();
				}
				//紀錄手指滑動的偏移量
				downRawX = event.getRawX();
				downRawY = event.getRawY();
				// Keeps the view-to-finger distance, so the view follows the finger without
				// jumping to the touch point.
				touchOffsetX = v.getX() - event.getRawX();
				touchOffsetY = v.getY() - event.getRawY();
				touchState = 0;
				break;

			case MotionEvent.ACTION_MOVE:
				float y = event.getRawY() + touchOffsetY;
				moveTo(event.getRawX() + touchOffsetX, y);
				touchState = 2;
				// Any ACTION_MOVE, however small, marks the gesture as a drag, so a later
				// ACTION_UP snaps instead of opening the menu.
				return true;
			case MotionEvent.ACTION_UP:
				float eventUpRawX = event.getRawX();
				float eventUpRawY = event.getRawY();

				//點擊
				if (touchState == 0) {
					openAction();
					return true;
				}
				//吸附
				if (touchState == 2) {
					// The edge is chosen from the view's left X compared with half the screen
					// width, not from its center.
					int halfWidth = WindowSizeHelper.maxWidth / 2;
					float viewX = v.getX();
					float desX = viewX > halfWidth ? maxX : minX;

					// Stores the target, so later updatePosition calls keep this edge and height.
					currentX = (int) desX;
					currentY = (int) v.getY();
					snapAnimator = ValueAnimator.ofFloat(viewX, desX);
					snapAnimator.setDuration(100);
					snapAnimator.setInterpolator(new AccelerateInterpolator());
					snapAnimator.addUpdateListener(animation -> onSnapUpdate(animation));
					snapAnimator.start();
				}
				// Reached only after a drag. It returns true when the finger ended more than 15 px
				// from where it went down; for example, a 9 by 12 px move gives exactly 15, so it
				// returns false.
				return Math.sqrt(Math.pow(downRawX - eventUpRawX, 2) + Math.pow(downRawY - eventUpRawY, 2)) > 15;
		}
		// Other actions, such as ACTION_CANCEL, are not consumed.
		return false;
	}

	/**
	 * 重置位置，供重新定位。
	 */
	private void resetPosition() {
		currentX = 0;
		currentY = 0;
	}
}
