/*
 * Runs one tap-game session: a GameSurfaceView with the shared Renderer draws the game, an info
 * bar shows score and progress, and a full-screen cover hosts the pause, countdown and result
 * views. changeGameStatus is the state machine; each transition runs on the UI thread, updates the
 * static status, pauses or resumes BrivaLorService.player and switches which overlay is shown. The
 * media player listener feeds playback changes back into that machine, and a 3.5-second countdown
 * runnable moves RESUMING to PLAYING. initGame restarts the track in tap-game mode, leaves it
 * paused, and starts a timer that polls the playback position into the progress bar.
 */
package com.brivalor.ui.activity.tapgame;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.media.BrivaLorMediaPlayerListener;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.tapgame.TapGamePauseView;
import com.brivalor.ui.customUI.tapgame.TapGameResultView;
import com.brivalor.ui.customUI.tapgame.TapGameResumeCountDownView;
import com.brivalor.ui.tapgame.KKTapGame;
import com.brivalor.ui.tapgame.renderer.GameSurfaceView;
import com.brivalor.ui.tapgame.renderer.Renderer;
import com.tortenia.brivalor.android.R;

import java.util.Timer;
import java.util.TimerTask;

public class GameActivity extends BrivaLorActivity {
    /**
     * Values for status; ENDED is 0, which is also the static field's default before any game
     * runs.
     */
    public class GameStatus {
        public static final int ENDED = 0;
        public static final int PAUSED = 1;
        public static final int RESUMING = 2;
        public static final int PLAYING = 3;
    }

    /**
     * Static, so it outlives a single activity: a new instance starts from the value the previous
     * one left, and changeGameStatus ignores any request equal to it.
     */
    public static int status;

    private TapGamePauseView layoutPause;
    private TapGameResumeCountDownView layoutResumeCountDown;
    private TapGameResultView layoutResult;

    private TextView labelScore;
    private TextView labelZeroComplement;
    private ProgressBar progressGame;

    /**
     * Created by initGame for each round; cancelled on restart, on entering ENDED and in
     * onDestroy.
     */
    private Timer timer;
    /**
     * Created with the activity on the main thread; it carries the delayed runnableResume.
     */
    private Handler handler = new Handler();
    public boolean isFinished;

    /**
     * Static fields shared across instances; renderer is set in onCreate and self in onResume.
     */
    public static Renderer renderer;
    private GameSurfaceView surfaceView;
    public static GameActivity self;

    /**
     * Maps player states onto game states: paused becomes PAUSED (1), playing becomes PLAYING (3),
     * and stopped closes the screen; a request equal to the current status is dropped by
     * changeGameStatus.
     */
    private final BrivaLorMediaPlayerListener mediaPlayerListener = new BrivaLorMediaPlayerListener() {
        @Override
        public void onPlayStatusChanged(int playStatus) {
            // player status: 0 stopped, 1 playing, 2 paused
            if (playStatus == 2) {
                changeGameStatus(1);
            } else if (playStatus == 1) {
                changeGameStatus(3);
            } else if (playStatus == 0) {
                finish();
            }
        }
    };

    private View.OnClickListener onButtonResumeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            changeGameStatus(GameStatus.RESUMING);
        }
    };

    private View.OnClickListener onButtonReplayClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            restartGame();
        }
    };

    private View.OnClickListener onButtonResultReplayClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            BrivaLorService.flurryController.sendClickRecord("tapgame_replay_game");
            restartGame();
        }
    };

    /**
     * The pause-menu exit sends play time itself; the result-view exit does not, because entering
     * ENDED has already sent it.
     */
    private View.OnClickListener onButtonExitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
            BrivaLorService.flurryController.sendTapgamePlayTime();
        }
    };

    private View.OnClickListener onButtonResultExitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener onButtonPauseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            changeGameStatus(GameStatus.PAUSED);
        }
    };

    /**
     * Posted 3500 ms after entering RESUMING; the PLAYING request only takes effect if status is
     * still RESUMING.
     */
    private Runnable runnableResume = new Runnable() {

        @Override
        public void run() {
            changeGameStatus(GameStatus.PLAYING);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume, so self names the instance most recently brought to the front.
        self = this;
        surfaceView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        surfaceView.onPause();
        // Leaving the screen always pauses the game; coming back does not resume it, so the player
        // has to press resume.
        changeGameStatus(GameStatus.PAUSED);
    }

    @Override
    public void onDestroy() {
        // The progress timer stops with the game (it read the player on after the screen closed).
        if (timer != null) {
            timer.cancel();
        }
        // Detaching before stop means no status report from the stop reaches this screen's
        // listener.
        BrivaLorService.player.detachListener(mediaPlayerListener);
        BrivaLorService.player.stop();
        BrivaLorService.player.stopTapGameMode();

        // A newer GameActivity may already have replaced self and renderer; only the instance that
        // still owns them clears them.
        if (self == this) {
            self = null;
            renderer = null;
        }

        super.onDestroy();
    }

    @Override
    public void finish() {
        // Set before the base finish, so anything checking isFinished sees the screen as finishing
        // from this call on.
        isFinished = true;
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before content is set, which happens further
        // down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (!BrivaLorService.isRunning()) {
            finish();
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Hardware volume keys adjust the music stream while this screen is in front.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            surfaceView = new GameSurfaceView(this);
            // A new renderer for each activity, stored in the static field.
            renderer = new Renderer(getBaseContext());
            surfaceView.setRenderer(renderer);
            setContentView(surfaceView);

            View view = LayoutInflater.from(this).inflate(R.layout.layout_tapgame_info_bar, null);
            view.findViewById(R.id.button_pause).setOnClickListener(onButtonPauseClickListener);
            labelScore = (TextView)view.findViewById(R.id.label_score);
            labelZeroComplement = (TextView)view.findViewById(R.id.label_zero_complement);
            progressGame = (ProgressBar)view.findViewById(R.id.progress_game);
            // The info bar is 65 dp high, converted to pixels for this display; at density 2.0
            // that is 130 pixels.
            addContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65, getResources()
                    .getDisplayMetrics())));

            RelativeLayout alphaCover = new RelativeLayout(this);
            // Black at alpha 0xCC, about 80% opaque.
            alphaCover.setBackgroundColor(0xCC000000);
            alphaCover.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // prevent action
                    return true;
                }
            });
            layoutPause = new TapGamePauseView(this, alphaCover, onButtonResumeClickListener, onButtonReplayClickListener, onButtonExitClickListener);
            layoutResumeCountDown = new TapGameResumeCountDownView(this, alphaCover);
            layoutResult = new TapGameResultView(this, alphaCover, onButtonResultReplayClickListener, onButtonResultExitClickListener);

            // Added last, so it sits above the surface view and the info bar.
            addContentView(alphaCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            // Records the start time that later play-time reports use.
            BrivaLorService.flurryController.setTapgameStartTime();
            initGame();

            BrivaLorService.player.attachListener(mediaPlayerListener);

            // Requests RESUMING so the game opens with the countdown; initGame has left the player
            // paused.
            changeGameStatus(GameStatus.RESUMING);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = true;

        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // For back or menu: during the countdown the key is left unconsumed; over the pause
            // view it resumes, over the result view it closes, and during play it pauses.
            if (layoutResumeCountDown.isShown()) {
                consumed = false;
            } else if (layoutPause.isShown()) {
                changeGameStatus(GameStatus.RESUMING);
            } else if (layoutResult.isShown()) {
                GameActivity.this.finish();
            } else {
                changeGameStatus(GameStatus.PAUSED);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_SEARCH) {
            // Search is consumed and does nothing.
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }

    @Override
    public void onShowFragmentDialog() {
        // Pauses the game whenever the base activity calls this hook.
        changeGameStatus(GameStatus.PAUSED);
    }

    public void initGame() {
        // Starts only when the player still holds KKTapGame.currentTrack; otherwise the screen
        // closes and no timer is created.
        if (BrivaLorService.player.getCurrentTrack() != null && KKTapGame.currentTrack.equals(BrivaLorService.player.getCurrentTrack())) {
            BrivaLorService.player.startTapGameMode();
            BrivaLorService.player.restartTapGame(KKTapGame.currentTrack);
            // Left paused, so playback begins only when the countdown reaches PLAYING and resume
            // is called.
            BrivaLorService.player.pause();

            KKTapGame.initGame();
            // The long-tap reset is skipped while the renderer has no buttonTap.
            if (renderer.buttonTap != null) {
                renderer.buttonTap.resetLongTapStatus();
            }

            setScore(0);
            progressGame.setProgress(0);
            // The maximum is the game length and the timer feeds getCurrentPosition, so both need
            // the same unit for the bar to fill by the end.
            progressGame.setMax(KKTapGame.currentGame.length);

            timer = new Timer();
            // Polls every 500 ms on the timer's own thread from the start, also while paused,
            // until a restart or ENDED cancels it.
            timer.scheduleAtFixedRate(new TimerTask() {

                @Override
                public void run() {
                    // if timer is working, keep play progress.
                    progressGame.setProgress(BrivaLorService.player.getCurrentPosition());
                }
            }, 0, 500);
        } else {
            finish();
        }
    }

    private void restartGame() {
        // The old timer has to be cancelled before initGame creates a new one; otherwise two
        // timers would drive the bar.
        timer.cancel();
        initGame();
        // Replay is reached from the pause or result view, so status is PAUSED or ENDED and the
        // countdown starts again.
        changeGameStatus(GameStatus.RESUMING);
    }

    public void updateScore(final int score) {
        // Posts to the UI thread, so this can be called from any thread.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                setScore(score);
            }
        });
    }

    private void setScore(int score) {
        String totalScoreString = String.valueOf(score);
        labelScore.setText(totalScoreString);

        StringBuffer zeroComplement = new StringBuffer();
        // Pads to seven digits in a separate label: 1234 gets 000 in front, 0 gets 000000, and
        // scores of seven or more digits get an empty label.
        for (int i = 0; i < 7 - totalScoreString.length(); i++) {
            zeroComplement.append(0);
        }
        labelZeroComplement.setText(zeroComplement);
    }

    public void gameEnded() {
        // Takes effect only while PLAYING; see the ENDED case below.
        changeGameStatus(GameStatus.ENDED);
    }

    public void changeGameStatus(final int status) {
        // Transitions run on the UI thread; when already on it, runOnUiThread runs the block at
        // once, so a nested call finishes before this one returns.
        GameActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                BrivaLorDebug.i("changeGameStatus : " + status);

                if (GameActivity.status != status) {
                    // transition
                    switch (status) {
                        case GameStatus.PAUSED:
                            // A pause is ignored after the game has ended, so the result view
                            // stays up.
                            if (GameActivity.status != GameStatus.ENDED) {
                                GameActivity.status = GameStatus.PAUSED;
                                // Drops any pending countdown so it cannot switch to PLAYING
                                // behind the pause view.
                                handler.removeCallbacks(runnableResume);
                                // Only a playing player (status 1) is paused; status is already
                                // PAUSED, so a pause report from the player is ignored.
                                if (BrivaLorService.player.getPlayStatus() == 1) {
                                    BrivaLorService.player.pause();
                                }
                                layoutResult.hide();
                                layoutResumeCountDown.hide();
                                layoutPause.show();
                            }
                            break;
                        case GameStatus.RESUMING:
                            // Entered from any other state, including ENDED; removing first keeps
                            // only one countdown pending, and it runs the full 3.5 seconds.
                            GameActivity.status = GameStatus.RESUMING;
                            handler.removeCallbacks(runnableResume);
                            handler.postDelayed(runnableResume, 3500);
                            layoutPause.hide();
                            layoutResult.hide();
                            layoutResumeCountDown.show();
                            break;
                        case GameStatus.PLAYING:
                            // Only a finished countdown starts play; resume is called only when
                            // the player reports paused (2).
                            if (GameActivity.status == GameStatus.RESUMING) {
                                GameActivity.status = GameStatus.PLAYING;
                                layoutPause.hide();
                                layoutResult.hide();
                                layoutResumeCountDown.hide();
                                if (BrivaLorService.player.getPlayStatus() == 2) {
                                    BrivaLorService.player.resume();
                                }
                            } else if (GameActivity.status == GameStatus.ENDED) {
                                // game has ended, keep the player paused
                                BrivaLorService.player.pause();
                            } else {
                                // not counting down, pause the player and count down again
                                BrivaLorService.player.pause();
                                // Example: the player starts playing while the game is PAUSED, so
                                // the listener asks for PLAYING; this branch pauses it again and
                                // starts a new countdown.
                                changeGameStatus(GameStatus.RESUMING);
                            }
                            break;
                        case GameStatus.ENDED:
                            // Only a running game can end; ENDED requested from PAUSED or RESUMING
                            // is ignored.
                            if (GameActivity.status == GameStatus.PLAYING) {
                                GameActivity.status = GameStatus.ENDED;

                                // Sent once for each round that ends, since a repeated ENDED
                                // request matches status and is dropped.
                                BrivaLorService.flurryController.sendTapgamePlayTime();

                                handler.removeCallbacks(runnableResume);

                                if (BrivaLorService.player.getPlayStatus() == 1) {
                                    BrivaLorService.player.pause();
                                }

                                // Stops position polling, so the bar stays where the round ended.
                                timer.cancel();
                                layoutPause.hide();
                                layoutResumeCountDown.hide();
                                layoutResult.show();
                            }
                            break;
                    }
                }
            }
        });
    }
}
