/*
 * Shows the end-of-game result panel for the current track. It counts each statistic up from zero
 * on screen while the score uploads in parallel, and reveals the exit, replay and ranking buttons
 * once both are done. show resets the counters and starts a timer whose ticks run on the UI
 * thread, advancing great, good, bad, miss, max combo and then total score, with a short pause
 * after each. Two flags, one per task, decide which side reveals the buttons. A failed upload
 * offers a retry through a notification, and declining it counts as finished.
 */
package com.brivalor.ui.customUI.tapgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.network.api.LoginAPI;
import com.brivalor.library.network.api.tapgame.TapGameUploadScoreAPI;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.DialogNotificationPostExecutionListener;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.ui.activity.tapgame.RankingActivity;
import com.brivalor.ui.tapgame.KKTapGame;
import com.tortenia.brivalor.android.R;

import java.util.Timer;
import java.util.TimerTask;

public class TapGameResultView
{
    private View layout;
    private Activity activity;
    /**
     * Values shown so far during the count-up; each climbs toward the matching figure in the
     * game's score calculator.
     */
    private int currentGreatCount = 0;
    private int currentGoodCount = 0;
    private int currentBadCount = 0;
    private int currentMissCount = 0;
    private int currentMaxComboCount = 0;
    private int currentTotalScore = 0;
    /**
     * Pause remaining after a stat finishes. Each tick subtracts 10, so 300 means 30 skipped ticks
     * and 600 means 60.
     */
    private int currentBreakCounter = 0;
    private final int TICKING_INTERVAL = 300;
    private ImageView viewCover;
    private ImageView viewHighScore;
    private LinearLayout buttonExit;
    private LinearLayout buttonReplay;
    private LinearLayout buttonRankings;
    private TextView labelGreatCount;
    private TextView labelGoodCount;
    private TextView labelBadCount;
    private TextView labelMissCount;
    private TextView labelComboCount;
    private TextView labelTotalScore;
    /**
     * Daemon timer, so it never keeps the process alive. show replaces it because a cancelled
     * Timer cannot schedule again.
     */
    private Timer timer = new Timer(true);
    private Handler handler = new Handler();
    /**
     * Set when the count-up reaches its final step; together with uploadScoreFinished it decides
     * who reveals the buttons.
     */
    private boolean isCalculatorTimerTaskFinished;
    private boolean uploadScoreFinished;
    private TapGameUploadScoreAPI tapGameUploadScoreAPI;
    private RelativeLayout alphaCover;

    /**
     * Inflates the panel, fills in the cover art, track and artist from the current track, wires
     * the buttons, and adds the panel centered in the cover, where show and hide toggle it.
     */
    public TapGameResultView(Activity activity, RelativeLayout alphaCover, View.OnClickListener buttonReplayClickListener, View.OnClickListener buttonExitClickListener)
    {
        this.activity = activity;
        layout = LayoutInflater.from(activity).inflate(R.layout.layout_tapgame_result, null);
        viewCover = (ImageView)layout.findViewById(R.id.view_cover);
        KKImageManager imageManager = new KKImageManager(activity, Crypto.getBitwiseComplementCipher());
        // Loads the album cover at size 80 and passes the small default album icon as the
        // fallback.
        imageManager.updateViewBackground(viewCover, LoginAPI.getAlbumCoverUrl(KKTapGame.currentTrack.album.id, 80), null, R.drawable.icon_default_album_small);
        TextView labelTrackName = (TextView)layout.findViewById(R.id.label_track_name);
        labelTrackName.setText(KKTapGame.currentTrack.name);
        TextView labelArtistName = (TextView)layout.findViewById(R.id.button_artist_name);
        labelArtistName.setText(KKTapGame.currentTrack.album.artist.name);
        labelGreatCount = (TextView)layout.findViewById(R.id.label_great_count);
        labelGoodCount = (TextView)layout.findViewById(R.id.label_good_count);
        labelBadCount = (TextView)layout.findViewById(R.id.label_bad_count);
        labelMissCount = (TextView)layout.findViewById(R.id.label_miss_count);
        labelComboCount = (TextView)layout.findViewById(R.id.label_combo_count);
        labelTotalScore = (TextView)layout.findViewById(R.id.label_total_score);
        viewHighScore = (ImageView)layout.findViewById(R.id.view_high_score);
        buttonExit = (LinearLayout)layout.findViewById(R.id.button_exit);
        buttonExit.setOnClickListener(buttonExitClickListener);
        buttonReplay = (LinearLayout)layout.findViewById(R.id.button_replay);
        buttonReplay.setOnClickListener(buttonReplayClickListener);
        buttonRankings = (LinearLayout)layout.findViewById(R.id.button_ranking);
        buttonRankings.setOnClickListener(buttonRankingsClick);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.alphaCover = alphaCover;
        this.alphaCover.addView(layout, layoutParams);
    }

    public void hide()
    {
        layout.setVisibility(View.GONE);
        alphaCover.setVisibility(View.GONE);
    }

    public void show()
    {
        // Resets every counter and label to zero so that a replay starts the count-up from
        // scratch.
        currentGreatCount = 0;
        labelGreatCount.setText(String.valueOf(currentGreatCount));
        currentGoodCount = 0;
        labelGoodCount.setText(String.valueOf(currentGreatCount));
        currentBadCount = 0;
        labelBadCount.setText(String.valueOf(currentGreatCount));
        currentMissCount = 0;
        labelMissCount.setText(String.valueOf(currentGreatCount));
        currentMaxComboCount = 0;
        labelComboCount.setText(String.valueOf(currentGreatCount));
        currentTotalScore = 0;
        labelTotalScore.setText(String.valueOf(currentGreatCount));
        currentBreakCounter = 0;
        isCalculatorTimerTaskFinished = false;
        uploadScoreFinished = false;
        // A fresh Timer is required because the previous one is cancelled when its count-up ends.
        timer = new Timer(true);
        // Removes any button reveal still pending from the previous round so it cannot fire during
        // this one.
        handler.removeCallbacks(showButtonRunnable);
        // The buttons stay hidden until both the count-up and the upload finish.
        buttonExit.setVisibility(View.GONE);
        buttonReplay.setVisibility(View.GONE);
        buttonRankings.setVisibility(View.GONE);
        viewHighScore.setVisibility(View.INVISIBLE);
        layout.setVisibility(View.VISIBLE);
        alphaCover.setVisibility(View.VISIBLE);
        // The first tick comes after 500 ms, then one every 5 ms.
        timer.scheduleAtFixedRate(new CalculatorTimerTask(), 500, 5);
        // The upload starts alongside the count-up, sending the game track count, track id and
        // total score; its listener sets uploadScoreFinished.
        tapGameUploadScoreAPI = new TapGameUploadScoreAPI(activity);
        tapGameUploadScoreAPI.setAPIListener(tapGameUploadScoreAPIListener);
        tapGameUploadScoreAPI.start(KKTapGame.gameTrackCount, KKTapGame.currentTrack.id, KKTapGame.scoreCalculator.getTotalScore());
    }

    public boolean isShown()
    {
        return layout.getVisibility() == View.VISIBLE;
    }
    
    /**
     * Logs a click event and opens the ranking screen over this activity.
     */
    private final View.OnClickListener buttonRankingsClick = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            BrivaLorService.flurryController.sendClickRecord("tapgame_rank");
            activity.startActivity(new Intent(activity, RankingActivity.class));
        }
    };

    /**
     * Each tick moves to the UI thread, because the timer runs on its own thread and views may
     * only be changed on the UI thread.
     */
    private class CalculatorTimerTask extends TimerTask
    {
        @Override
        public void run()
        {
            activity.runOnUiThread(new Runnable() {
                public void run()
                {
                    // While a pause is pending, the tick only reduces it and nothing else
                    // advances.
                    if (currentBreakCounter > 0) {
                        currentBreakCounter -= 10;
                    }
                    else {
                        // Only one stat moves per tick: the first that has not reached its target.
                        // The stats therefore fill in strictly in order, and a stat whose target
                        // is zero is skipped with no pause.
                        if (currentGreatCount < KKTapGame.scoreCalculator.greatCount) {
                            currentGreatCount++;
                            labelGreatCount.setText(String.valueOf(currentGreatCount));
                            if (currentGreatCount == KKTapGame.scoreCalculator.greatCount) {
                                // Reaching the target starts a 300-unit pause, which is 30 ticks,
                                // before the next stat begins.
                                currentBreakCounter = 300;
                            }
                        }
                        else if (currentGoodCount < KKTapGame.scoreCalculator.goodCount) {
                            currentGoodCount++;
                            labelGoodCount.setText(String.valueOf(currentGoodCount));
                            if (currentGoodCount == KKTapGame.scoreCalculator.goodCount) {
                                currentBreakCounter = 300;
                            }
                        }
                        else if (currentBadCount < KKTapGame.scoreCalculator.badCount) {
                            currentBadCount++;
                            labelBadCount.setText(String.valueOf(currentBadCount));
                            if (currentBadCount == KKTapGame.scoreCalculator.badCount) {
                                currentBreakCounter = 300;
                            }
                        }
                        else if (currentMissCount < KKTapGame.scoreCalculator.missCount) {
                            currentMissCount++;
                            labelMissCount.setText(String.valueOf(currentMissCount));
                            if (currentMissCount == KKTapGame.scoreCalculator.missCount) {
                                currentBreakCounter = 300;
                            }
                        }
                        else if (currentMaxComboCount < KKTapGame.scoreCalculator.maxComboCount) {
                            currentMaxComboCount++;
                            labelComboCount.setText(String.valueOf(currentMaxComboCount));
                            if (currentMaxComboCount == KKTapGame.scoreCalculator.maxComboCount) {
                                currentBreakCounter = 300;
                            }
                        }
                        else if (currentTotalScore < KKTapGame.scoreCalculator.getTotalScore()) {
                            // The score climbs 1543 per tick and is clamped. For example, a total
                            // of 5000 shows 1543, 3086 and 4629, then 6172 clamped to 5000 with a
                            // 600-unit pause. A total that is an exact multiple of 1543 lands
                            // without clamping and gets no pause.
                            currentTotalScore += 1543;
                            if (currentTotalScore > KKTapGame.scoreCalculator.getTotalScore()) {
                                currentTotalScore = KKTapGame.scoreCalculator.getTotalScore();
                                currentBreakCounter = 600;
                            }
                            labelTotalScore.setText(String.valueOf(currentTotalScore));
                        }
                        else {
                            // Final step: writes the exact values to every label and may record a
                            // new high score.
                            labelGreatCount.setText(String.valueOf(KKTapGame.scoreCalculator.greatCount));
                            labelGoodCount.setText(String.valueOf(KKTapGame.scoreCalculator.goodCount));
                            labelBadCount.setText(String.valueOf(KKTapGame.scoreCalculator.badCount));
                            labelMissCount.setText(String.valueOf(KKTapGame.scoreCalculator.missCount));
                            labelComboCount.setText(String.valueOf(KKTapGame.scoreCalculator.maxComboCount));
                            labelTotalScore.setText(String.valueOf(KKTapGame.scoreCalculator.getTotalScore()));
                            // Only a strictly higher total replaces the stored high score, records
                            // its game track count and shows the high score badge; a tie does not.
                            if (KKTapGame.scoreCalculator.getTotalScore() > KKTapGame.highScore) {
                                KKTapGame.highScore = KKTapGame.scoreCalculator.getTotalScore();
                                KKTapGame.highScoreGameTrackCount = KKTapGame.gameTrackCount;
                                viewHighScore.setVisibility(View.VISIBLE);
                            }
                            isCalculatorTimerTaskFinished = true;
                            // If the upload has already finished, the buttons appear now.
                            // Otherwise they appear after 2 seconds either way, or sooner if the
                            // upload listener completes first and sees the finished flag.
                            if (uploadScoreFinished) {
                                buttonExit.setVisibility(View.VISIBLE);
                                buttonReplay.setVisibility(View.VISIBLE);
                                buttonRankings.setVisibility(View.VISIBLE);
                            }
                            else {
                                handler.removeCallbacks(showButtonRunnable);
                                handler.postDelayed(showButtonRunnable, 2000);
                            }
                            // Stops further ticks; show creates a new timer for the next round.
                            timer.cancel();
                        }
                    }
                }
            });
        }
    }
    
    /**
     * Handles the result of the score upload; both outcomes eventually let the buttons appear.
     */
    private final KKAPIListener tapGameUploadScoreAPIListener = new KKAPIListener() {
        @Override
        public void onAPIComplete()
        {
            // If the count-up is still running, this flag lets its final step reveal the buttons
            // at once instead of waiting 2 seconds.
            uploadScoreFinished = true;
            if (isCalculatorTimerTaskFinished) {
                buttonExit.setVisibility(View.VISIBLE);
                buttonReplay.setVisibility(View.VISIBLE);
                buttonRankings.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onAPIError(int statusCode)
        {
            // Queues a retry prompt. Running it starts a new upload with the same listener and
            // values, so a repeated failure prompts again.
            BrivaLorService.dialogNotificationManager.addNotification(new DialogNotification(R.id.notification_tapgame_need_retry, null, new DialogNotificationPostExecutionListener() {
                @Override
                public void onNotificationExecuted(Bundle extra)
                {
                    tapGameUploadScoreAPI = new TapGameUploadScoreAPI(activity);
                    tapGameUploadScoreAPI.setAPIListener(tapGameUploadScoreAPIListener);
                    tapGameUploadScoreAPI.start(KKTapGame.gameTrackCount, KKTapGame.currentTrack.id, KKTapGame.scoreCalculator.getTotalScore());
                }
                @Override
                public void onNegativeButtonClick()
                {                    
                    cancelRetry();
                }
                @Override
                public void onCancel()
                {
                    cancelRetry();
                }
                // Giving up counts as a finished upload, so the buttons appear now or when the
                // count-up ends.
                private void cancelRetry()
                {
                    uploadScoreFinished = true;
                    if (isCalculatorTimerTaskFinished) {
                        buttonExit.setVisibility(View.VISIBLE);
                        buttonReplay.setVisibility(View.VISIBLE);
                        buttonRankings.setVisibility(View.VISIBLE);
                    }
                }
            }));
        }
    };
    
    /**
     * Delayed reveal posted by the count-up when the upload has not finished; show removes it
     * before each new round.
     */
    private final Runnable showButtonRunnable = new Runnable() {
        @Override
        public void run()
        {
            buttonExit.setVisibility(View.VISIBLE);
            buttonReplay.setVisibility(View.VISIBLE);
            buttonRankings.setVisibility(View.VISIBLE);
        }
    };
}
