/*
 * Runs one follow-me session over a comet connection, in which the user either broadcasts their
 * own playback or follows another user's playback and chat. The public calls follow, unfollow,
 * startBroadCasting, stopBroadCasting and sendMessage each enqueue a task on the shared
 * OrderedTaskRunner under a LockMode code. Later callbacks from CometAPI, CometPostAPI and the
 * MyBox APIs call unlockEvent with that same code or releaseLock. While following, the comet
 * listener drives the shared player; while broadcasting, the media player listener reports local
 * playback to comet. State lives in followMeMode, followeeDetail, messageList and
 * unreadMessageCount, and every change reaches the attached FollowMeListeners through
 * notifyListeners.
 */
package com.brivalor.library.controller;

import android.content.Context;
import android.os.Bundle;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.listener.FollowMeListener;
import com.brivalor.library.listener.KKCometAPIListener;
import com.brivalor.library.media.BrivaLorMediaPlayerListener;
import com.brivalor.library.network.api.CometAPI;
import com.brivalor.library.network.api.CometPostAPI;
import com.brivalor.library.network.api.mybox.MyBoxGetMessagesAPI;
import com.brivalor.library.network.api.mybox.MyBoxSendMessageAPI;
import com.brivalor.library.network.api.mybox.MyBoxUserInfoAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.library.object.MyBoxMessage;
import com.brivalor.library.object.MyBoxUserDetail;
import com.brivalor.library.object.Track;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.library.utils.OrderedTaskRunner;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

/**
 * followeeDetail describes the followed user while FOLLOWING and the local user's own broadcast
 * (track, follower count, latest message) while BROADCASTING.
 */
public class FollowMeController {

    //followMeListenerList
    private ArrayList<FollowMeListener> followMeListeners = new ArrayList<FollowMeListener>();

//model
    private CometPostAPI cometPostAPI;
    private MyBoxGetMessagesAPI getMessagesAPI;
    private MyBoxUserInfoAPI myBoxUserInfoAPI;
    /**
     * Capped by onMessageReceived at 1000 entries by dropping index 0. It is replaced with a new
     * list on each comet connect and on each completed message fetch.
     */
    private ArrayList<MyBoxMessage> messageList = new ArrayList<MyBoxMessage>();
    private CometAPI cometAPI;
    /**
     * Serialises controller actions; each task is enqueued with a LockMode code, and the listener
     * that handles the matching reply passes the same code to unlockEvent.
     */
    private OrderedTaskRunner eventQueue = new OrderedTaskRunner();
    private Context context;
    /**
     * resetData swaps in a new object rather than clearing this one, so anyone holding the old
     * reference keeps the old values.
     */
    private MyBoxUserDetail followeeDetail = new MyBoxUserDetail();
    /**
     * Incremented once per comet message; set back to zero by getMessages, clearMessages and
     * resetData.
     */
    private int unreadMessageCount = 0;
    private int followMeMode = 0;

    /**
     * Internal codes that notifyListeners maps onto FollowMeListener methods; the content passed
     * with each code must match the cast used there (Integer, String, Track or null).
     */
    private static class ListenerActionCode {
        public static final int ON_COMET_API_ERROR = 0;
        public static final int ON_COMET_POST_API_ERROR = 1;
        public static final int ON_SEND_MESSAGE_API_SUCCESS = 2;
        public static final int ON_SEND_MESSAGE_API_ERROR = 3;
        public static final int ON_FOLLOWER_COUNT_UPDATE = 4;
        public static final int ON_NOTIFICATION = 5;
        public static final int ON_UNREAD_MESSAGE_COUNT_UPDATE = 6;
        public static final int ON_TRACK_INFO_UPDATE = 7;
        public static final int ON_FOLLOWED = 8;
        public static final int ON_UNFOLLOWED = 9;
        public static final int ON_START_BROADCASTING = 10;
        public static final int ON_STOP_BROADCASTING = 11;
    }

    /**
     * Codes passed to enqueueLocked and later to unlockEvent; they are matched only by value, so a
     * task and its release must use the same constant.
     */
    private static class LockMode {
        public static final int FOLLOW = 0;
        public static final int BROADCAST = 1;
        public static final int UNFOLLOW = 2;
        public static final int STOP_BROADCAST = 3;
        public static final int SEND_MESSAGE = 4;
    }

    /**
     * Public session states returned by getFollowMeMode.
     */
    public static class Mode {
        public static final int DISCONNECTED = 0;
        public static final int BROADCASTING = 1;
        public static final int FOLLOWING = 2;
    }

    /**
     * Field initializers run before this body, so the listener fields wired here already hold
     * their instances. The message and user-info fetches are set silent.
     */
    public FollowMeController(Context context) {
        this.context = context;
        //initialization
        cometPostAPI = new CometPostAPI(context);
        cometPostAPI.setAPIListener(cometPostAPIListener);
        getMessagesAPI = new MyBoxGetMessagesAPI(context);
        getMessagesAPI.setResponseSilent(true);
        getMessagesAPI.setAPIListener(getMessagesAPIListener);
        cometAPI = new CometAPI(context);
        cometAPI.setKKCometAPIListener(cometAPIListener);
        myBoxUserInfoAPI = new MyBoxUserInfoAPI(context);
        myBoxUserInfoAPI.setResponseSilent(true);
        myBoxUserInfoAPI.setAPIListener(myBoxUserInfoAPIListener);
    }

    /**
     * Handles the comet connection: connect, disconnect and errors, plus the play, seek, pause,
     * resume and stop events that steer the local player while following.
     */
    private final KKCometAPIListener cometAPIListener = new KKCometAPIListener() {
        @Override
        public void onAPIError(int errorCode) {
            // The failed task's lock is dropped first so that the follow, broadcast or stop tasks
            // queued below are not left waiting behind it.
            eventQueue.releaseLock();
            // -3: the session has to be acquired again
            if (errorCode == -3) {
                BrivaLorService.activeSessionController.acquireActiveSession(new Runnable() {
                    @Override
                    public void run() {
                        if (followMeMode == FollowMeController.Mode.FOLLOWING) {
                            // The reference is captured before resetData replaces followeeDetail,
                            // so msno, name and track still come from the old followee. The reset
                            // also means doFollow's msno check compares against a fresh object
                            // instead of the current followee.
                            MyBoxUserDetail tmpUser = followeeDetail;
                            resetData();
                            doFollow(tmpUser.msno, tmpUser.latestMessage.userName, tmpUser.nowPlayingTrack);
                        } else if (followMeMode == FollowMeController.Mode.BROADCASTING) {
                            doStartBroadCasting();
                            //restart playback of the current track
                            if (BrivaLorService.player.getPlayStatus() != 0)
                                BrivaLorService.player.playAtIndex(BrivaLorService.player.getCurrentTrackIndex());
                        }
                    }
                });
            } else {
                // For any other error, the active mode is torn down and announced, the error code
                // is reported, and the mode ends as DISCONNECTED.
                if (followMeMode == FollowMeController.Mode.BROADCASTING) {
                    stopBroadCasting(null);
                    notifyListeners(ListenerActionCode.ON_STOP_BROADCASTING, null);
                } else if (followMeMode == FollowMeController.Mode.FOLLOWING) {
                    unfollow();
                    notifyListeners(ListenerActionCode.ON_UNFOLLOWED, null);
                }
                notifyListeners(ListenerActionCode.ON_COMET_API_ERROR, errorCode);
                followMeMode = FollowMeController.Mode.DISCONNECTED;
            }
        }

        @Override
        public void onConnected() {
            // Each connection starts an empty message list. The player listener attached here is
            // detached again in onDisconnected.
            messageList = new ArrayList<MyBoxMessage>();
            BrivaLorService.player.attachListener(mediaPlayerListener);
            if (followMeMode == FollowMeController.Mode.FOLLOWING) {
                // doFollow opened this connection, so the follow request goes out now; the FOLLOW
                // lock stays held until cometPostAPIListener sees action flag 0.
                cometPostAPI.follow(followeeDetail.msno);
            } else if (followMeMode == FollowMeController.Mode.BROADCASTING) {
                // No further request is awaited for broadcasting, so the BROADCAST lock is
                // released as soon as the connection is up.
                eventQueue.unlockEvent(FollowMeController.LockMode.BROADCAST);
                if (BrivaLorService.player.getCurrentTrack() != null)
                    followeeDetail.nowPlayingTrack = BrivaLorService.player.getCurrentTrack();

                // play status: 0 stopped, 2 paused
                if (BrivaLorService.player.getPlayStatus() != 0)
                    cometPostAPI.play(BrivaLorService.player.getCurrentTrack().id, BrivaLorService.player.getCurrentPosition() / 1000);
                // A paused player (status 2) also passes the check above, so play is posted first
                // and pause follows. Positions are sent in whole seconds by integer division, e.g.
                // 95500 ms becomes 95.
                if (BrivaLorService.player.getPlayStatus() == 2)
                    cometPostAPI.pause(BrivaLorService.player.getCurrentTrack().id, BrivaLorService.player.getCurrentPosition() / 1000);

                // Fetches the last 5 messages and the broadcaster's own user info, keyed by the
                // local user's msno.
                getMessagesAPI.start(BrivaLorService.user.msno, 5);
                myBoxUserInfoAPI.start(BrivaLorService.user.msno);
            }
        }

        @Override
        public void onDisconnected() {
            // A disconnect ends whichever mode was active. The four session locks are then
            // unlocked so no follow, broadcast or stop task stays waiting on a reply from this
            // connection.
            BrivaLorService.player.detachListener(mediaPlayerListener);
            if (followMeMode == FollowMeController.Mode.BROADCASTING) {
                stopBroadCasting(null);
                notifyListeners(ListenerActionCode.ON_STOP_BROADCASTING, null);
            } else if (followMeMode == FollowMeController.Mode.FOLLOWING) {
                unfollow();
                notifyListeners(ListenerActionCode.ON_UNFOLLOWED, null);
            }
            eventQueue.unlockEvent(FollowMeController.LockMode.BROADCAST);
            eventQueue.unlockEvent(FollowMeController.LockMode.FOLLOW);
            eventQueue.unlockEvent(FollowMeController.LockMode.STOP_BROADCAST);
            eventQueue.unlockEvent(FollowMeController.LockMode.UNFOLLOW);
        }

        @Override
        public void onPlay(int trackID, int type, int position) {
            // The broadcaster's track is looked up in the local library by id. If it is not there,
            // a bare Track carrying only the id is played instead.
            Track currentTrack = BrivaLorService.library.getLibraryTrack(trackID);
            if (currentTrack == null){
                currentTrack = new Track();
                currentTrack.id = trackID;
            }
            followeeDetail.nowPlayingTrack = currentTrack;
            BrivaLorService.player.appendTrackAndPlay(currentTrack, position);
        }

        @Override
        public void onSeek(int trackID, int position) {
                // A seek is applied only when it names the track already set by onPlay; otherwise
                // it is just logged.
                if (followeeDetail.nowPlayingTrack.id == trackID)
                    BrivaLorService.player.seekTo(position);
                else
                    BrivaLorDebug.w("DJ is seeking different track with client");
        }

        // The trackID is not checked; any pause or resume from comet acts on whatever the player
        // has.
        @Override
        public void onPause(int trackID) {
            BrivaLorService.player.pause();
        }

        @Override
        public void onResume(int trackID) {
            BrivaLorService.player.resume();
        }

        @Override
        public void onStop(int trackID) {
            // An empty Track stands for "nothing playing", both for listeners and for
            // getCurrentTrack.
            followeeDetail.nowPlayingTrack = new Track();
            BrivaLorService.player.stopAllPlayBack();
            notifyListeners(ListenerActionCode.ON_TRACK_INFO_UPDATE, followeeDetail.nowPlayingTrack);
        }

        @Override
        public void onNotificition(String message) {
            notifyListeners(ListenerActionCode.ON_NOTIFICATION, message);
        }

        @Override
        public void onMessageReceived(MyBoxMessage message) {
            // Example: the 1001st message brings the size to 1001, so index 0, the oldest, is
            // dropped. The unread count has no cap.
            messageList.add(message);
            unreadMessageCount++;
            if (messageList.size() > 1000)
                messageList.remove(0);
            // The followee's messages, or the user's own messages while broadcasting, become the
            // "latest message" shown for the session.
            if (message.msno == followeeDetail.msno ||
                    (message.msno == BrivaLorService.user.msno && followMeMode == FollowMeController.Mode.BROADCASTING))
                followeeDetail.latestMessage = message;
            notifyListeners(FollowMeController.ListenerActionCode.ON_UNREAD_MESSAGE_COUNT_UPDATE, unreadMessageCount);
        }

        @Override
        public void onFollowerCountUpdate(int randomMsno) {
            // The received value is stored as the follower count and forwarded unchanged.
            followeeDetail.followerCount = randomMsno;
            notifyListeners(ListenerActionCode.ON_FOLLOWER_COUNT_UPDATE, randomMsno);
        }

    };

    /**
     * Attached on each comet connect; it mirrors local playback to comet while broadcasting and
     * only forwards track updates while following.
     */
    private final BrivaLorMediaPlayerListener mediaPlayerListener = new BrivaLorMediaPlayerListener() {
        //report track changes to comet while broadcasting
        @Override
        public void onTrackInfoUpdated(Track currentTrack) {
            // Every local track change is posted as a play at the current position in seconds, so
            // followers switch tracks.
            if (followMeMode == FollowMeController.Mode.BROADCASTING) {
                followeeDetail.nowPlayingTrack = currentTrack;
                cometPostAPI.play(followeeDetail.nowPlayingTrack.id, BrivaLorService.player.getCurrentPosition() / 1000);
                notifyListeners(ListenerActionCode.ON_TRACK_INFO_UPDATE, followeeDetail.nowPlayingTrack);
            } else if (followMeMode == FollowMeController.Mode.FOLLOWING) {
                // This is a reference comparison: only the exact Track object that onPlay stored
                // triggers an update.
                if (followeeDetail.nowPlayingTrack == currentTrack)
                    notifyListeners(ListenerActionCode.ON_TRACK_INFO_UPDATE, followeeDetail.nowPlayingTrack);
            }
        }

        @Override
        public void onPlayStatusChanged(int status) {
            // status: 0 stopped, 1 playing, 2 paused
            if (followMeMode == FollowMeController.Mode.BROADCASTING) {
                // The resume branch checks for a current track; the pause branch reads
                // getCurrentTrack directly.
                if (status == 1 && BrivaLorService.player.getCurrentTrack() != null)
                    cometPostAPI.resume(BrivaLorService.player.getCurrentTrack().id, BrivaLorService.player.getCurrentPosition() / 1000);
                else if (status == 2)
                    cometPostAPI.pause(BrivaLorService.player.getCurrentTrack().id, BrivaLorService.player.getCurrentPosition() / 1000);
                else if (status == 0) {
                    // Stopping clears the broadcast track locally as well as on comet.
                    cometPostAPI.stop();
                    followeeDetail.nowPlayingTrack = new Track();
                    notifyListeners(ListenerActionCode.ON_TRACK_INFO_UPDATE, followeeDetail.nowPlayingTrack);
                }
            } else if (followMeMode == FollowMeController.Mode.FOLLOWING) {
                if (status == 0) {
                    if (followeeDetail.nowPlayingTrack.downloadException == 2)
                        notifyListeners(ListenerActionCode.ON_TRACK_INFO_UPDATE, followeeDetail.nowPlayingTrack);
                }
            }
        }

        // There is no separate seek post; a play at the new position in seconds carries the seek
        // to followers.
        @Override
        public void onSeekComplete() {
            //report the new position to comet while broadcasting
            if (followMeMode == FollowMeController.Mode.BROADCASTING)
                cometPostAPI.play(BrivaLorService.player.getCurrentTrack().id, BrivaLorService.player.getCurrentPosition() / 1000);
        }
    };

    /**
     * Sending a message is a two-step chain: the MyBox API stores the message, then on success the
     * text kept in postMessage is posted to comet. The SEND_MESSAGE lock is released when
     * cometPostAPIListener handles action flag 6.
     */
    private final KKAPIListener myBoxSendMessageAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            cometPostAPI.sendMessage(postMessage, null);
        }

        @Override
        public void onAPIError(int errorCode) {
            eventQueue.unlockEvent(LockMode.SEND_MESSAGE);
            // Error code -1 also ends the whole session through stopComet before the error is
            // reported.
            if (errorCode == -1)
                stopComet();
            notifyListeners(ListenerActionCode.ON_SEND_MESSAGE_API_ERROR, null);
        }
    };

    /**
     * One listener serves every comet post request; getActionFlag tells which request finished.
     */
    private final KKAPIListener cometPostAPIListener = new KKAPIListener() {
        // action flag: 0 follow, 1 unfollow, 6 send message
        @Override
        public void onAPIComplete() {
            // Only the follow (0) and send-message (6) requests hold locks released here; unfollow
            // (1) holds none in this listener.
            if (cometPostAPI.getActionFlag() == 0)
                eventQueue.unlockEvent(LockMode.FOLLOW);
            else if (cometPostAPI.getActionFlag() == 6)
                eventQueue.unlockEvent(LockMode.SEND_MESSAGE);

            // After a successful follow, the followee's last 5 messages and user info are fetched.
            if (cometPostAPI.getActionFlag() == 0) {
                notifyListeners(ListenerActionCode.ON_FOLLOWED, null);
                //call myBoxMessageAPI
                getMessagesAPI.start(followeeDetail.msno, 5);
                //fetch followee info
                myBoxUserInfoAPI.start(followeeDetail.msno);
            } else if (cometPostAPI.getActionFlag() == 1) {
                notifyListeners(ListenerActionCode.ON_UNFOLLOWED, null);
            } else if (cometPostAPI.getActionFlag() == 6) {
                notifyListeners(ListenerActionCode.ON_SEND_MESSAGE_API_SUCCESS, null);
            }
        }

        @Override
        public void onAPIError(int errorCode) {
            if (cometPostAPI.getActionFlag() == 0)
                eventQueue.unlockEvent(LockMode.FOLLOW);
            else if (cometPostAPI.getActionFlag() == 6)
                eventQueue.unlockEvent(LockMode.SEND_MESSAGE);

            // The lock release above happens in all cases, but errors are acted on only while the
            // comet connection is still up.
            if (cometAPI.isConnected()) {
                if (cometPostAPI.getActionFlag() == 1) {

                    notifyListeners(ListenerActionCode.ON_UNFOLLOWED, null);

                } else {

                    switch (errorCode) {
                        case -10:
                            // Follows again with the user and nickname that cometPostAPI reports.
                            // doFollow restarts the session only if that msno differs from
                            // followeeDetail.msno; otherwise it just reports ON_FOLLOWED.
                            doFollow(cometPostAPI.getMyBoxUser().msno, cometPostAPI.getMyBoxUser().nickname, followeeDetail.nowPlayingTrack);
                            break;
                        case -9:
                            // Codes -9 and -6 each show their own dialog and then end the session
                            // through stopComet.
                            BrivaLorService.dialogNotificationManager.addNotification(
                                    new DialogNotification(R.id.notification_mybox_follower_maximum, null, null)
                            );
                            stopComet();
                            break;
                        case -6:
                            BrivaLorService.dialogNotificationManager.addNotification(
                                    new DialogNotification(R.id.notification_mybox_followee_offline, null, null)
                            );
                            stopComet();
                            break;
                        default:
                            // A failed follow shows a generic error dialog and ends the session.
                            // Flags other than 0 and 6 pass the code on to onCometPostAPIError.
                            if (cometPostAPI.getActionFlag() == 0) {
                                BrivaLorService.dialogNotificationManager.addNotification(
                                        new DialogNotification(R.id.notification_mybox_follow_error, null, null)
                                );
                                stopComet();
                            } else if (cometPostAPI.getActionFlag() == 6) {
                                notifyListeners(ListenerActionCode.ON_SEND_MESSAGE_API_SUCCESS, null);
                            } else {
                                notifyListeners(ListenerActionCode.ON_COMET_POST_API_ERROR, errorCode);
                            }
                            break;
                    }
                }
            }
        }
    };

    private final KKAPIListener getMessagesAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // The fetch replaces the list, dropping messages received earlier over comet.
            // Inserting each at index 0 reverses the order, e.g. a, b, c becomes c, b, a. The
            // unread count is re-sent but not changed.
            messageList = new ArrayList<MyBoxMessage>();
            for (MyBoxMessage msg : getMessagesAPI.getMessages()) {
                messageList.add(0, msg);
            }
            notifyListeners(ListenerActionCode.ON_UNREAD_MESSAGE_COUNT_UPDATE, unreadMessageCount);
        }

        @Override
        public void onAPIError(int errorCode) {

        }
    };

    private final KKAPIListener myBoxUserInfoAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {

            // doFollow sets timeMillis to 0. So unless a comet message arrived first, the server's
            // latest message is adopted here, replacing the name that follow stored. If that
            // message's userName is empty, the user's nickname fills it.
            if (followeeDetail.latestMessage.timeMillis == 0) {
                followeeDetail.latestMessage = myBoxUserInfoAPI.getUserInfo().latestMessage;
                if ("".equals(followeeDetail.latestMessage.userName))
                    followeeDetail.latestMessage.userName = myBoxUserInfoAPI.getUserInfo().nickname;
                notifyListeners(ListenerActionCode.ON_UNREAD_MESSAGE_COUNT_UPDATE, unreadMessageCount);
            }

            // With the local player stopped and the server reporting a negative track id, the
            // shown track is cleared.
            if (BrivaLorService.player.getPlayStatus() == 0 && myBoxUserInfoAPI.getUserInfo().nowPlayingTrack.id < 0) {
                followeeDetail.nowPlayingTrack = new Track();
                notifyListeners(ListenerActionCode.ON_TRACK_INFO_UPDATE, followeeDetail.nowPlayingTrack);
            }
        }

        @Override
        public void onAPIError(int errorCode) {

        }
    };

    //follow
    public void follow(final int msno, final String followingName, final Track currentTrack) {
        // While broadcasting to at least one follower, a confirmation dialog is shown first, and
        // doFollow runs only when that dialog is executed.
        if (followMeMode == Mode.BROADCASTING && followeeDetail.followerCount > 0) {
            BrivaLorService.dialogNotificationManager.addNotification(
                    new DialogNotification(R.id.notification_mybox_broadcast_to_follow_has_listener,
                            String.format(this.context.getString(R.string.alert_stop_broadcasting_to_follow_with_listeners), followingName),
                            new DialogNotificationPostExecutionListener() {
                                @Override
                                public void onNotificationExecuted(Bundle extra) {
                                    doFollow(msno, followingName, currentTrack);
                                }
                            }));
        } else
            doFollow(msno, followingName, currentTrack);
    }

    /**
     * The whole switch runs as a FOLLOW-locked task, so it waits its turn behind earlier queued
     * actions.
     */
    private void doFollow(final int msno, final String followingName, final Track currentTrack) {
        eventQueue.enqueueLocked(new Runnable(){
            @Override
            public void run() {
                // For a new followee: reset state, enter follow mode on the player, drop the old
                // track list, and zero timeMillis so myBoxUserInfoAPIListener adopts the server's
                // latest message.
                if (followeeDetail.msno != msno) {
                    resetData();
                    followMeMode = Mode.FOLLOWING;
                    BrivaLorService.player.startFollowMeMode();
                    followeeDetail.msno = msno;
                    followeeDetail.nowPlayingTrack = currentTrack;
                    followeeDetail.latestMessage.userName = followingName;

                    if (BrivaLorService.player.getPlayStatus() != 0)
                        BrivaLorService.player.stopAllPlayBack();
                    BrivaLorService.player.setTrackList(new ArrayList<Track>());
                    followeeDetail.latestMessage.timeMillis = 0;

                    // If not yet connected, onConnected sends the follow request once the
                    // connection is up; otherwise it is sent right away.
                    if (cometAPI.isConnected() == false)
                        cometAPI.connect();
                    else
                        cometPostAPI.follow(msno);
                } else {
                    // Already following this msno: no request will answer, so ON_FOLLOWED is
                    // reported and the FOLLOW lock is released here.
                    notifyListeners(ListenerActionCode.ON_FOLLOWED, null);
                    eventQueue.unlockEvent(FollowMeController.LockMode.FOLLOW);
                }
            }
        }, FollowMeController.LockMode.FOLLOW);
        eventQueue.start();
    }

    public void unfollow() {
        // Pending tasks are dropped first, so an earlier queued follow or message cannot run after
        // the unfollow.
        eventQueue.clearQueue();
        eventQueue.enqueueLocked(new Runnable(){
             @Override
             public void run() {
                 BrivaLorService.player.stopFollowMeMode();
                 if (followMeMode == Mode.FOLLOWING) {
                     if (cometAPI.isConnected())
                         cometAPI.disconnect();
                     else {
                         // Without a connection there is no onDisconnected to unlock UNFOLLOW, so
                         // the lock is released directly.
                         eventQueue.releaseLock();
                     }
                     followMeMode = Mode.DISCONNECTED;
                     BrivaLorService.player.stopAllPlayBack();
                     resetData();
                     notifyListeners(ListenerActionCode.ON_UNFOLLOWED, null);
                 }
                 // Set in both branches, so a later doFollow with any msno other than -1 takes the
                 // full follow path.
                 followeeDetail.msno = -1;
             }
        }, FollowMeController.LockMode.UNFOLLOW);
        eventQueue.start();
    }

    public void startBroadCasting() {
        // Once registration is known, the server check is skipped.
        if (BrivaLorService.user.hasRegisteredMyBox == true) {
            doStartBroadCasting();
        }
        else {
            // A loading dialog is shown while the check runs; cancelling it cancels the request.
            DialogNotification loadingDialogNotification = new DialogNotification(R.id.notification_progressing_loading, null, new DialogNotificationPostExecutionListener() {
                @Override
                public void onCancel() {
                    checkMyBoxRegisteredAPI.cancel();
                }
            });
            loadingDialogNotification.setProgressingType();
            BrivaLorService.dialogNotificationManager.addNotification(loadingDialogNotification);
            // Each check uses a new API object, kept in a field so the dialog's cancel can reach
            // it.
            checkMyBoxRegisteredAPI = new MyBoxUserInfoAPI(this.context);
            checkMyBoxRegisteredAPI.setAPIListener(checkMyBoxRegisteredListener);
            checkMyBoxRegisteredAPI.start(BrivaLorService.user.msno);
        }
    }

    private MyBoxUserInfoAPI checkMyBoxRegisteredAPI;
    private final KKAPIListener checkMyBoxRegisteredListener = new KKAPIListener() {
        @Override
        public void onAPIComplete() {
            // Success is cached on the user, so later calls skip the check.
            BrivaLorService.user.hasRegisteredMyBox = true;
            doStartBroadCasting();
            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_loading);
        }

        @Override
        public void onAPIError(int errorCode) {
            BrivaLorService.dialogNotificationManager.cancelNotification(R.id.notification_progressing_loading);
            // ON_STOP_BROADCASTING lets listeners leave any broadcasting state they showed while
            // waiting.
            notifyListeners(ListenerActionCode.ON_STOP_BROADCASTING, null);
            // -204: the user has not registered MyBox
            if (errorCode == -204) {
                BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_need_to_register_mybox, null, null));
            }
        }
    };

    private void doStartBroadCasting() {
        eventQueue.enqueueLocked(new Runnable(){
             @Override
             public void run() {
                 // The mode is set before connecting, so onConnected takes the broadcast branch.
                 followMeMode = Mode.BROADCASTING;
                 notifyListeners(ListenerActionCode.ON_START_BROADCASTING, null);
                 resetData();
                 if (cometAPI.isConnected() == false) cometAPI.connect();
             }
        }, FollowMeController.LockMode.BROADCAST);
        eventQueue.start();
    }

    public void stopBroadCasting(final Runnable postExecutedRunnable) {
        // With followers present, a confirmation is asked first. Declining re-sends start,
        // follower count and unread count so listeners restore their broadcasting view.
        // postExecutedRunnable runs right after doStopBroadCasting has queued its task.
        if (followeeDetail.followerCount > 0) {
            DialogNotification dialogNotification = new DialogNotification(R.id.notification_mybox_broadcast_stop_has_listener, null, new DialogNotificationPostExecutionListener() {
                @Override
                public void onNotificationExecuted(Bundle extra) {
                    doStopBroadCasting();
                    if (postExecutedRunnable != null)
                        postExecutedRunnable.run();
                }

                @Override
                public void onNegativeButtonClick() {
                    notifyListeners(ListenerActionCode.ON_START_BROADCASTING, null);
                    notifyListeners(ListenerActionCode.ON_FOLLOWER_COUNT_UPDATE, followeeDetail.followerCount);
                    notifyListeners(ListenerActionCode.ON_UNREAD_MESSAGE_COUNT_UPDATE, unreadMessageCount);
                }
            });
            BrivaLorService.dialogNotificationManager.addNotification(dialogNotification);
        } else {
            doStopBroadCasting();
            if (postExecutedRunnable != null) postExecutedRunnable.run();
        }
    }

    private void doStopBroadCasting() {
        // Pending tasks are dropped so nothing queued earlier runs after the stop.
        eventQueue.clearQueue();
        eventQueue.enqueueLocked(new Runnable(){
            @Override
            public void run() {
                if (cometAPI.isConnected())
                    cometAPI.disconnect();
                else {
                    // Without a connection, onDisconnected will not unlock STOP_BROADCAST, so the
                    // lock is released directly.
                    eventQueue.releaseLock();
                }
                // In-flight post, message and user-info requests are cancelled before the state is
                // reset.
                cometPostAPI.cancel();
                getMessagesAPI.cancel();
                myBoxUserInfoAPI.cancel();
                resetData();
                followMeMode = Mode.DISCONNECTED;
                notifyListeners(ListenerActionCode.ON_STOP_BROADCASTING, null);
            }
        }, FollowMeController.LockMode.STOP_BROADCAST);
        eventQueue.start();
    }

    /**
     * Any mode other than FOLLOWING, DISCONNECTED included, goes through doStopBroadCasting.
     */
    public void stopComet() {
        if (followMeMode == Mode.FOLLOWING)
            unfollow();
        else
            doStopBroadCasting();
    }

    /**
     * followeeDetail gets a new object, but messageList is cleared in place, so a list handed out
     * earlier by getMessages is emptied too.
     */
    private void resetData() {
        followeeDetail = new MyBoxUserDetail();
        unreadMessageCount = 0;
        if (messageList != null)
            messageList.clear();
    }

    /**
     * Holds the text of the latest sendMessage until myBoxSendMessageAPIListener posts it to
     * comet; a later call overwrites it.
     */
    private String postMessage;
    /**
     * While broadcasting, the message is stored under the user's own msno; while following, under
     * the followee's. When disconnected nothing is sent and the lock is released at once.
     */
    public void sendMessage(final String message) {
        eventQueue.enqueueLocked(new Runnable(){
            @Override
            public void run() {

                //mybox
                MyBoxSendMessageAPI sendMeesageAPI = new MyBoxSendMessageAPI(context);
                sendMeesageAPI.setAPIListener(myBoxSendMessageAPIListener);

                //comet
                postMessage = message;
                if (followMeMode == Mode.BROADCASTING)
                    sendMeesageAPI.start(BrivaLorService.user.msno, message);
                else if (followMeMode == Mode.FOLLOWING)
                    sendMeesageAPI.start(followeeDetail.msno, message);
                else
                    eventQueue.unlockEvent(LockMode.SEND_MESSAGE);
            }
        }, FollowMeController.LockMode.SEND_MESSAGE);
        eventQueue.start();
    }

    /**
     * Ends the session, then empties the queue and drops the lock so no task stays waiting while
     * offline.
     */
    public void onSwitchOffline() {
        stopComet();
        eventQueue.clearQueue();
        eventQueue.releaseLock();
    }

    //getter
    public ArrayList<MyBoxMessage> getMessages() {
        // Reading the messages counts as reading all of them. The live list is returned, and later
        // callbacks clear, extend or replace it.
        unreadMessageCount = 0;
        return messageList;
    }

    public void clearMessages() {
        unreadMessageCount = 0;
        messageList.clear();
    }

    public MyBoxMessage getLastDjMessage() {
        return followeeDetail.latestMessage;
    }

    public int getFollowingId() {
        return followeeDetail.msno;
    }

    /**
     * This is the name passed to follow until myBoxUserInfoAPIListener or a comet message replaces
     * latestMessage.
     */
    public String getFollowingName() {
        return followeeDetail.latestMessage.userName;
    }

    public int getFollowMeMode() {
        return followMeMode;
    }

    public int getFollowerCount() {
        return followeeDetail.followerCount;
    }

    public Track getCurrentTrack() {
        return followeeDetail.nowPlayingTrack;
    }

    public String getAvatarUrl() {
        return followeeDetail.avatarUrl75;
    }

    public void setAvatarUrl(String url) {
        followeeDetail.avatarUrl75 = url;
    }

    //Listeners attachment
    public void attachFollowMeListener(FollowMeListener followMeListener) {
        // During an active session, the current unread count, follower count and track are
        // replayed to every attached listener, not only the new one.
        followMeListeners.add(followMeListener);

        if (followMeMode != FollowMeController.Mode.DISCONNECTED) {
            notifyListeners(FollowMeController.ListenerActionCode.ON_UNREAD_MESSAGE_COUNT_UPDATE, unreadMessageCount);
            notifyListeners(FollowMeController.ListenerActionCode.ON_FOLLOWER_COUNT_UPDATE, followeeDetail.followerCount);
            notifyListeners(FollowMeController.ListenerActionCode.ON_TRACK_INFO_UPDATE, followeeDetail.nowPlayingTrack);
        }
    }

    public void detachFollowMeListener(FollowMeListener followMeListener) {
        followMeListeners.remove(followMeListener);
    }

    /**
     * Null entries are skipped and unknown codes do nothing. content is cast per code, so the
     * Integer codes need a non-null Integer.
     */
    private void notifyListeners(int methodCode, Object content) {
        for (FollowMeListener followMeListener : followMeListeners) {
            if (followMeListener != null) {
                switch (methodCode) {
                    case FollowMeController.ListenerActionCode.ON_COMET_API_ERROR:
                        followMeListener.onCometAPIError((Integer) content);
                        break;
                    case FollowMeController.ListenerActionCode.ON_COMET_POST_API_ERROR:
                        followMeListener.onCometPostAPIError((Integer) content);
                        break;
                    case FollowMeController.ListenerActionCode.ON_FOLLOWER_COUNT_UPDATE:
                        followMeListener.onFollowerCountUpdate((Integer) content);
                        break;
                    case FollowMeController.ListenerActionCode.ON_NOTIFICATION:
                        followMeListener.onNotification((String) content);
                        break;
                    case FollowMeController.ListenerActionCode.ON_SEND_MESSAGE_API_ERROR:
                        followMeListener.onSendMessageAPIError();
                        break;
                    case FollowMeController.ListenerActionCode.ON_SEND_MESSAGE_API_SUCCESS:
                        followMeListener.onSendMessageAPISuccess();
                        break;
                    case FollowMeController.ListenerActionCode.ON_TRACK_INFO_UPDATE:
                        followMeListener.onFollowMeTrackInfoUpdated((Track) content);
                        break;
                    case FollowMeController.ListenerActionCode.ON_UNREAD_MESSAGE_COUNT_UPDATE:
                        followMeListener.onUnreadMessageCountUpdate((Integer) content);
                        break;
                    case FollowMeController.ListenerActionCode.ON_FOLLOWED:
                        followMeListener.onFollowed();
                        break;
                    case FollowMeController.ListenerActionCode.ON_UNFOLLOWED:
                        followMeListener.onUnfollowed();
                        break;
                    case FollowMeController.ListenerActionCode.ON_START_BROADCASTING:
                        followMeListener.onStartBroadCasting();
                        break;
                    case FollowMeController.ListenerActionCode.ON_STOP_BROADCASTING:
                        followMeListener.onStopBroadCasting();
                        break;
                }
            }
        }
    }
}
