/*
 * Plays one live or on-demand video stream, identified by an intent extra, alongside an optional
 * chat panel. onCreate wires the views, registers a headset-unplug receiver and call-state
 * listening, then asks LanriVexModel for the live info. Its listener picks a stream, starts a
 * VideoPlayer and, for a positive channel id, loads channel details and joins the chat channel.
 * VideoPlayer callbacks (onPrepared, onInfo, onError, onLiveComplete) drive the loading dialog,
 * buffering overlay, seek bar and retries, while ProgressUpdater and a 500 ms timer poll the
 * player position. Flags such as autoPlay, playerReady, firstRenderPending, wasFrameRendered and
 * resumed coordinate these paths, and an orientation listener with applyScreenMode switches
 * between portrait and full-screen layouts.
 */
package com.brivalor.ui.activity;

import android.annotation.SuppressLint;
import com.brivalor.library.dialog.DialogManager;
import com.brivalor.library.dialog.DialogBuilder;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.util.Util;
import com.brivalor.api.implementation.lanrivex.LanriVexApi;
import com.brivalor.api.implementation.lanrivex.LiveInfoApi;
import com.brivalor.kt.extensions.DateExtensionKt;
import com.brivalor.library.utils.KKDebug;
import com.brivalor.library.utils.UserTask;
import android.text.format.DateUtils;
import com.brivalor.lanrivex.model.LanriVexModel;
import com.brivalor.lanrivex.model.object.LiveDetail;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.controller.CastController;
import com.brivalor.service.controller.LiveService;
import com.brivalor.service.controller.MvPlaybackTracker;
import com.brivalor.service.controller.PermissionController;
import com.brivalor.service.controller.PlaybackController;
import com.brivalor.service.controller.UserController;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.object.AccountInfo;
import com.brivalor.service.object.ChannelDetail;
import com.brivalor.service.object.LiveStream;
import com.brivalor.service.object.MediaRequest;
import com.brivalor.service.preferences.UserPreferences;
import com.brivalor.service.util.DeviceUtils;
import com.brivalor.service.util.DialogFactory;
import com.brivalor.service.util.PopupManager;
import com.brivalor.service.util.MembershipUtils;
import com.brivalor.ui.KKApp;
import com.brivalor.ui.adapter.ViewAttachListener;
import com.brivalor.ui.adapter.StreamAdapter;
import com.brivalor.ui.controller.ChatListController;
import com.brivalor.ui.customUI.BaseActivity;
import com.brivalor.ui.customUI.ChatSenderButton;
import com.brivalor.ui.customUI.BRIVALORMessageView;
import com.brivalor.ui.customUI.ToastHelper;
import com.brivalor.ui.customUI.VrController;
import com.brivalor.ui.fragment.ChatRoomActionDialog;
import com.brivalor.ui.util.DimensionUtils;
import com.brivalor.ui.util.ShareUtils;
import com.brivalor.ui.viewcontroller.VideoPlayer;
import com.tortenia.brivalor.android.R;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import device.DeviceMode;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

import listener.LiveChannelListener;
import app.playback.listener.ListCallback;

public class LiveActivity extends BaseActivity implements VideoPlayer.VideoPlayerListener {
    /**
     * Every read of the live id falls back to 0 when the extra is absent, so fetching and tracking
     * then use id 0.
     */
    private static final String EXTRA_LIVE_ID = "live_id";
    /**
     * Only used to seed the watching label in onCreate, before any channel data has arrived.
     */
    private static final String EXTRA_FOLLOWER_COUNT = "follower_count";
    /**
     * What-code for retryHandler; showBuffering arms it and hideBuffering and onPause remove it,
     * so it fires only after 30000 ms (30 s) of uninterrupted buffering.
     */
    private static final int BUFFERING_MESSAGE = 12;
    private static final int BUFFERING_TIMEOUT_MS = 30000;
    /**
     * ProgressUpdater reposts itself at this interval while the activity is resumed, so a stall is
     * detected within about 1.5 s.
     */
    private static final int PROGRESS_RETRY_DELAY_MS = 1500;
    /**
     * Shared by onCreateContextMenu, which adds the copy item, and onContextItemSelected, which
     * reacts to it.
     */
    private static final int COPY_MENU_ID = 1;
    private final LiveService liveService = KoinJavaComponent.get(LiveService.class);
    private final AccountInfo accountInfo = KoinJavaComponent.get(AccountInfo.class);
    private LanriVexModel lanriVexModel;
    /**
     * Holds what the user asked for with the play/pause button, not what the player is doing;
     * onPrepared, onPhoneStateChanged and onResume start playback only while it is true, and
     * controls stay visible while it is false.
     */
    private boolean autoPlay = true;
    /**
     * Set true by releasePlayer and cleared when a frame starts rendering or the position moves
     * under the overlay; while true, onResume shows the buffering overlay and ProgressUpdater
     * keeps it up on a stalled position.
     */
    private boolean wasFrameRendered;
    /**
     * True until the first MEDIA_INFO_VIDEO_RENDERING_START; while true the loading dialog is
     * shown in onCreate and buffering-start events do not show the overlay.
     */
    private boolean firstRenderPending = true;
    /**
     * Passed to the player as the "mode" bundle entry; playStream sets -1 for normal switches and
     * 3 from the VR button, and the 161112 info event overwrites it so a recreated player keeps
     * the current mode.
     */
    private int displayMode;
    /**
     * Toggled only by the tablet chat switch; true hides the chat panel and enters the full-screen
     * window in updateChatLayoutVisibility.
     */
    private boolean controlsVisible = true;
    /**
     * Set at the end of a successful onPrepared and cleared by onLiveComplete and
     * unregisterListeners; onResume and a call ending only restart playback while it is true.
     */
    private boolean playerReady;
    /**
     * Set when the channel reports a join or applyLiveInfo finds the channel already joined, and
     * cleared on leaving; updateLiveInfo creates the chat controller only once it is true.
     */
    private boolean bufferingFlag;
    /**
     * Cached Configuration orientation, refreshed in onCreate and onConfigurationChanged and read
     * by every layout method instead of querying resources again.
     */
    private int orientation;
    /**
     * Set just before opening the share sheet so onPause leaves playback running; onResume clears
     * it.
     */
    private boolean sharing;
    /**
     * Gates ProgressUpdater: it stops rescheduling once this is false, and onResume restarts it.
     */
    private boolean resumed = true;
    /**
     * Index of the current stream in the list built by showStreamList; indexOf yields -1 when the
     * current stream was filtered out.
     */
    private int selectedStreamIndex = 0;
    /**
     * At most one live-info request is kept; loadChannel cancels the previous one before replacing
     * it.
     */
    private LiveInfoApi liveInfoRequest;
    private ProgressDialog loadingDialog;
    /**
     * Counts consecutive recoverable player errors; retryPlayback allows a restart while it stays
     * below 3, and onPrepared resets it to 0 once playback starts.
     */
    private int playbackPositionIndex = 0;
    /**
     * True for every live type except VOD; selects between refetching and finishing when playback
     * completes, and hides progress updates for live streams.
     */
    private boolean isLiveStream = false;
    private VideoPlayer player;
    /**
     * Exactly one of these two stubs is inflated in onCreate, depending on isLegacyDevice, so only
     * one of videoView and videoFrame is ever set.
     */
    private ViewStub surfaceViewStub;
    private ViewStub videoViewStub;
    private AspectRatioFrameLayout videoFrame;
    private VideoView videoView;
    private FrameLayout vrVideoLayout;
    private ImageView vrAnimationView;
    private TextView vrTipsLabel;

    private View videoLayout;
    private View infoLayout;
    private View bufferingLayout;
    private View chatLayout;
    private View topInfoLayout;
    private View chatSwitchButton;
    private View playPauseMask;
    /**
     * Created on the first finishWithStop call only, so repeated back presses do not stop the
     * player twice.
     */
    private UserTask<Void, Void, Void> stopPlayerTask;
    private View controlBar;

    private TextView titleLabel;
    private TextView followerCountLabel;
    private TextView descriptionLabel;
    private TextView currentTimeLabel;
    private TextView totalTimeLabel;
    private TextView djNameLabel;
    private TextView djMessageLabel;
    private TextView djMessageTimeLabel;

    private ImageView backButton;
    private ImageView shareButton;
    private ImageView overflowButton;
    private ImageView playPauseButton;
    private ImageView showAllStreamButton;
    private ImageView vrButton;
    private ImageView vrIndicator;
    private ImageView fullScreenButton;
    private ImageView djIconView;

    private FrameLayout streamListLayout;
    private LinearLayoutManager streamLayoutManager;
    private RecyclerView streamRecyclerView;
    private RecyclerView chatRecyclerView;

    private BRIVALORMessageView emptyChatView;
    private EditText chatInput;
    private ChatSenderButton chatSendButton;

    /**
     * Saved by releasePlayer and applied with seekTo in startPlayer, so a player recreated after
     * onStop or a retry resumes at the same point.
     */
    private long playbackPosition;
    private VrController vrController;

    private ChatListController chatController;
    private InputMethodManager inputMethodManager;
    /**
     * Created with isDaemon true, so its thread does not keep the process alive; only its tasks
     * are cancelled on pause or stop, and the timer itself only in onDestroy.
     */
    private final Timer progressTimer = new Timer(true);
    private TimerTask progressTimerTask;
    private LiveStream currentStream;
    private SeekBar seekBar;

    /**
     * Null means no pending transition; switchToFullScreen and lockPortraitAndWatch set a WATCH
     * state, and the orientation listener advances it and clears it when the lock is released.
     */
    private OrientationState orientationState;
    private OrientationEventListener orientationListener;

    private final ProgressUpdater progressUpdater = new ProgressUpdater();
    private TelephonyManager telephonyManager;
    /**
     * Handles only BUFFERING_MESSAGE, after 30 s of continuous buffering: it marks the activity
     * not resumed so ProgressUpdater stops rescheduling, stops the player and queues the
     * unstable-network dialog.
     */
    private final Handler retryHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            resumed = false;
            player.stop();
            KKApp.dialogManager.addDialog(DialogFactory.INSTANCE.createNetworkUnstableVideoDialog(new DialogManager.ClickCallback() {
                @Override
                public void onClicked(@NotNull Context context, @Nullable DialogInterface di, int which) {
                    // Finishes whichever activity is current when the dialog is answered, found
                    // through KKApp, rather than this instance.
                    Activity activity = KKApp.getCurrentActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }, new DialogManager.CancelCallback() {
                @Override
                public void onCancelled(@NotNull Context context, @Nullable DialogInterface di) {
                    Activity activity = KKApp.getCurrentActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }));
            // Returning false lets the Handler also run its own handleMessage after this callback.
            return false;
        }
    });
    /**
     * Each mode is a two-step sequence: after forcing landscape, wait until the device is
     * physically held sideways, then until it is upright again, and only then release the lock;
     * the portrait pair mirrors this.
     */
    private enum OrientationState{
        WATCH_FOR_LANDSCAPE_CHANGES,
        SWITCH_FROM_LANDSCAPE_TO_STANDARD,
        WATCH_FOR_PORTRAIT_CHANGES,
        SWITCH_FROM_PORTRAIT_TO_STANDARD
    }

    /**
     * Registers for call-state changes and then runs the continuation, so the live-info fetch
     * always starts after the listener is in place.
     */
    private void listenPhoneState(@NotNull Runnable runnable){
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        runnable.run();
    }

    /**
     * Kept in a field so setControlsVisible and onPause can remove exactly the instance they
     * posted before reposting.
     */
    private final Runnable hideControlsRunnable = this::hideControls;
    private void hideControls(){
        setControlsVisible(false);
    }

    private final View.OnClickListener controlsToggleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The play/pause mask's visibility is the record of whether controls show; tapping
            // while hidden shows them, tapping while shown hides them.
            setControlsVisible(playPauseMask.getVisibility() == View.GONE);
        }
    };
    private final View.OnClickListener playPauseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (player != null) {
                autoPlay = !autoPlay; // video player will only start if autoPlay is true
                KKDebug.debug("getBufferPercentage: " + player.getBufferedPercentage());
                playPauseButton.setImageResource(autoPlay ? R.drawable.ic_pause_circle_64_white : R.drawable.ic_play_circle_64_white);
                playPauseButton.setContentDescription(getString(autoPlay ? R.string.acc_button_play : R.string.acc_button_pause));
                if (autoPlay) {
                    player.start();
                } else {
                    player.pause();
                }
                // Example: pausing sets autoPlay false and calls setControlsVisible(true); when
                // the 3 s hide fires, updateControls computes !false || false = true, so controls
                // stay visible while paused.
                setControlsVisible(!autoPlay);
            }
        }
    };
    private final View.OnClickListener fullScreenClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Landscape goes back to portrait, anything else forces landscape; both paths arm the
            // orientation listener to release the lock later.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                lockPortraitAndWatch();
            } else {
                switchToFullScreen();
            }
        }
    };
    private final View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Does nothing until live info has loaded; the sharing flag is set first so the
            // onPause caused by the share sheet leaves playback running.
            if (lanriVexModel.getLiveInfo() != null) {
                sharing = true;
                ShareUtils.shareText(LiveActivity.this, getString(R.string.share_live), lanriVexModel.getLiveInfo().getShareUrl());
            }
        }
    };
    private final View.OnClickListener overflowClickListener = new View.OnClickListener() {
        private void showActionDialog() {
            new ChatRoomActionDialog(chatController, false, false).show(getSupportFragmentManager(), "chat_room_action_dialog");
        }

        @Override
        public void onClick(View v) {
            // The dialog is handed to liveService.runWithChatAccess rather than shown directly.
            liveService.runWithChatAccess(this::showActionDialog);
        }
    };
    private final View.OnClickListener chatSwitchClickListener = this::onChatToggleClicked;
    private final View.OnClickListener backClickListener = this::onBackClicked;
    private final View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only reloads when live info and its channel id exist, retrying the same path
            // onLiveTypeLoaded uses.
            if (lanriVexModel.getLiveInfo() != null && lanriVexModel.getLiveInfo().getChannelId() != null) {
                loadChannel(lanriVexModel.getLiveInfo().getChannelId());
            }
        }
    };
    private final View.OnClickListener topInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With maxLines 2 the line count cannot exceed 2, so a collapsed label expands to
            // unlimited and an expanded label longer than two lines collapses back.
            if (djMessageLabel.getLineCount() > 2) {
                djMessageLabel.setMaxLines(2);
            } else {
                djMessageLabel.setMaxLines(Integer.MAX_VALUE);
            }
        }
    };
    /**
     * Headphones being unplugged queues an alert and closes the activity instead of letting audio
     * switch to the speaker.
     */
    private final BroadcastReceiver audioNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            KKDebug.debug("Receive ACTION_AUDIO_BECOMING_NOISY intent " + intent);

            KKApp.dialogManager.addDialog(
                    new DialogBuilder.AlertBuilder(R.id.notification_headset_unplug)
                            .setTitle(KKApp.getAppContext().getString(R.string.alert_headset_unplug_title))
                            .setMessage(KKApp.getAppContext().getString(R.string.alert_headset_unplug_message))
                            .setPositiveButton(KKApp.getAppContext().getString(R.string.ok), null)
                            .build()
            );
            finish();
        }
    };
    private final LanriVexModel.Listener lanriVexListener = new LanriVexModel.Listener() {
        @Override
        public void onSuccess(@NotNull LanriVexApi.LiveInfo liveInfo) {
            KKDebug.debug("live type: " + liveInfo.getType());
            // Every other type counts as live, which hides seek progress and makes onLiveComplete
            // refetch instead of finish.
            isLiveStream = liveInfo.getType() != LanriVexApi.LiveType.VOD;
            // A server message is only shown when present and non-empty, before playback starts.
            if (liveInfo.hasMessage() && !TextUtils.isEmpty(liveInfo.getMessage())) {
                Toast.makeText(LiveActivity.this, liveInfo.getMessage(), Toast.LENGTH_LONG).show();
            }
            MvPlaybackTracker.INSTANCE.trackLiveInfoLoaded(getIntent().getIntExtra(EXTRA_LIVE_ID, 0), false);
            onLiveTypeLoaded(liveInfo);
        }

        @Override
        public void onError(int errorCode, @Nullable String errorMessage, int liveId, boolean isReload, @Nullable String detail) {
            // Only reloads failing with -3 increment the persisted live error count; first loads
            // never do.
            if (isReload && errorCode == -3) {
                UserPreferences.getLiveSettings().setLiveErrorCount(UserPreferences.getLiveSettings().getLiveErrorCount() + 1);
            }
            // Error -4 hands off to handleDeviceLimit with a refetch callback and a finish
            // callback; -5 sets account status 2 before handleLiveError.
            if (errorCode == -4) {
                PlaybackController.INSTANCE.handleDeviceLimit(() -> fetchAgain(liveId, isReload), () -> finishPlayback());
            } else if (errorCode == -5) {
                accountInfo.setStatus(2);
                PlaybackController.INSTANCE.handleLiveError();
            } else if (errorCode == -1) {
                if (UserPreferences.getAccountSettings().isLoginExpired()) {
                    UserController.INSTANCE.showLoginExpired();
                } else if (MembershipUtils.INSTANCE.isFreeTrial() || MembershipUtils.INSTANCE.isTrialExpired()) {
                    PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.FREE_TRIAL_LIVE);
                } else if (MembershipUtils.INSTANCE.isVisitor()) {
                    PopupManager.INSTANCE.showPopup(PopupManager.PopupMoment.VISITOR_UNAUTHORIZED_FUNCTION);
                } else if (accountInfo.getMembershipNotice().hasAction()) {
                    KKApp.dialogManager.addDialog(
                            new DialogBuilder.AlertBuilder(R.id.notification_live_membership_invalid)
                                    .setTitle(accountInfo.getMembershipNotice().title)
                                    .setMessage(errorMessage)
                                    .setPositiveButton(accountInfo.getMembershipNotice().actionText, new DialogManager.ClickCallback() {
                                        @Override
                                        public void onClicked(@NotNull Context context, @Nullable DialogInterface di, int which) {
                                            KKApp.openMembershipPage((FragmentActivity) context);
                                        }
                                    })
                                    .setNegativeButton(accountInfo.getMembershipNotice().closeText, null)
                                    .build()
                    );
                } else {
                    KKApp.dialogManager.addDialog(
                            new DialogBuilder.AlertBuilder(R.id.notification_live_membership_invalid)
                                    .setTitle(accountInfo.getMembershipNotice().title)
                                    .setMessage(errorMessage)
                                    .setPositiveButton(accountInfo.getMembershipNotice().closeText, null)
                                    .build()
                    );
                }
            } else {
                // Any other code shows a generic alert, falling back to the "please try again"
                // text when the server message is null or empty.
                String message = TextUtils.isEmpty(errorMessage) ? KKApp.getAppContext().getString(R.string.please_try_again) : errorMessage;
                KKApp.dialogManager.addDialog(
                        new DialogBuilder.AlertBuilder(R.id.notification_concert_error)
                                .setTitle(KKApp.getAppContext().getString(R.string.brivalor_reminder))
                                .setMessage(message)
                                .setPositiveButton(KKApp.getAppContext().getString(R.string.confirm), null)
                                .build()
                );
            }
        }

        // Refetches through setAccountLiveState so the reload is also tracked.
        private void fetchAgain(int liveId, boolean isReload) {
            setAccountLiveState(liveId, isReload);
        }
    };
    private final PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // All call-state handling happens in onPhoneStateChanged.
            onPhoneStateChanged(state);
        }
    };
    /**
     * Added in onResume and removed in onPause, so these updates only reach the activity while it
     * is in the foreground.
     */
    private final LiveChannelListener liveServiceListener = new LiveChannelListener() {
        @Override
        public void onJoined() {

        }

        @Override
        public void onWatchingCountChanged(int watchingCount) {
            followerCountLabel.setText(String.format(getString(R.string.watching), watchingCount));
        }

        @Override
        public void onLeft(long channelId) {
            // Leaving the channel swaps the chat list for a retry view and drops the chat
            // controller.
            showRetryView();
        }

        @Override
        public void onChannelInfoChanged(int value) {
            // Any channel info change refreshes the host banner and may create the chat
            // controller.
            updateLiveInfo();
        }
    };
    /**
     * Registered from onCreate until onDestroy; it only records whether the chat channel is
     * joined, for later use by updateLiveInfo.
     */
    private final LiveChannelListener playbackListener = new LiveChannelListener() {
        @Override
        public void onJoined() {
            bufferingFlag = true;
        }

        @Override
        public void onLeft(long channelId) {
            bufferingFlag = false;
        }
    };
    private final PlaybackController.BackListener backPressListener = new PlaybackController.BackListener() {
        @Override
        public void onBack() {
            // Lets PlaybackController trigger the same back handling as the back key and back
            // button.
            onBackPressed();
        }
    };
    private final View.OnClickListener vrClickListener = this::onVrClicked;
    private final View.OnClickListener showAllStreamClickListener = v -> showStreamList();
    private final StreamItemClickListener streamClickListener = new StreamItemClickListener();

    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // nothing to do

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // nothing to do
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (player != null) {
                player.seekTo(seekBar.getProgress());
            }
        }
    };
    /**
     * Runs on the UI thread every 500 ms through the timer task and only updates while a non-live
     * stream is playing. Example: a 125000 ms video gets seek bar max 125000 and its total label
     * from formatDuration(125000).
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying() && !isLiveStream) {
                int duration = (int) player.getDuration();
                // A non-positive duration leaves the maximum and total label unchanged while the
                // current position still updates.
                if (duration > 0) {
                    seekBar.setMax(duration);
                    totalTimeLabel.setText(DateExtensionKt.formatDuration(duration));
                }

                long currentPosition = player.getCurrentPosition();
                seekBar.setProgress((int) currentPosition);
                currentTimeLabel.setText(DateExtensionKt.formatDuration(currentPosition));
            }
        }
    };

    /**
     * Cancels any in-flight request so only the newest result reaches applyLiveInfo.
     */
    private void loadChannel(long channelId) {
        if (liveInfoRequest != null) {
            liveInfoRequest.cancel();
        }
        liveInfoRequest = new LiveInfoApi()
                .setUserId(accountInfo.getUserId())
                .setSuccessListener(liveDetail -> applyLiveInfo(channelId, liveDetail))
                .setErrorListener((errorCode, message) -> onLiveInfoError(errorCode, message))
                .start();
    }
    /**
     * Copies name, intro and image url into accountInfo with empty strings for nulls; if this
     * channel is already joined the chat starts at once, otherwise the channel is joined and the
     * chat controller is created later by updateLiveInfo after the join callback sets
     * bufferingFlag.
     */
    private void applyLiveInfo(long channelId, @NotNull LiveDetail liveDetail) {
        accountInfo.setLanriVexName(liveDetail.name == null ? "" : liveDetail.name);
        accountInfo.setLanriVexIntro(liveDetail.intro == null ? "" : liveDetail.intro);
        accountInfo.setLanriVexImageUrl(liveDetail.imageUrl != null ? liveDetail.imageUrl : "");
        accountInfo.setLanriVexRole(liveDetail.role);
        if (channelId == KKApp.channelManager.getChannelId()) {
            bufferingFlag = true;
            initChatController();
        } else {
            MediaRequest mediaRequest = new MediaRequest();
            mediaRequest.id = channelId;
            mediaRequest.source = 8;
            KKApp.channelManager.joinChannel(channelId);
        }
    }

    /**
     * chatRecyclerView is only set when the layout has a chat panel, so without one the error is
     * ignored.
     */
    private void onLiveInfoError(int errorCode, String message) {
        if (chatRecyclerView != null) {
            showRetryView();
        }
    }

    private void onChatToggleClicked(View view) {
        // XOR with true flips the flag on each tap.
        controlsVisible ^= true;
        updateChatLayoutVisibility();
    }

    private void onVrClicked(View view) {
        // Uses the first stream of type 2 and plays it in display mode 3; when there is none the
        // tap does nothing.
        LiveStream vrStream = findVrStream();
        if (vrStream != null) {
            MvPlaybackTracker.INSTANCE.trackStreamSwitch("live", "", getIntent().getIntExtra(EXTRA_LIVE_ID, 0), false, false);

            playStream(vrStream, 3);
        }
    }

    private void trimDjMessage() {
        // Posted from updateLiveInfo so it runs after layout, when the line count of the new
        // message is known.
        if (djMessageLabel.getLineCount() > 2) {
            djMessageLabel.setMaxLines(2);
        }
    }

    private void checkPermissionThen(@NotNull Runnable runnable) {
        Runnable request = () -> listenPhoneState(runnable);
        // From Android 12 (API 31) on, a permission request runs first; on older versions the
        // phone listener and continuation run immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            requestPermissionsThen(request);
        } else {
            request.run();
        }
    }

    private void requestPermissionsThen(@NotNull Runnable runnable) {
        // The controller's onLoading callback runs the continuation, and onListUpdated finishes
        // the activity instead.
        PermissionController.INSTANCE.requestPermissions(this, new ListCallback() {
            @Override
            public void onLoading() {
                runnable.run();
            }

            @Override
            public void onListUpdated(ArrayList<String> permissions) {
                finish();
            }
        });
    }

    /**
     * Posted 5 s after a VR stream starts, and also usable when VR is left early.
     */
    private void hideVrTips() {
        if (vrController != null) {
            vrController.stopAnimation();
        }
        vrAnimationView.setVisibility(View.GONE);
        vrTipsLabel.setVisibility(View.GONE);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void lockPortrait() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Reuses an existing orientation listener by re-enabling it, since the listener disables
     * itself when it releases the lock.
     */
    private void lockPortraitAndWatch() {
        lockPortrait();
        orientationState = OrientationState.WATCH_FOR_PORTRAIT_CHANGES;
        if (orientationListener == null) {
            startOrientationListener();
        } else {
            orientationListener.enable();
        }
    }

    private void switchToFullScreen() {
        // lock to landscape; the orientation listener unlocks it later
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // The state must be set before the listener is enabled so its first reading is judged
        // against the landscape sequence.
        orientationState = OrientationState.WATCH_FOR_LANDSCAPE_CHANGES;
        if (orientationListener == null) {
            startOrientationListener();
        } else {
            orientationListener.enable();
        }

        // only for VR streams
        if (currentStream.type == 2 && player != null) {
            player.setFullScreen(true);
        }
    }

    /**
     * Phones resize the video for landscape full screen, tablets move the chat panel; then the
     * full-screen icon and the stream list orientation follow, horizontal in landscape and
     * vertical in portrait.
     */
    private void applyScreenMode() {
        if (KKApp.deviceMode == DeviceMode.PHONE) {
            applyFullScreenLayout();
        } else if (KKApp.deviceMode == DeviceMode.TABLET) {
            applyChatLayout();
        }
        int streamOrientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenButton.setImageResource(R.drawable.selector_screen_mini_32_white);
            streamOrientation = LinearLayoutManager.HORIZONTAL;
        } else {
            fullScreenButton.setImageResource(R.drawable.selector_screen_full_32_white);
            streamOrientation = LinearLayoutManager.VERTICAL;
        }

        // update the player's orientation
        if (player != null) {
            player.setOrientation(orientation);
        }

        // The stream list is only rebound when it is visible; otherwise showStreamList sets its
        // orientation when opened.
        if (streamListLayout.getVisibility() == View.VISIBLE) {
            if (streamLayoutManager != null) {
                streamLayoutManager.setOrientation(streamOrientation);
                if (streamRecyclerView != null && streamRecyclerView.getAdapter() != null) {
                    streamRecyclerView.getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    private void updateOrientation() {
        // Reads the orientation from resources, which reflects the current configuration.
        orientation = getResources().getConfiguration().orientation;
    }

    private void onPhoneStateChanged(int state) {
        // A ringing or active call pauses the player without touching autoPlay, so returning to
        // idle restarts playback only if it was prepared, the user still wants it playing and it
        // is not already playing.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                VideoPlayer localPlayer = player;
                if (localPlayer != null && playerReady && autoPlay && !localPlayer.isPlaying()) {
                    player.start();
                    MvPlaybackTracker.INSTANCE.trackPlay("live", getIntent().getIntExtra(EXTRA_LIVE_ID, 0));
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
            case TelephonyManager.CALL_STATE_OFFHOOK:
                localPlayer = player;
                if (localPlayer != null) {
                    if (localPlayer.isPlaying()) {
                        player.pause();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing while a player exists, so playStream and retryPlayback release the old one
     * first. A type-2 stream plays in the VR layout with the normal view hidden; any other stream
     * uses videoView or videoFrame and brings them back if the VR layout exists.
     */
    private void startPlayer(int displayMode) {
        if (player == null) {
            Bundle bundle = new Bundle();
            bundle.putString("url", currentStream.url);
            bundle.putInt("mode", displayMode);
            View videoLayout;
            if (currentStream.type == 2) {
                videoLayout = vrVideoLayout;
                if (isLegacyDevice()) {
                    videoView.setAlpha(0.0F);
                    videoViewStub.setVisibility(View.GONE);
                } else {
                    videoFrame.setVisibility(View.GONE);
                    surfaceViewStub.setVisibility(View.GONE);
                }

                vrVideoLayout.setVisibility(View.VISIBLE);
            } else {
                videoLayout = (isLegacyDevice()) ? videoView : videoFrame;

                if (vrVideoLayout != null) {
                    vrVideoLayout.setVisibility(View.GONE);

                    if (isLegacyDevice()) {
                        videoViewStub.setVisibility(View.VISIBLE);
                        videoView.setAlpha(1.0F);
                    } else {
                        videoFrame.setVisibility(View.VISIBLE);
                    }
                }

            }
            // The player is created, given url and mode, moved to the saved position and prepared
            // in that order; onPrepared reports back when it can start.
            player = VideoPlayer.VideoPlayerFactory.create(this, videoLayout, this);
            player.setup(bundle);
            player.seekTo(playbackPosition);
            player.prepare();
        }
    }

    private void updateLiveInfo() {
        ChannelDetail channelDetail = KKApp.channelManager.getChannelDetail();

        // The host banner only shows when the channel has a message time above 0; showing it pads
        // the chat list by 80 dp so the banner does not cover the first messages, and hiding it
        // removes the padding.
        if (topInfoLayout != null && channelDetail.messageTime > 0L) {
            GlideImageLoader.forActivity(this)
                    .load(channelDetail.avatarUrl)
                    .build()
                    .setPlaceholderResource(this, R.drawable.ic_profile_default_avatar_circle)
                    .circleCrop(this)
                    .loadInto(djIconView);
            djNameLabel.setText(channelDetail.name);
            // FORMAT_SHOW_TIME shows only the time of day of the message.
            djMessageTimeLabel.setText(DateUtils.formatDateTime(this, channelDetail.messageTime, DateUtils.FORMAT_SHOW_TIME));
            // The channel message is treated as HTML, so tags become styled spans.
            Spanned messageSpanned = Html.fromHtml(channelDetail.message);
            djMessageLabel.setText(messageSpanned);
            djMessageLabel.post(this::trimDjMessage);

            if (topInfoLayout.getVisibility() == View.GONE) {
                topInfoLayout.setVisibility(View.VISIBLE);
                chatRecyclerView.setPadding(0, DimensionUtils.dpToPx(80), 0, 0);
            }
        } else if (topInfoLayout != null && topInfoLayout.getVisibility() == View.VISIBLE) {
            topInfoLayout.setVisibility(View.GONE);
            chatRecyclerView.setPadding(0, 0, 0, 0);
        }

        // An existing controller is scrolled to its last item; otherwise a controller is created
        // once the channel has been joined.
        if (chatController != null) {
            chatController.scrollTo(chatController.getLastPosition(), false);
        } else {
            if (bufferingFlag) {
                initChatController();
            }
        }
    }

    /**
     * Saves the position twice: in playbackPosition for the next startPlayer seek, and in
     * ProgressUpdater so its next poll compares against the same point; setting wasFrameRendered
     * makes the restart show buffering.
     */
    private void releasePlayer() {
        if (player != null) {
            playbackPosition = player.getCurrentPosition();
            progressUpdater.savePosition();
            player.release();
            player = null;
            wasFrameRendered = true;
        }
    }

    /**
     * Example: the first error raises the count to 1 and restarts, the second to 2 and restarts,
     * the third reaches 3 and returns false so onError shows the failure dialog.
     */
    private boolean retryPlayback() {
        playbackPositionIndex++;
        KKDebug.warning("retryCount: " + playbackPositionIndex);
        if (playbackPositionIndex < 3) {
            releasePlayer();
            startPlayer(displayMode);
            return true;
        }
        return false;
    }

    private void updateChatSwitch(boolean show) {
        LanriVexApi.LiveInfo liveInfo = lanriVexModel.getLiveInfo();
        // VOD never shows the chat switch; otherwise it follows the show argument.
        if (liveInfo != null && liveInfo.getType() == LanriVexApi.LiveType.VOD) {
            chatSwitchButton.setVisibility(View.GONE);
        } else {
            chatSwitchButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void updateControls(boolean show) {
        // controls stay visible while playback is paused
        boolean visible = !autoPlay || show;
        controlBar.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The VR button appears only on phones with controls visible, a VR stream present and VR
        // supported; the indicator marks whether the current stream is the VR one.
        if (!DeviceUtils.isVrUnsupported() && findVrStream() != null && currentStream != null) {
            vrButton.setVisibility(KKApp.deviceMode == DeviceMode.PHONE && visible ? View.VISIBLE : View.GONE);
            vrIndicator.setVisibility(currentStream.type == 2 ? View.VISIBLE : View.GONE);
        } else {
            vrButton.setVisibility(View.GONE);
        }

        // The stream-list button needs more than one stream, and the overflow button needs a chat
        // controller with at least one action.
        showAllStreamButton.setVisibility(visible && getStreamList().size() > 1 ? View.VISIBLE : View.GONE);
        overflowButton.setVisibility(visible && chatController != null && chatController.getActionCount() != 0 ? View.VISIBLE : View.GONE);
        playPauseButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        playPauseMask.setVisibility(visible ? View.VISIBLE : View.GONE);

        // On tablets in landscape the chat switch follows the raw show flag rather than the
        // paused-aware visible value.
        if (KKApp.deviceMode == DeviceMode.TABLET && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateChatSwitch(show);
        }
    }

    private void updateLiveControls(boolean show) {
        // Paused playback keeps the info bar and back button visible regardless of show.
        boolean visible = !autoPlay || show;
        infoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        backButton.setVisibility(visible ? View.VISIBLE : View.GONE);

        followerCountLabel.setVisibility(visible && isLiveStream ? View.VISIBLE : View.GONE);
        followerCountLabel.setCompoundDrawablesWithIntrinsicBounds(visible && isLiveStream
                ? ContextCompat.getDrawable(this, R.drawable.ic_dot_red_wrapper) : null, null, null, null);

        // When visible, visibility is decided again by the watching count alone: a count of 0
        // hides the label, any positive count shows it with the count.
        if (visible) {
            int followerCount = KKApp.channelManager.getWatchingCount();
            followerCountLabel.setVisibility(followerCount > 0 ? View.VISIBLE : View.GONE);
            followerCountLabel.setText(String.format(getString(R.string.watching), followerCount));
        }
    }

    private void showBuffering() {
        // The 30 s timeout is armed only if not already pending, so repeated calls during one
        // stall do not push it back.
        if (!retryHandler.hasMessages(BUFFERING_MESSAGE)) {
            retryHandler.sendEmptyMessageDelayed(BUFFERING_MESSAGE, BUFFERING_TIMEOUT_MS);
        }
        bufferingLayout.setVisibility(View.VISIBLE);
    }

    private void hideBuffering() {
        bufferingLayout.setVisibility(View.GONE);
        // Removing the pending message disarms the unstable-network dialog.
        retryHandler.removeMessages(BUFFERING_MESSAGE);
    }

    private void showDescription() {
        if (lanriVexModel.getLiveInfo() != null) {
            descriptionLabel.setText(lanriVexModel.getLiveInfo().getDescription());
            descriptionLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the adapter on every opening: portrait slides in from the left with a vertical
     * list, landscape slides up with a horizontal one. VR streams are dropped from the list when
     * VR is unsupported, and the current stream is highlighted and scrolled to.
     */
    private void showStreamList() {
        findViewById(R.id.button_close).setOnClickListener(v -> onCloseClicked());
        streamRecyclerView = findViewById(R.id.recyclerview);
        if (streamLayoutManager == null) {
            streamLayoutManager = new LinearLayoutManager(LiveActivity.this);
        }
        Animation animation;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
            streamLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_up);
            streamLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }

        final ArrayList<LiveStream> streamList = getStreamList();

        streamRecyclerView.setLayoutManager(streamLayoutManager);
        if (DeviceUtils.isVrUnsupported()) {
            // Iterating from the end lets removal by index leave the unvisited indexes unchanged.
            for (int i = streamList.size() - 1; i >= 0; i--) {
                if (streamList.get(i).type == 2) {
                    streamList.remove(i);
                }
            }
        }
        selectedStreamIndex = streamList.indexOf(currentStream);

        StreamAdapter adapter = new StreamAdapter(this, streamList, selectedStreamIndex, streamClickListener);
        streamRecyclerView.setAdapter(adapter);
        streamRecyclerView.scrollToPosition(selectedStreamIndex);

        streamListLayout.setVisibility(View.VISIBLE);
        streamListLayout.startAnimation(animation);
    }

    private void setControlsVisible(Boolean show) {
        updateControls(show);
        updateLiveControls(show);
        // Any pending hide is cancelled first, so each call that shows the controls restarts the
        // 3000 ms countdown.
        findViewById(R.id.layout_video).removeCallbacks(hideControlsRunnable);
        if (show) {
            findViewById(R.id.layout_video).postDelayed(hideControlsRunnable, 3000L);
        }
    }

    private void updateChatLayoutVisibility() {
        // On tablets this flag hides the chat and goes full-window, or shows it and leaves
        // full-window.
        if (controlsVisible) {
            chatLayout.setVisibility(View.GONE);
            enterFullscreenWindow();
        } else {
            chatLayout.setVisibility(View.VISIBLE);
            exitFullscreenWindow();
        }
    }

    /**
     * Records the stream and mode, shows VR tips for 5 s for type-2 streams, then always releases
     * and recreates the player so the new url takes effect even when a player was running.
     */
    private void playStream(LiveStream stream, int mode) {
        currentStream = stream;
        displayMode = mode;
        if (stream.type == 2) {
            vrIndicator.setVisibility(View.VISIBLE);
            vrAnimationView.setVisibility(View.VISIBLE);
            vrTipsLabel.setVisibility(View.VISIBLE);
            if (vrController != null) {
                vrController.startAnimation();
                vrAnimationView.postDelayed(LiveActivity.this::hideVrTips, 5000L);
            }
        } else {
            vrIndicator.setVisibility(View.GONE);
            vrAnimationView.setVisibility(View.GONE);
            if (vrController != null) {
                vrController.stopAnimation();
            }
        }

        MvPlaybackTracker.INSTANCE.trackStreamUrl(currentStream.url, getIntent().getIntExtra(EXTRA_LIVE_ID, 0), false);
        releasePlayer();
        startPlayer(mode);
        MvPlaybackTracker.INSTANCE.trackPlay("live", getIntent().getIntExtra(EXTRA_LIVE_ID, 0));

        // When paused, controls are shown so the play button is reachable on the new stream.
        if (!autoPlay) {
            setControlsVisible(true);
        }
    }

    private void onCloseClicked() {
        hideStreamList();
    }

    private void hideStreamList() {
        Animation animation;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        } else {
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_down);
        }
        // The out animation runs even though the view becomes GONE right after it starts.
        streamListLayout.startAnimation(animation);
        streamListLayout.setVisibility(View.GONE);
    }

    /**
     * Both requests are null-checked, so this can run before either has been created and any
     * number of times.
     */
    private void cancelRequests() {
        if (lanriVexModel != null) {
            lanriVexModel.cancel();
        }
        if (liveInfoRequest != null) {
            liveInfoRequest.cancel();
        }
    }

    private void setupChatInput() {
        // SOFT_INPUT_ADJUST_RESIZE resizes the window for the keyboard so the chat input stays
        // above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Returning false lets the chat list still receive the touch for scrolling after the keyboard
     * is hidden.
     */
    private boolean onChatTouched(View v, MotionEvent event) {
        hideKeyboard();
        return false;
    }

    private void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(chatInput.getWindowToken(), 0);
        }
    }

    private void fetchLiveInfo() {
        // Not a reload, so onError does not count -3 failures from this first fetch.
        lanriVexModel.fetch(getIntent().getIntExtra(EXTRA_LIVE_ID, 0), false);
    }

    private void setupChatSwitch() {
        // The chat switch exists only on tablets; on phones chatSwitchButton stays null.
        if (KKApp.deviceMode == DeviceMode.TABLET) {
            chatSwitchButton = findViewById(R.id.button_chat_switch);
            chatSwitchButton.setOnClickListener(chatSwitchClickListener);
            updateChatSwitch(orientation == Configuration.ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Returns the first stream of type 2, or null when none exists or live info has not loaded.
     */
    private LiveStream findVrStream() {
        ArrayList<LiveStream> streamList = getStreamList();
        for (int i = 0; i < streamList.size(); i++) {
            final LiveStream stream = streamList.get(i);
            if (stream.type == 2) {
                return stream;
            }
        }
        return null;
    }

    private void setCurrentStream(LiveStream stream) {
        // Every user or load-driven stream change uses display mode -1; only the VR button passes
        // 3.
        playStream(stream, -1);
    }

    private ArrayList<LiveStream> getStreamList() {
        // Before live info loads this returns a new empty list, so callers see zero streams.
        return (lanriVexModel.getLiveInfo() != null) ? lanriVexModel.getLiveInfo().getStreams() : new ArrayList<>();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A connected cast session closes the activity at once; the early return skips all later
        // setup, including receiver registration.
        if (CastController.INSTANCE.isCastSessionConnected()) { //for cast
            ToastHelper.show(this, getString(R.string.cast_connection_disable), Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // Any other playback in the app service with a non-zero play status is stopped so two
        // players do not run together.
        if (BRIVALORService.getPlayer() != null && (BRIVALORService.getPlayer().getPlayStatus() != 0)) {
            BRIVALORService.getPlayer().stop();
        }
        // The model and its listener exist before anything that reads live info, since many
        // handlers call getLiveInfo on it.
        lanriVexModel = new LanriVexModel();
        lanriVexModel.setListener(lanriVexListener);

        updateOrientation();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_live);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(R.string.please_wait));
        loadingDialog.setCanceledOnTouchOutside(false);
        // Cancelling the loading dialog closes the activity; onPrepared dismisses it otherwise.
        loadingDialog.setOnCancelListener(this::onLoadingCancelled);
        if (firstRenderPending) {
            loadingDialog.show();
        }
        bufferingLayout = findViewById(R.id.live_activity_buffering_layout);
        videoLayout = findViewById(R.id.layout_video);
        videoLayout.setOnClickListener(controlsToggleClickListener);

        surfaceViewStub = findViewById(R.id.viewstub_surface_view);
        videoViewStub = findViewById(R.id.viewstub_video_view);
        ViewStub vrVideoViewStub = findViewById(R.id.viewstub_vrvideo_view);
        vrAnimationView = findViewById(R.id.view_360_animation);

        // Only the stub matching the playback path is inflated; the other view field stays null.
        if (isLegacyDevice()) {
            videoViewStub.inflate();
            videoView = findViewById(R.id.video_view);
        } else {
            surfaceViewStub.inflate();
            videoFrame = findViewById(R.id.video_frame);
        }

        // The VR stub is only inflated when the device supports VR.
        if (!DeviceUtils.isVrUnsupported()) {
            vrVideoViewStub.inflate();
        }
        vrVideoLayout = findViewById(R.id.layout_vrvideo);

        vrController = new VrController(this, vrAnimationView);
        vrTipsLabel = findViewById(R.id.label_360_tips);
        playbackPosition = 0L;
        infoLayout = findViewById(R.id.layout_live_info);
        titleLabel = findViewById(R.id.label_live_title);
        titleLabel.setSelected(true);
        followerCountLabel = findViewById(R.id.label_live_follower_count);
        followerCountLabel.setText(String.format(getString(R.string.watching), getIntent().getIntExtra(EXTRA_FOLLOWER_COUNT, 0)));
        followerCountLabel.setVisibility(View.GONE);
        vrIndicator = findViewById(R.id.view_live_360_indicator);
        controlBar = findViewById(R.id.layout_live_controlbar);
        descriptionLabel = findViewById(R.id.label_description);
        shareButton = findViewById(R.id.button_share);
        overflowButton = findViewById(R.id.button_overflow);
        playPauseButton = findViewById(R.id.button_play_pause);
        playPauseButton.setOnClickListener(playPauseClickListener);
        playPauseButton.setImageResource(autoPlay ? R.drawable.ic_pause_circle_64_white : R.drawable.ic_play_circle_64_white);
        playPauseButton.setContentDescription(getString(autoPlay ? R.string.acc_button_play : R.string.acc_button_pause));
        playPauseMask = findViewById(R.id.view_play_pause_mask);
        backButton = findViewById(R.id.button_back);
        backButton.setOnClickListener(backClickListener);
        showAllStreamButton = findViewById(R.id.button_live_show_all_stream);
        showAllStreamButton.setOnClickListener(showAllStreamClickListener);
        vrButton = findViewById(R.id.button_live_vr);
        vrButton.setOnClickListener(vrClickListener);

        fullScreenButton = findViewById(R.id.button_switch_full_screen);
        fullScreenButton.setOnClickListener(fullScreenClickListener);
        seekBar = findViewById(R.id.video_seekbar);
        seekBar.setOnSeekBarChangeListener(seekBarListener);
        currentTimeLabel = findViewById(R.id.label_live_current_time);
        totalTimeLabel = findViewById(R.id.label_live_total_time);
        chatLayout = findViewById(R.id.layout_chat);
        setupChatSwitch();

        // Chat views exist only in layouts that include the chat panel; when absent every chat
        // field stays null and chat methods return early on a null chatLayout.
        if (chatLayout != null) {
            setupChatInput();
            emptyChatView = findViewById(R.id.view_empty);
            emptyChatView.setEmptyConversionView(getString(R.string.chat_loading));

            chatInput = findViewById(R.id.text_message);
            chatInput.setEnabled(false);
            chatSendButton = findViewById(R.id.button_send);
            chatSendButton.bind(chatInput, null, true);
            chatSendButton.setEnabled(false);
            chatRecyclerView = findViewById(R.id.recycler_view_chat);
            chatRecyclerView.setOnTouchListener((View v, MotionEvent event) -> onChatTouched(v, event));
            topInfoLayout = findViewById(R.id.layout_top_info);
            topInfoLayout.setOnClickListener(topInfoClickListener);
            djIconView = findViewById(R.id.view_dj_icon);
            djNameLabel = findViewById(R.id.label_dj_name);
            djMessageLabel = findViewById(R.id.label_dj_message);
            djMessageTimeLabel = findViewById(R.id.label_dj_message_time);
        }
        streamListLayout = findViewById(R.id.layout_switch_stream);
        streamListLayout.setVisibility(View.GONE);

        KKApp.channelManager.addListener(playbackListener);
        PlaybackController.INSTANCE.addBackListener(backPressListener);
        // Starts with controls hidden; with autoPlay true nothing is posted.
        setControlsVisible(false);

        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(audioNoisyReceiver, intentFilter);
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // The live-info fetch is the last step and only runs after the permission step and phone
        // listener registration.
        checkPermissionThen(() -> fetchLiveInfo());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so the callback given in requestPermissionsThen can fire.
        PermissionController.INSTANCE.onRequestPermissionsResult(this, requestCode, permissions, grantResults, null);
    }

    private void finishPlayback() {
        finishWithStop();
    }

    private void onLoadingCancelled(DialogInterface dialog) {
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        handleOnStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handleOnStop();
        // On API levels above 23 the player is released and polling stopped in onStop; at 23 and
        // below this happens in onPause instead.
        if (Util.SDK_INT > 23) {
            releasePlayer();
            progressTimerTask.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Layout and the host banner are refreshed first, since orientation or channel data may
        // have changed while paused.
        applyScreenMode();
        KKApp.channelManager.addListener(liveServiceListener);
        updateLiveInfo();
        // After a release in onStop or onPause the player is null, so startPlayer recreates it at
        // the saved position; with a live player it only restarts playback.
        if (playerReady) {
            if (player != null && autoPlay && !player.isPlaying()) {
                player.start();
            }
            startPlayer(displayMode);
            MvPlaybackTracker.INSTANCE.trackPlay("live", getIntent().getIntExtra(EXTRA_LIVE_ID, 0));
        }
        resumed = true;
        sharing = false;
        // Starts ProgressUpdater immediately; it keeps rescheduling itself while resumed.
        bufferingLayout.postDelayed(progressUpdater, 0L);

        // Returning after the first frame with a released player shows the overlay until the new
        // player moves.
        if (!firstRenderPending && wasFrameRendered) {
            showBuffering();
        }

        // A fresh task is needed on each resume because a cancelled or already scheduled TimerTask
        // cannot be scheduled again.
        if (progressTimerTask != null) {
            progressTimerTask.cancel();
        }
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                LiveActivity.this.runOnUiThread(progressRunnable);
            }
        };

        // Schedules progressRunnable every 500 ms; Timer throws IllegalStateException when the
        // timer was already cancelled, which is only logged.
        try {
            progressTimer.scheduleAtFixedRate(progressTimerTask, 0L, 500);
        } catch (IllegalStateException e) {
            KKDebug.error(Log.getStackTraceString(e));
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-reads the orientation before relayout, since applyScreenMode relies on the cached
        // value.
        updateOrientation();
        applyScreenMode();
        hideKeyboard();
    }

    @Override
    public void onPause() {
        resumed = false;
        // Playback is paused unless the share sheet caused the pause.
        if (!sharing) {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        }

        // The pending hide is removed and run immediately, so controls are hidden on return.
        findViewById(R.id.layout_video).removeCallbacks(hideControlsRunnable);
        hideControlsRunnable.run();
        KKApp.channelManager.removeListener(liveServiceListener);

        // Disarms the buffering timeout so the unstable-network dialog does not fire in the
        // background.
        retryHandler.removeMessages(BUFFERING_MESSAGE);

        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
            progressTimerTask.cancel();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        // Only chat message rows get a menu; the row's tag holds the chat item index, carried as
        // the group id so onContextItemSelected can look the message up.
        if (view.getId() == R.id.layout_message) {
            menu.add((Integer) view.getTag(), COPY_MENU_ID, 0, R.string.copy);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getItemId() == COPY_MENU_ID) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            // Copies the statusText of the chat item whose index came back as the group id.
            clipboard.setPrimaryClip(ClipData.newPlainText(getResources().getString(R.string.copy), chatController.getItem(item.getGroupId()).statusText));
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the menu key; every other key returns false without calling super.
        return keyCode == KeyEvent.KEYCODE_MENU;
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open stream list; only a later press stops playback and
        // finishes.
        if (streamListLayout.getVisibility() == View.VISIBLE) {
            hideStreamList();
        } else {
            finishWithStop();
        }
    }

    /**
     * Stops the player on a background thread through UserTask and finishes the activity in
     * onPostExecute; requests are cancelled both now and just before the task runs.
     */
    public void finishWithStop() {
        cancelRequests();
        if (stopPlayerTask == null) {
            stopPlayerTask = new UserTask<Void, Void, Void>() {
                @Override
                public Void doInBackground(Void... params) {
                    try {
                        player.stop();
                    } catch (Exception e) {
                        KKDebug.error("LiveActivity Exception " + Log.getStackTraceString(e));
                    }
                    return null;
                }

                @Override
                public void onPreExecute() {
                    cancelRequests();
                }

                @Override
                public void onPostExecute(Void aVoid) {
                    finish();
                }
            };
            stopPlayerTask.execute();
        }
    }

    @Override
    public void onDestroy() {
        // Requests are cancelled and the channel left before the receiver and player are torn
        // down.
        cancelRequests();
        unregisterListeners();
        stopPhoneListener();
        try {
            unregisterReceiver(audioNoisyReceiver);
        } catch (IllegalArgumentException e1) {
            KKDebug.warning("mAudioNoisyReceiver is already unregistered");
        }

        PlaybackController.INSTANCE.removeBackListener(backPressListener);
        KKApp.channelManager.removeListener(playbackListener);
        KKApp.dialogManager.removeDialog(R.id.notification_live_ticket_message);
        MvPlaybackTracker.INSTANCE.trackClose("live", getIntent().getIntExtra(EXTRA_LIVE_ID, 0), false);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        // The player is released and the timer cancelled after super.onDestroy, ending all
        // polling.
        releasePlayer();
        progressTimer.cancel();

        if (vrController != null) {
            vrController.release();
        }
    }

    /**
     * Clearing playerReady stops later resumes or calls from restarting playback; the chat channel
     * is left only when the channel manager reports it unused.
     */
    private void unregisterListeners() {
        playerReady = false;
        KKApp.channelManager.removeListener(liveServiceListener);
        KKApp.channelManager.removeListener(playbackListener);
        if (!KKApp.channelManager.isInUse()) {
            KKApp.channelManager.leaveChannel();
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onViewClick() {
        KKDebug.debug("LiveActivity onViewClick");
        // Same toggle as tapping the video layout, for taps the player view reports itself.
        setControlsVisible(playPauseMask.getVisibility() == View.GONE);
    }

    @Override
    public void onPrepared() {
        KKDebug.debug("LiveActivity onPrepared");
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (IllegalArgumentException e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }

        try {
            if (autoPlay) {
                player.start();
                // The retry counter resets only when playback actually starts, so retries during a
                // paused prepare still count.
                playbackPositionIndex = 0;
            }

            // VOD gets a usable seek bar; any other type gets a disabled bar with a hidden thumb
            // and hidden time labels.
            if (lanriVexModel.getLiveInfo() != null && lanriVexModel.getLiveInfo().getType() == LanriVexApi.LiveType.VOD) {
                int duration = (int) player.getDuration();
                if (duration > 0) {
                    seekBar.setMax(duration);
                    totalTimeLabel.setText(DateExtensionKt.formatDuration(duration));
                }

                seekBar.setProgress((int) player.getCurrentPosition());
            } else {
                seekBar.setMax(0);
                seekBar.setProgress(0);
                seekBar.setEnabled(false);
                // mutate gives this seek bar its own thumb drawable, so the alpha change does not
                // affect other users of the same drawable.
                seekBar.getThumb().mutate().setAlpha(0);

                currentTimeLabel.setVisibility(View.GONE);
                totalTimeLabel.setVisibility(View.GONE);
            }

            // playerReady is only set when no step above threw, so a failure here leaves playback
            // from restarting on resume.
            playerReady = true;
        } catch (Exception e) {
            KKDebug.error("LiveActivity Exception " + Log.getStackTraceString(e));
        }
    }

    @Override
    public void onError(int errorCode) {
        KKDebug.error("LiveActivity onError: " + errorCode);
        // Error -1 shows buffering and restarts the same player without counting a retry.
        if (errorCode == -1) {
            showBuffering();
            player.start();
            MvPlaybackTracker.INSTANCE.trackPlay("live", getIntent().getIntExtra(EXTRA_LIVE_ID, 0));
            return;
        }
        // Errors -10110 and -10111 are retried up to three times; once retryPlayback refuses, they
        // fall through to the failure dialog.
        if (errorCode == -10110 || errorCode == -10111) {
            showBuffering();
            if (retryPlayback()) {
                return;
            }
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        hideBuffering();

        // Both dialog callbacks finish the current activity only when it is still a LiveActivity.
        DialogManager.ClickCallback positiveListener = new DialogManager.ClickCallback() {
            @Override
            public void onClicked(@NotNull Context context, @Nullable DialogInterface di, int which) {
                if (KKApp.getCurrentActivity() instanceof LiveActivity) {
                    KKApp.getCurrentActivity().finish();
                }
            }
        };
        DialogManager.CancelCallback cancelListener = new DialogManager.CancelCallback() {
            @Override
            public void onCancelled(@NotNull Context context, @Nullable DialogInterface di) {
                if (KKApp.getCurrentActivity() instanceof LiveActivity) {
                    KKApp.getCurrentActivity().finish();
                }
            }
        };

        // The dialog depends on the code: unsupported media, an I/O failure, or the
        // unstable-network dialog for all other codes.
        if (errorCode == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            KKApp.dialogManager.addDialog(DialogFactory.INSTANCE.createPlayMvFailedDialog(
                    positiveListener, cancelListener
            ));
        } else if (errorCode == MediaPlayer.MEDIA_ERROR_IO) {
            KKApp.dialogManager.addDialog(
                    new DialogBuilder.AlertBuilder(R.id.notification_unable_to_fetch_contents)
                            .setTitle(KKApp.getAppContext().getString(R.string.brivalor_reminder))
                            .setMessage(KKApp.getAppContext().getString(R.string.unable_to_fetch_contents))
                            .setPositiveButton(KKApp.getAppContext().getString(R.string.confirm), positiveListener)
                            .setCancelListener(cancelListener)
                            .build()
            );
        } else {
            KKApp.dialogManager.addDialog(DialogFactory.INSTANCE.createNetworkUnstableVideoDialog(
                    positiveListener, cancelListener
            ));
        }
    }

    @Override
    public void onInfo(int extra, Object object) {
        if (extra == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            KKDebug.debug("MEDIA_INFO_BUFFERING_START");
            // Before the first frame the loading dialog already covers the video, so the overlay
            // is not shown then.
            if (!firstRenderPending) {
                showBuffering();
            }
            MvPlaybackTracker.INSTANCE.trackBufferingStart("live", getIntent().getIntExtra(EXTRA_LIVE_ID, 0));
        } else if (extra == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            hideBuffering();
            KKDebug.debug("MEDIA_INFO_BUFFERING_END");
            MvPlaybackTracker.INSTANCE.trackBufferingEnd(getIntent().getIntExtra(EXTRA_LIVE_ID, 0));
        } else if (extra == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            KKDebug.debug("MEDIA_INFO_VIDEO_RENDERING_START");
            // Rendering clears both flags, so later stalls show the overlay and onResume only
            // shows it after a new release.
            wasFrameRendered = false;
            hideBuffering();
            if (firstRenderPending) {
                firstRenderPending = false;
            }

            if (lanriVexModel.getLiveInfo() != null && lanriVexModel.getLiveInfo().getType() == LanriVexApi.LiveType.VOD) {
                int duration = (int) player.getDuration();
                seekBar.setMax(duration);
                seekBar.setProgress((int) player.getCurrentPosition());
                // For VOD, the secondary progress is set to the full duration.
                seekBar.setSecondaryProgress(duration);
            }

            MvPlaybackTracker.INSTANCE.trackRenderingStart(getIntent().getIntExtra(EXTRA_LIVE_ID, 0));
        } else if (extra == 161111) { // 360 video rotation angle
            float[] degreeArray = (float[]) object;
            if (vrIndicator != null) {
                // The first element of the float array becomes the VR indicator rotation in
                // degrees.
                vrIndicator.setRotation(degreeArray[0]);
            }
        } else if (extra == 161112) { // MEDIA_INFO_360_DISPLAY_MODE_CHANGED
            KKDebug.debug("MEDIA_INFO_360_DISPLAY_MODE_CHANGED");
            if (object != null) {
                // Saving the mode lets a player recreated later start in the same VR display mode.
                displayMode = (Integer) object;
                KKDebug.debug("displayMode is " + displayMode);
            }
        }
    }

    private void stopPhoneListener() {
        if (telephonyManager != null) {
            // LISTEN_NONE removes the call-state listener registered in listenPhoneState.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    private boolean isAutoRotateEnabled() {
        // Reads the system auto-rotate setting, treating a missing value as 0 (off).
        int autoRotate = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        return autoRotate == 1;
    }

    /**
     * Orientation is reported in degrees 0-359. Example for landscape: after forcing landscape
     * with the phone upright, a reading of 90 moves the state on, and a later reading of 10
     * releases the lock so the sensor decides again. Without auto-rotate nothing advances and the
     * forced orientation stays.
     */
    private void startOrientationListener(){
        orientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (isAutoRotateEnabled()) {
                    if (orientationState != null && orientationState == OrientationState.WATCH_FOR_LANDSCAPE_CHANGES && ((orientation >= 60 && orientation <= 120) || (orientation >= 240 && orientation <= 300))) {
                        // Change the state to the next state, only when the state is correct.
                        orientationState = OrientationState.SWITCH_FROM_LANDSCAPE_TO_STANDARD;
                    } else
                    if (orientationState != null && orientationState == OrientationState.SWITCH_FROM_LANDSCAPE_TO_STANDARD && (orientation <= 40 || orientation >= 320)) {
                        // Releases the forced orientation and disables the listener; the value -1
                        // reported when the device lies flat also satisfies orientation <= 40.
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        orientationState = null;
                        orientationListener.disable();
                    } else if (orientationState != null && orientationState == OrientationState.WATCH_FOR_PORTRAIT_CHANGES && ((orientation >= 300 && orientation <= 359) || (orientation >= 0 && orientation <= 60))) {
                        // Change the state to the next state, only when the state is correct.
                        orientationState = OrientationState.SWITCH_FROM_PORTRAIT_TO_STANDARD;
                    } else if (orientationState != null && orientationState == OrientationState.SWITCH_FROM_PORTRAIT_TO_STANDARD && (orientation <= 300 && orientation >= 240 ||
                            orientation <= 120 && orientation >= 60)) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        orientationState = null;
                        orientationListener.disable();
                    }


                }
            }
        };
        orientationListener.enable();
    }

    /**
     * Clears the force-not-fullscreen flag before adding fullscreen, since both flags together
     * conflict.
     */
    private void enterFullscreenWindow() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void exitFullscreenWindow() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * Phones only: landscape stretches the video container and player view to the full height,
     * portrait wraps them and refreshes the chat layout.
     */
    private void applyFullScreenLayout() {
        boolean isFullScreen = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        ViewGroup.LayoutParams videoLayoutParams = videoLayout.getLayoutParams();

        View playerView = isLegacyDevice() ? videoView : videoFrame;
        ViewGroup.LayoutParams playerParams = playerView.getLayoutParams();
        if (isFullScreen) {
            enterFullscreenWindow();
            videoLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            playerParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            exitFullscreenWindow();
            videoLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            playerParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            if (chatController != null) {
                chatController.refreshLayout();
            }
        }

        if (player != null) {
            player.setFullScreen(isFullScreen);
        }
        // The edited params are set back on both views so the new heights are applied.
        playerView.setLayoutParams(playerParams);
        videoLayout.setLayoutParams(videoLayoutParams);

    }

    /**
     * Tablets only: landscape places the video left of a fixed-width chat column and applies the
     * chat toggle; portrait stacks the chat full width below the video and always shows it.
     */
    private void applyChatLayout() {
        boolean isLandscape = (orientation == Configuration.ORIENTATION_LANDSCAPE);
        RelativeLayout.LayoutParams chatLayoutParams = (RelativeLayout.LayoutParams) chatLayout.getLayoutParams();
        RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) videoLayout.getLayoutParams();
        if (isLandscape) {
            updateChatLayoutVisibility();
            updateChatSwitch(shareButton.getVisibility() == View.VISIBLE);
            // addRule with anchor 0 clears the BELOW rule set in portrait, and LEFT_OF 0 clears
            // the landscape rule.
            chatLayoutParams.addRule(RelativeLayout.BELOW, 0);
            chatLayoutParams.width = getResources().getDimensionPixelSize(R.dimen.layout_chat_width);
            videoLayoutParams.addRule(RelativeLayout.LEFT_OF, chatLayout.getId());
            videoLayoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else {
            exitFullscreenWindow();
            chatSwitchButton.setVisibility(View.GONE);
            chatLayoutParams.addRule(RelativeLayout.BELOW, videoLayout.getId());
            chatLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            videoLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            videoLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            chatLayout.setVisibility(View.VISIBLE);
            if (chatController != null) {
                chatController.refreshLayout();
            }
        }
        chatLayout.setLayoutParams(chatLayoutParams);
        videoLayout.setLayoutParams(videoLayoutParams);
    }

    // this model plays through a VideoView instead of the surface view
    private boolean isLegacyDevice() {
        // Exact comparison against the model string; every other model takes the surface view
        // path.
        return "C6802".equals(Build.MODEL);
    }

    public void setAccountLiveState(int liveId, boolean isReload) {
        // The fetch starts first, then the tracker records the id and a reload event.
        lanriVexModel.fetch(liveId, isReload);
        long trackedLiveId = liveId;
        MvPlaybackTracker.INSTANCE.setLiveId(trackedLiveId);
        MvPlaybackTracker.INSTANCE.trackReload("live", trackedLiveId, false);
    }

    @Override
    public void onLiveComplete() {
        KKDebug.debug("live complete");
        if (isLiveStream) {
            setAccountLiveState(getIntent().getIntExtra(EXTRA_LIVE_ID, 0), true);
        } else {
            finishPlayback();
        }
        playerReady = false;
    }

    public void initChatController() {
        // Does nothing without a chat panel or once a controller exists, so repeated calls from
        // updateLiveInfo and applyLiveInfo create only one.
        if (chatLayout == null || chatController != null) {
            return;
        }
        chatInput.setEnabled(true);
        chatSendButton.setEnabled(true);
        emptyChatView.setEmptyConversionView(getString(R.string.no_conversation));
        // The adapter reads the joined channel's chat room, and each attached row is registered
        // for the copy context menu.
        chatController = new ChatListController()
                .createAdapter(KKApp.channelManager.getChatRoom(), 1, new ViewAttachListener() {
                    @Override
                    public void onViewAttached(View holder) {
                        registerForContextMenu(holder);
                    }

                    @Override
                    public void onViewDetached(View holder) {
                    }
                })
                .bind(chatRecyclerView, emptyChatView);
        chatController.start();
        // The overflow button only responds once the chat controller exists.
        overflowButton.setOnClickListener(overflowClickListener);
    }

    public void onLiveTypeLoaded(LanriVexApi.LiveInfo liveInfo) {
        titleLabel.setText(liveInfo.getTitle());
        // With no current stream the first stream is taken, so at least one stream is needed; on a
        // reload the stream with the same url is kept, the last match winning.
        if (currentStream == null || TextUtils.isEmpty(currentStream.url)) {
            currentStream = liveInfo.getStreams().get(0);
        } else {
            for (LiveStream stream : liveInfo.getStreams()) {
                if (currentStream.url.equals(stream.url)) {
                    currentStream = stream;
                }
            }
        }

        // Playback restarts here on every load and reload, with display mode -1.
        setCurrentStream(currentStream);

        // VOD shows the description instead of chat; channel id 0 shows the description if any,
        // otherwise disables chat input; a positive id loads the channel; a null id changes
        // nothing.
        if (liveInfo.getType() == LanriVexApi.LiveType.VOD) {
            showDescription();
            if (chatLayout != null) {
                chatLayout.setVisibility(View.GONE);
            }
        } else if (liveInfo.getChannelId() != null && liveInfo.getChannelId() == 0L) {
            if (!TextUtils.isEmpty(liveInfo.getDescription())) {
                showDescription();
                if (chatLayout != null) {
                    chatLayout.setVisibility(View.GONE);
                }
            } else if (chatLayout != null) {
                chatInput.setEnabled(false);
                chatSendButton.setEnabled(false);
                if (chatController != null) {
                    chatController.showError(getString(R.string.unable_to_fetch_contents));
                }
            }
        } else if (liveInfo.getChannelId() != null && liveInfo.getChannelId() > 0L) {
            loadChannel(liveInfo.getChannelId());
        }

        // The share button only responds once live info exists.
        shareButton.setOnClickListener(shareClickListener);
    }

    public void showRetryView() {
        if (chatLayout == null) {
            return;
        }
        // The retry layout replaces the empty view, and its button reloads the channel through
        // retryClickListener.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_need_retry, emptyChatView, false);
        ((TextView) view.findViewById(R.id.label_text)).setText(getString(R.string.error_try_again));
        view.findViewById(R.id.button_retry).setOnClickListener(retryClickListener);
        emptyChatView.setCustomView(view);
        chatInput.setEnabled(false);
        chatSendButton.setEnabled(false);
        // Dropping the controller lets the next successful channel load create a new one, since
        // initChatController only runs when it is null.
        chatController = null;
    }

    /**
     * Refreshes the previous and tapped rows, switches to the tapped stream and closes the list
     * after 500 ms so the new selection shows briefly.
     */
    public class StreamItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (streamRecyclerView.getAdapter() != null) {
                streamRecyclerView.getAdapter().notifyItemChanged(selectedStreamIndex);
                streamRecyclerView.getAdapter().notifyItemChanged(position);
            }
            final LiveStream stream = getStreamList().get(position);
            MvPlaybackTracker.INSTANCE.trackStreamSwitch("live", "", getIntent().getIntExtra(EXTRA_LIVE_ID, 0), false, false);
            setCurrentStream(stream);
            new Handler().postDelayed(() -> hideStreamList(), 500L);
        }
    }

    /**
     * Polls the player every 1.5 s and compares positions to decide whether playback is stalled.
     * Example: a live stream stuck at 42000 ms on two polls with autoPlay true and the first frame
     * rendered shows buffering, arming the 30 s timeout.
     */
    private class ProgressUpdater implements Runnable {
        private int lastPosition = 0;

        public void savePosition() {
            try {
                // Reads the current player directly; releasePlayer calls this before releasing, so
                // the player is still set.
                lastPosition = (int) player.getCurrentPosition();
            } catch (IllegalStateException e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }

        @Override
        public void run() {
            // The loop ends when finishing, paused or without a player; onResume posts it again.
            if (isFinishing() || !resumed || player == null) {
                return;
            }

            try {
                int newPosition = (int) player.getCurrentPosition();
                if (lastPosition != newPosition) {
                    // Movement while the overlay is up means the restarted player is running
                    // again, so the release marker is cleared.
                    if (wasFrameRendered && bufferingLayout.getVisibility() == View.VISIBLE) {
                        wasFrameRendered = false;
                    }

                    if (player.isPlaying()) {
                        hideBuffering();
                    }
                } else { // lastPosition == newPosition
                    // A stalled position is expected before the first frame while playing or
                    // freshly created, and while the user has paused; only other stalls show
                    // buffering.
                    if ((firstRenderPending && (player.isPlaying() || !wasFrameRendered)) || !autoPlay) {
                        hideBuffering();
                    } else {
                        showBuffering();
                    }
                }

                lastPosition = newPosition;
                // Rechecks resumed, since the checks above can run while the activity is pausing.
                if (resumed) {
                    bufferingLayout.postDelayed(progressUpdater, PROGRESS_RETRY_DELAY_MS);
                }
            } catch (IllegalStateException e) {
                KKDebug.error(Log.getStackTraceString(e));
            }
        }
    }
}
