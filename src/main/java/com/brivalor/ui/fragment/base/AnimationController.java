/*
 * Builds the enter or exit Animation for a fragment transition and holds queued work until that
 * animation ends. getAnimation clears the finished flag, creates the animation, arranges a Handler
 * message that fires after the animation ends, and then updates the resume flag. When the message
 * arrives, finishAnimation marks the transition finished, drains queued runnables and then tasks,
 * and notifies the listener. Work added through addTask or runOrDefer runs at once if the last
 * transition already finished; otherwise it waits for that drain. Only the three annotated fields
 * go into Gson JSON; the queues are transient.
 */
package com.brivalor.ui.fragment.base;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.List;

import v4.AnimationTask;

public class AnimationController implements ApiRequest.CallbackLocker {

	/**
	 * Codes passed as the type to getAnimation; DISABLED matches no case in createAnimation, so it
	 * yields no animation.
	 */
	public static class AnimationType {
		public static final int DISABLED = -1;
		public static final int BLANK = 0;
		public static final int SLIDE = 1;
		public static final int FADE = 2;
	}

	public interface OnAnimationEndListener {
		void onAnimationEnd();
	}

	/**
	 * When true, slides use the left-hand resources, so a screen being returned to moves the
	 * opposite way from a fresh one.
	 */
	@SerializedName("isResumeAnimation")
	public boolean resumeAnimation;
	@SerializedName("isAnimationFinished")
	private boolean animationFinished;
	/**
	 * Raised by incrementStackDepth for each nested screen and lowered on each exit by
	 * updateResumeState.
	 */
	@SerializedName("newStackFlag")
	private int stackDepth = 0;

	private transient List<AnimationTask> pendingTasks = new ArrayList<>();
	private transient List<Runnable> pendingRunnables = new ArrayList<>();

	static void dispatchAnimationEnd(AnimationController controller, OnAnimationEndListener listener) {
		controller.finishAnimation(listener);
	}

	/**
	 * Returns null for DISABLED or any unknown code. BLANK gives an Animation that changes nothing
	 * but lasts 300 ms, so the end callback still waits for that time.
	 */
	private Animation createAnimation(Context context, int type, boolean entering) {
		Animation animation = null;
		switch (type) {
			case AnimationType.BLANK:
				animation = new Animation() {
				};
				animation.setDuration(300);
				break;
			case AnimationType.SLIDE:
				if (entering) {
					animation = AnimationUtils.loadAnimation(context, resumeAnimation ? AppResources.anim.slide_in_left : AppResources.anim.slide_in_right);
				} else {
					animation = AnimationUtils.loadAnimation(context, resumeAnimation ? AppResources.anim.slide_out_left : AppResources.anim.slide_out_right);
				}
				break;
			case AnimationType.FADE:
				animation = AnimationUtils.loadAnimation(context, entering ? AppResources.anim.fade_in : AppResources.anim.fade_out);
				break;
		}
		return animation;
	}

	private void scheduleAnimationEnd(Animation animation, final AnimationController.OnAnimationEndListener listener) {
		// Built with only a callback, so it uses the calling thread's Looper; the message's what
		// value is ignored by the callback.
		final Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				AnimationController.dispatchAnimationEnd(AnimationController.this, listener);
				return true;
			}
		});

		if (animation != null) {
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					handler.sendEmptyMessageDelayed(0x1E, 100);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}
			});
		} else {
			// With no animation there is no end event to listen for, so the end is signalled after
			// a fixed 550 ms.
			handler.sendEmptyMessageDelayed(0x1E, 550);
		}
	}

	private void finishAnimation(final AnimationController.OnAnimationEndListener listener) {
		// Must be set before runPendingTasks, which does nothing while this flag is false.
		animationFinished = true;
		if (pendingTasks.size() != 0 || pendingRunnables.size() != 0) {
			runPendingTasks();
		}
		if (listener != null) {
			listener.onAnimationEnd();
		}
	}

	/**
	 * Runs items from last to first and removes each before running it, so all runnables go before
	 * any task. For example, runnables [a, b] run as b then a.
	 */
	private void runPendingTasks() {
		if (animationFinished) {
			for (int i = pendingRunnables.size() - 1; i >= 0; i--) {
				pendingRunnables.remove(i).run();
			}
			for (int i = pendingTasks.size() - 1; i >= 0; i--) {
				pendingTasks.remove(i).execute();
			}
		}
	}

	/**
	 * Entering clears the flag. On exit, stackDepth is decremented and the flag turns true only
	 * while 1 or more remains: 2 becomes 1 and gives true, 1 becomes 0 and gives false. Once true,
	 * later exits leave both fields unchanged until the next enter.
	 */
	private void updateResumeState(boolean entering) {
		if (entering) {
			resumeAnimation = false;
		} else if (!resumeAnimation) {
			resumeAnimation = --stackDepth >= 1;
		}
	}

	@Override
	public void addTask(AnimationTask task) {
		pendingTasks.add(task);
	}

	@Override
	public void runOrDefer(AnimationTask task, Runnable runnable) {
		pendingRunnables.add(runnable);
		onTaskComplete(task);
	}

	@Override
	public void onTaskComplete(AnimationTask task) {
		runPendingTasks();
	}

	/**
	 * Drops queued work without running it.
	 */
	public void clearPending() {
		pendingRunnables.clear();
		pendingTasks.clear();
	}

	/**
	 * The flag is cleared first so work queued during the transition waits. The resume state
	 * updates after createAnimation, so the slide direction uses the value from before this call.
	 */
	public Animation getAnimation(Context context, int type, boolean entering, final AnimationController.OnAnimationEndListener listener) {
		animationFinished = false;
		Animation animation = createAnimation(context, type, entering);
		scheduleAnimationEnd(animation, listener);
		updateResumeState(entering);
		return animation;
	}

	boolean isResumeAnimation() {
		return resumeAnimation;
	}

	public void setResumeAnimation() {
		resumeAnimation = true;
	}

	void incrementStackDepth() {
		stackDepth++;
	}
}
