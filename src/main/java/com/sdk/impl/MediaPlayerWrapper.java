/*
 * Wraps an Android MediaPlayer behind a numbered state machine that runs on its own HandlerThread.
 * Callers set a target index with setPendingState or setDataSource. Each PlayerState's update
 * compares that target with the current index and requests one step toward it through
 * transitionTo, while its enter method makes the matching MediaPlayer call and reports the new
 * index through notifyState. notifyState posts the index to the worker and to the main thread,
 * starts or stops a 200 ms progress ticker, and releases the player on index 8. Volume, audio and
 * duration settings are stored on the wrapper and applied when a source is set or the player is
 * prepared.
 */
package com.sdk.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.sdk.utils.ThreadUtils;

import java.io.FileInputStream;
import java.util.HashMap;

import com.sdk.utils.FileUtils;

public class MediaPlayerWrapper {
    private String dataSource;
    /**
     * callback holds a ProgressListener, whose method takes a state index. progressListener holds
     * a PlaybackListener, whose method takes a duration and a position.
     */
    ProgressListener callback;
    PlaybackListener progressListener;
    /**
     * The player's own error listener forwards to this one after requesting index 8, and anything
     * this listener throws is swallowed.
     */
    private MediaPlayer.OnErrorListener errorListener;
    /**
     * Length in ms, either supplied through setDuration or read from the player during prepare; 0
     * means unknown.
     */
    private int duration;
    private boolean audioEnabled = true;
    /**
     * Created up front so the first IdleState.enter finds a player. releasePlayer sets it to null,
     * and IdleState.enter creates a new one.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Creating the state machine starts its worker HandlerThread, one per wrapper.
     */
    private StateMachine stateMachine = new StateMachine();
    /**
     * When true, a setDataSource call made while there is no target makes playing (index 3) the
     * target.
     */
    private boolean autoPlay = true;
    /**
     * setVolume keeps both values between 0.0 and 1.0, and SetSourceState.enter applies them to a
     * new source.
     */
    private float leftVolume = 0.5f;
    private float rightVolume = 0.5f;
    /**
     * True when duration came from the player rather than from setDuration, so setDataSource knows
     * to clear it for the next source.
     */
    private boolean durationFromPlayer;

    public MediaPlayerWrapper(Context context) {
    }

    /**
     * States: 0 idle, 1 data source set, 2 prepared, 3 playing, 4 paused,
     * 5 completed, 6 stopped, 7 released, 8 error.
     */
    class StateMachine {
        /**
         * Each run posts a CallbackRunnable with the duration and the current position to the main
         * thread. It then reschedules itself 200 ms later while the index is 3; at any other index
         * it removes its queued copy and stops.
         */
        private Runnable progressTicker = new Runnable() {
            @Override
            public void run() {
                int length = MediaPlayerWrapper.this.duration;
                int pos = MediaPlayerWrapper.this.getPosition();
                ThreadUtils.getMainHandler().post(new CallbackRunnable(MediaPlayerWrapper.this, length, pos));
                if (StateMachine.this.state == 3) {
                    MediaPlayerWrapper.WorkerThread.postDelayed(StateMachine.this.worker, this, 200);
                } else {
                    MediaPlayerWrapper.WorkerThread.removeCallbacks(StateMachine.this.worker, this);
                }
            }
        };
        /**
         * Holds one PlayerState per index, filled lazily by getOrCreateState.
         */
        private HashMap<Integer, PlayerState> states = new HashMap<>();
        private MediaPlayerWrapper.WorkerThread worker = new MediaPlayerWrapper.WorkerThread();
        /**
         * state is the current index, read by every enter and update method; pendingState is the
         * target callers asked for. Both start at 0.
         */
        int state = 0;
        private int pendingState = 0;

        public StateMachine() {
        }

        static int getPendingState(StateMachine stateMachine) {
            return stateMachine.pendingState;
        }

        /**
         * postTransition and postStateChange do the same thing: they hand an IndexSetTask for the
         * index to the worker, which runs it inline when the caller is already on the worker
         * thread.
         */
        static void postTransition(StateMachine stateMachine, int state) {
            MediaPlayerWrapper.WorkerThread.runOrPost(stateMachine.worker, new IndexSetTask(stateMachine, state));
        }

        /**
         * Returns the cached object for the index, creating and caching it on first use. Indexes
         * outside 0 to 8 give null and are not cached, so update then does nothing.
         */
        static PlayerState getOrCreateState(StateMachine stateMachine, int state) {
            PlayerState state2 = null;
            if (stateMachine.states.containsKey(Integer.valueOf(state))) {
                return stateMachine.states.get(Integer.valueOf(state));
            }
            // Index 7 maps to ResetState, which releases the player, and index 8 maps to
            // StoppedState, the index that errors report.
            switch (state) {
                case 0:
                    state2 = stateMachine.getWrapper().new IdleState();
                    break;
                case 1:
                    state2 = stateMachine.getWrapper().new SetSourceState();
                    break;
                case 2:
                    state2 = stateMachine.getWrapper().new PrepareState();
                    break;
                case 3:
                    state2 = stateMachine.getWrapper().new PlayState();
                    break;
                case 4:
                    state2 = stateMachine.getWrapper().new PauseState();
                    break;
                case 5:
                    state2 = stateMachine.getWrapper().new PlaybackCompleteState();
                    break;
                case 6:
                    state2 = stateMachine.getWrapper().new StopState();
                    break;
                case 7:
                    state2 = stateMachine.getWrapper().new ResetState();
                    break;
                case 8:
                    state2 = stateMachine.getWrapper().new StoppedState();
                    break;
            }
            if (state2 == null) {
                return state2;
            }
            stateMachine.states.put(Integer.valueOf(state), state2);
            return state2;
        }

        static int getCurrentState(StateMachine stateMachine) {
            return stateMachine.state;
        }

        static void postStateChange(StateMachine stateMachine, int state) {
            MediaPlayerWrapper.WorkerThread.runOrPost(stateMachine.worker, new IndexSetTask(stateMachine, state));
        }

        /**
         * Turning ticking on runs the ticker at once, inline or posted, and the ticker then
         * reschedules itself; turning it off removes any queued run.
         */
        void setTicking(boolean ticking) {
            if (ticking) {
                MediaPlayerWrapper.WorkerThread.runOrPost(this.worker, this.progressTicker);
            } else {
                MediaPlayerWrapper.WorkerThread.removeCallbacks(this.worker, this.progressTicker);
            }
        }

        /**
         * The target is written on the worker thread and the current state's update runs right
         * after it, so the first step toward the new target is requested at once.
         */
        public void setPendingState(final int state) {
            MediaPlayerWrapper.WorkerThread.runOrPost(this.worker, new Runnable() {
                @Override
                public void run() {
                    StateMachine.this.pendingState = state;
                    StateMachine.this.update();
                }
            });
        }

        /**
         * Runs the current index's update on the worker. That update only requests a single step,
         * so reaching a distant target takes a chain of such steps.
         */
        public void update() {
            MediaPlayerWrapper.WorkerThread.runOrPost(this.worker, new Runnable() {
                @Override
                public void run() {
                    PlayerState state = StateMachine.getOrCreateState(StateMachine.this, StateMachine.this.state);
                    if (state != null) {
                        state.update();
                    }
                }
            });
        }

        public void release() {
        }

        private MediaPlayerWrapper getWrapper() {
            return MediaPlayerWrapper.this;
        }
    }

    /**
     * Base for the nine per-index states. update chooses the next index from pendingState, and
     * enter performs the MediaPlayer call for its own index and reports it. enter returns false
     * when its guard fails or a call throws, and some of those paths also report index 8.
     */
    abstract class PlayerState {
        public abstract boolean enter();

        public abstract boolean update();

        private PlayerState() {
        }

        /**
         * The move is not checked here; each subclass's switch decides which moves it allows.
         */
        public void transitionTo(int to) {
            if (MediaPlayerWrapper.this.stateMachine != null) {
                StateMachine.postTransition(MediaPlayerWrapper.this.stateMachine, to);
            }
        }

        /**
         * Locks the wrapper, as getPosition and seekTo do. Afterwards mediaPlayer is null, and
         * IdleState.enter is what creates a new one.
         */
        public synchronized void releasePlayer() {
            synchronized (MediaPlayerWrapper.this) {
                if (MediaPlayerWrapper.this.mediaPlayer != null) {
                    MediaPlayerWrapper.this.mediaPlayer.reset();
                    MediaPlayerWrapper.this.mediaPlayer.release();
                    MediaPlayerWrapper.this.mediaPlayer = null;
                    MediaPlayerWrapper.this.stateMachine.release();
                }
            }
        }

        /**
         * Order matters: the index is posted to the machine first, then to the main thread as an
         * IndexedRunnable, and then the ticker is turned on for 3 and off for every other index.
         * Index 8 also releases the player, so after an error mediaPlayer stays null until
         * IdleState.enter creates a new one.
         */
        public void notifyState(int state) {
            StateMachine.postStateChange(MediaPlayerWrapper.this.stateMachine, state);
            ThreadUtils.getMainHandler().post(new IndexedRunnable(MediaPlayerWrapper.this, state));
            if (state == 3) {
                MediaPlayerWrapper.this.stateMachine.setTicking(true);
            } else {
                MediaPlayerWrapper.this.stateMachine.setTicking(false);
            }
            if (state == 8) {
                releasePlayer();
            }
        }
    }

    private class IdleState extends PlayerState {
        private IdleState() {
            super();
        }

        @Override
        public boolean update() {
            // Any target from 1 to 6 needs a source first, so the step is to 1. Target 7 goes
            // straight to 7, and 0 or 8 leave idle unchanged. Example with target 3: idle steps to
            // 1, SetSourceState steps to 2, and PrepareState steps to 3.
            switch (MediaPlayerWrapper.StateMachine.getPendingState(MediaPlayerWrapper.this.stateMachine)) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    transitionTo(1);
                    break;
                case 7:
                    transitionTo(7);
                    break;
            }
            return true;
        }

        @Override
        public boolean enter() {
            // Creates a player if a release left none. A current index other than 0 means the
            // player was used, so it is reset and index 0 is reported; an already idle machine
            // reports nothing.
            if (MediaPlayerWrapper.this.mediaPlayer == null) {
                MediaPlayerWrapper.this.mediaPlayer = new MediaPlayer();
            }
            if (MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) != 0) {
                MediaPlayerWrapper.this.mediaPlayer.reset();
                notifyState(0);
            }
            return true;
        }
    }

    private class SetSourceState extends PlayerState {
        private SetSourceState() {
            super();
        }

        @Override
        public boolean update() {
            // Every target past 1 except 7 goes through prepare (2) next. Target 1 stays put, and
            // 0 goes back to idle.
            switch (MediaPlayerWrapper.StateMachine.getPendingState(MediaPlayerWrapper.this.stateMachine)) {
                case 0:
                    transitionTo(0);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    transitionTo(2);
                    break;
                case 7:
                    transitionTo(7);
                    break;
            }
            return true;
        }

        @Override
        @TargetApi(14)
        public boolean enter() {
            // Refuses, without reporting an error, when there is no player, the machine is not
            // idle, or FileUtils.fileExists returns false for the source.
            if (MediaPlayerWrapper.this.mediaPlayer == null || MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) != 0 || !FileUtils.fileExists(MediaPlayerWrapper.this.dataSource)) {
                return false;
            }
            try {
                // Sound is muted when audio is disabled or both channels are at or below 0.
                // Otherwise playback uses the music stream at the stored volumes; for example,
                // left 0.0 and right 0.3 still play on the music stream at those levels.
                if (!MediaPlayerWrapper.this.audioEnabled || (MediaPlayerWrapper.this.leftVolume <= 0.0f && MediaPlayerWrapper.this.rightVolume <= 0.0f)) {
                    MediaPlayerWrapper.this.mediaPlayer.setVolume(0.0f, 0.0f);
                } else {
                    MediaPlayerWrapper.this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    MediaPlayerWrapper.this.mediaPlayer.setVolume(MediaPlayerWrapper.this.leftVolume, MediaPlayerWrapper.this.rightVolume);
                }
                MediaPlayerWrapper.this.mediaPlayer.setLooping(false);
                // With the Android MediaPlayer, returning false from onError also invokes the
                // completion listener. So onError returns true to keep the error state.
                MediaPlayerWrapper.this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(final MediaPlayer mp, final int what, final int extra) {
                        // Index 8 is reported on the worker rather than on the thread delivering
                        // the player callback, and only then is the caller's listener told.
                        MediaPlayerWrapper.WorkerThread.runOrPost(MediaPlayerWrapper.this.stateMachine.worker, new Runnable() {
                            @Override
                            public void run() {
                                SetSourceState.this.notifyState(8);
                            }
                        });
                        try {
                            if (MediaPlayerWrapper.this.errorListener != null) {
                                MediaPlayerWrapper.this.errorListener.onError(mp, what, extra);
                            }
                        } catch (Throwable t) {
                            t.getMessage();
                        }
                        return true;
                    }
                });
                MediaPlayerWrapper.this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Index 5 is reported here directly, not through PlaybackCompleteState. A
                        // progress callback whose position equals the duration is also posted to
                        // the main thread.
                        MediaPlayerWrapper.WorkerThread.runOrPost(MediaPlayerWrapper.this.stateMachine.worker, new Runnable() {
                            @Override
                            public void run() {
                                SetSourceState.this.notifyState(5);
                            }
                        });
                        ThreadUtils.getMainHandler().post(new CallbackRunnable(MediaPlayerWrapper.this, MediaPlayerWrapper.this.duration, MediaPlayerWrapper.this.duration));
                    }
                });
                // The source is passed as the file descriptor of a stream opened here. The stream
                // is closed right after setDataSource, whether or not that call succeeds.
                FileInputStream fis = new FileInputStream(MediaPlayerWrapper.this.dataSource);
                try {
                    MediaPlayerWrapper.this.mediaPlayer.setDataSource(fis.getFD());
                } finally {
                    fis.close();
                }
                notifyState(1);
                return true;
            } catch (Exception e) {
                // A failure while opening the file or configuring the player reports index 8,
                // which also releases the player.
                e.printStackTrace();
                notifyState(8);
                return false;
            }
        }
    }

    private class PrepareState extends PlayerState {
        private PrepareState() {
            super();
        }

        @Override
        public boolean update() {
            // Target 2 keeps the prepared player. Targets 3, 4 and 5 all go through playing first,
            // because pause and completion are entered only from 3. Targets 0 and 1 go back to
            // idle to rebuild the source.
            switch (MediaPlayerWrapper.StateMachine.getPendingState(MediaPlayerWrapper.this.stateMachine)) {
                case 0:
                case 1:
                    transitionTo(0);
                    break;
                case 3:
                case 4:
                case 5:
                    transitionTo(3);
                    break;
                case 6:
                    transitionTo(6);
                    break;
                case 7:
                    transitionTo(7);
                    break;
            }
            return true;
        }

        @Override
        public boolean enter() {
            // Preparation is allowed from 1 (source set) or 6 (stopped), because a stopped
            // MediaPlayer must be prepared again before it plays. prepare() blocks the worker
            // thread until it finishes.
            if (MediaPlayerWrapper.this.mediaPlayer == null || !(MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) == 1 || MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) == 6)) {
                return false;
            }
            try {
                MediaPlayerWrapper.this.mediaPlayer.prepare();
                if (MediaPlayerWrapper.this.duration <= 0) {
                    // A duration above 0 set through setDuration is kept; otherwise the value is
                    // read from the player. Example: 90000 ms is kept, and 86400000 or more
                    // becomes 0. A negative value stays as is and, being at or below 0, is read
                    // again on the next prepare.
                    MediaPlayerWrapper.this.duration = MediaPlayerWrapper.this.mediaPlayer.getDuration();
                    MediaPlayerWrapper.this.durationFromPlayer = true;
                    // A duration of a day or more is treated as unknown
                    if (MediaPlayerWrapper.this.duration >= 86400000) {
                        MediaPlayerWrapper.this.duration = 0;
                    }
                    int i = MediaPlayerWrapper.this.duration;
                }
                notifyState(2);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                notifyState(8);
                return false;
            }
        }
    }

    private class PlayState extends PlayerState {
        private PlayState() {
            super();
        }

        @Override
        public boolean update() {
            // Targets 2 and 6 stop first (6), because getting back to prepared needs a stop and a
            // new prepare. Target 5 has no case, so playing continues until the completion
            // listener reports it.
            switch (MediaPlayerWrapper.StateMachine.getPendingState(MediaPlayerWrapper.this.stateMachine)) {
                case 0:
                case 1:
                    transitionTo(0);
                    break;
                case 4:
                    transitionTo(4);
                    break;
                case 2:
                case 6:
                    transitionTo(6);
                    break;
                case 7:
                    transitionTo(7);
                    break;
            }
            return true;
        }

        @Override
        public boolean enter() {
            // Starting is allowed from prepared, paused or completed. A repeat request while
            // already playing succeeds without another report, and any other index is reported as
            // 8.
            if (MediaPlayerWrapper.this.mediaPlayer != null && (MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) == 2 || MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) == 4 || MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) == 5)) {
                MediaPlayerWrapper.this.mediaPlayer.start();
                notifyState(3);
                return true;
            }
            if (MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) == 3) {
                return true;
            }
            notifyState(8);
            return false;
        }
    }

    private class PauseState extends PlayerState {
        private PauseState() {
            super();
        }

        @Override
        public boolean update() {
            // Resuming goes through 3. Target 5 also resumes, so completion is reached by playing
            // to the end.
            switch (MediaPlayerWrapper.StateMachine.getPendingState(MediaPlayerWrapper.this.stateMachine)) {
                case 0:
                case 1:
                    transitionTo(0);
                    break;
                case 3:
                case 5:
                    transitionTo(3);
                    break;
                case 2:
                case 6:
                    transitionTo(6);
                    break;
                case 7:
                    transitionTo(7);
                    break;
            }
            return true;
        }

        @Override
        public boolean enter() {
            // Only a playing player can pause; at any other index, 8 is reported, which releases
            // the player.
            if (MediaPlayerWrapper.this.mediaPlayer == null || MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) != 3) {
                notifyState(8);
                return false;
            }
            MediaPlayerWrapper.this.mediaPlayer.pause();
            notifyState(4);
            return true;
        }
    }

    private class PlaybackCompleteState extends PlayerState {
        private PlaybackCompleteState() {
            super();
        }

        @Override
        public boolean update() {
            // Targets 3 and 4 restart play, since PlayState.enter accepts index 5; pause is then
            // reached from 3.
            switch (MediaPlayerWrapper.StateMachine.getPendingState(MediaPlayerWrapper.this.stateMachine)) {
                case 0:
                case 1:
                    transitionTo(0);
                    break;
                case 3:
                case 4:
                    transitionTo(3);
                    break;
                case 2:
                case 6:
                    transitionTo(6);
                    break;
                case 7:
                    transitionTo(7);
                    break;
            }
            return true;
        }

        @Override
        public boolean enter() {
            // Reports 5 without any MediaPlayer call. This is valid only from playing; otherwise
            // index 8 is reported.
            if (MediaPlayerWrapper.this.mediaPlayer == null || MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) != 3) {
                notifyState(8);
                return false;
            }
            notifyState(5);
            return true;
        }
    }

    private class StopState extends PlayerState {
        private StopState() {
            super();
        }

        @Override
        public boolean update() {
            // After a stop, every play-related target goes through prepare (2) again.
            switch (MediaPlayerWrapper.StateMachine.getPendingState(MediaPlayerWrapper.this.stateMachine)) {
                case 0:
                case 1:
                    transitionTo(0);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    transitionTo(2);
                    break;
                case 7:
                    transitionTo(7);
                    break;
            }
            return true;
        }

        @Override
        public boolean enter() {
            // Stopping is allowed from prepared, playing, paused or completed; at any other index,
            // 8 is reported.
            if (MediaPlayerWrapper.this.mediaPlayer == null || !(MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) == 2 || MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) == 3 || MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) == 4 || MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) == 5)) {
                notifyState(8);
                return false;
            }
            MediaPlayerWrapper.this.mediaPlayer.stop();
            notifyState(6);
            return true;
        }
    }

    private class ResetState extends PlayerState {
        private ResetState() {
            super();
        }

        @Override
        public boolean update() {
            // After a release, every target from 0 to 6 restarts from idle, where IdleState.enter
            // creates a new player. Target 7 stays put.
            switch (MediaPlayerWrapper.StateMachine.getPendingState(MediaPlayerWrapper.this.stateMachine)) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    transitionTo(0);
                    break;
            }
            return true;
        }

        @Override
        public boolean enter() {
            // Index 7 already means the player is gone, so entering again does not release or
            // report a second time.
            if (MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) != 7) {
                releasePlayer();
                notifyState(7);
            }
            return true;
        }
    }

    private class StoppedState extends PlayerState {
        private StoppedState() {
            super();
        }

        @Override
        public boolean update() {
            // At index 8, notifyState has already released the player, so any target from 0 to 7,
            // release included, restarts from idle.
            switch (MediaPlayerWrapper.StateMachine.getPendingState(MediaPlayerWrapper.this.stateMachine)) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    transitionTo(0);
                    break;
            }
            return true;
        }

        @Override
        public boolean enter() {
            // Reports 8 only once; entering again while already at 8 does nothing.
            if (MediaPlayerWrapper.StateMachine.getCurrentState(MediaPlayerWrapper.this.stateMachine) != 8) {
                notifyState(8);
            }
            return true;
        }
    }

    /**
     * Owns the HandlerThread and Handler that run the state machine's work in order. The thread
     * name carries the creation time.
     */
    private class WorkerThread {
        private Handler handler;
        private HandlerThread thread;

        // Runs directly when already on the worker thread, otherwise posts to it
        static void runOrPost(WorkerThread worker, Runnable runnable) {
            // Comparing thread ids means a call made from inside a worker task runs nested, ahead
            // of tasks that are already queued.
            if (worker.thread.getId() == Thread.currentThread().getId()) {
                runnable.run();
            } else {
                worker.handler.post(runnable);
            }
        }

        /**
         * Only the progress ticker uses this, to reschedule itself.
         */
        static void postDelayed(WorkerThread worker, Runnable runnable, int delay) {
            worker.handler.postDelayed(runnable, (long) delay);
        }

        static void removeCallbacks(WorkerThread worker, Runnable runnable) {
            worker.handler.removeCallbacks(runnable);
        }

        /**
         * The thread is started before its looper is taken, because getLooper needs a started
         * thread.
         */
        private WorkerThread() {
            this.thread = new HandlerThread("Mp4Thread_" + System.currentTimeMillis());
            this.thread.start();
            this.handler = new Handler(this.thread.getLooper());
        }
    }

    public interface PlaybackListener {
        void onProgress(int duration, int position);
    }

    public interface ProgressListener {
        void onPlayerStateChanged(int state);
    }

    /**
     * Shares the wrapper lock with releasePlayer, so a read never overlaps a release; after a
     * release it returns 0.
     */
    public synchronized int getPosition() {
        if (this.mediaPlayer != null) {
            return this.mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Clamps each channel to the range 0.0 to 1.0 and applies the result at once if a player
     * exists, ignoring any exception the player throws. Example: setVolume(-0.2f, 1.5f) stores 0.0
     * and 1.0.
     */
    public void setVolume(float left, float right) {
        if (left < 0.0f) {
            this.leftVolume = 0.0f;
        } else if (left > 1.0f) {
            this.leftVolume = 1.0f;
        } else {
            this.leftVolume = left;
        }
        if (right < 0.0f) {
            this.rightVolume = 0.0f;
        } else if (right > 1.0f) {
            this.rightVolume = 1.0f;
        } else {
            this.rightVolume = right;
        }
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.setVolume(this.leftVolume, this.rightVolume);
            } catch (Exception e) {
            }
        }
    }

    /**
     * A duration given here clears durationFromPlayer, so it survives later setDataSource calls
     * and, when above 0, skips the read in PrepareState.
     */
    public void setDuration(int duration) {
        this.duration = duration;
        this.durationFromPlayer = false;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.errorListener = listener;
    }

    public void setProgressListener(PlaybackListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setCallback(ProgressListener callback) {
        this.callback = callback;
    }

    /**
     * An empty or null path is ignored. A duration read from the previous source is cleared so
     * that prepare reads the new one.
     */
    public void setDataSource(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (this.durationFromPlayer) {
            this.duration = 0;
        }
        this.dataSource = path;
        // With autoPlay on and no target yet, playing becomes the target and a move to index 0 is
        // posted, so the steps toward 3 begin from idle. When a target is already set, the current
        // state just continues toward it.
        if (this.autoPlay && StateMachine.getPendingState(this.stateMachine) == 0) {
            this.stateMachine.setPendingState(3);
            StateMachine.postTransition(this.stateMachine, 0);
        } else {
            this.stateMachine.update();
        }
    }

    /**
     * Only setDataSource checks this, so it must be set before the source for that call to use it.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getPendingState() {
        return StateMachine.getPendingState(this.stateMachine);
    }

    /**
     * Callers ask for a target index here, for example 4 to pause or 7 to release, and the machine
     * steps toward it on the worker thread.
     */
    public void setPendingState(int state) {
        this.stateMachine.setPendingState(state);
    }

    /** Moves playback to position, in ms; does nothing once the player has been released. */
    public synchronized void seekTo(int position) {
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.seekTo(position);
            } catch (IllegalStateException e) {
                e.getMessage();
            }
        }
    }

    /**
     * Only SetSourceState.enter reads this, so a change affects the next source that is set, not
     * the current playback.
     */
    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }
}
