/*
 * Shows the tap-game setup screen for KKTapGame.currentTrack: cover, track and artist names, a
 * star rating from KKTapGame.level and the player's high score, plus a choice of difficulty before
 * starting. onCreate wires the buttons, sets the default track count to 2, and starts two requests
 * keyed by the track id. Their listeners fill KKTapGame.currentGameSet and KKTapGame.highScore and
 * update the views. The start button acts only once currentGameSet is non-null: it picks the
 * matching game into KKTapGame.currentGame and hands off to the tips or game screen.
 * needStopPlayer links the start button to onDestroy, which stops playback unless a game was
 * started.
 */
package com.brivalor.ui.activity.tapgame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.crypto.Crypto;
import com.brivalor.library.network.api.LoginAPI;
import com.brivalor.library.network.api.tapgame.TapGameDataAPI;
import com.brivalor.library.network.api.tapgame.TapGameHighScoreAPI;
import com.brivalor.library.object.tapgame.BrivaLorGame;
import com.brivalor.toolkit.api.KKAPIListener;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.ui.customUI.BrivaLorActivity;
import com.brivalor.ui.customUI.tapgame.TapGameHelpDialog;
import com.brivalor.ui.tapgame.KKTapGame;
import com.tortenia.brivalor.android.R;

public class CreateGameActivity extends BrivaLorActivity {

    // constants
    private static final int MAX_STAR_COUNT = 5;
    /**
     * Extra pixels per star added to the width of the rating bitmap in drawStar.
     */
    private static final int WIDTH_PENDING = 7;
    /**
     * Text shown for the high score when the request reports -1 or fails with error code -103.
     */
    private static final String HIGHSCORE_FIRST = "0";

    private TextView viewHighScore;
    private ImageView viewGameLevel;
    private TextView buttonStartGame;

    /**
     * Cleared only by the start button, so onDestroy leaves the player running while the tips or
     * game screen takes over; every other way out of this screen stops it.
     */
    private boolean needStopPlayer = true;
    private KKImageManager imageManager;

    // tapGame api
    private TapGameDataAPI tapGameDataAPI;
    private TapGameHighScoreAPI tapGameHighScoreAPI;

    /**
     * Stays null until the help button is first pressed; after that it refers to the most recently
     * added help view, which onKeyDown hides on back.
     */
    private TapGameHelpDialog mHelpDialog;
    // on click listener
    private final View.OnClickListener buttonEasyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // setChecked(true) in onCreate does not fire this listener, so onCreate sets the
            // matching count itself.
            KKTapGame.gameTrackCount = 2;
        }
    };

    /**
     * Sets the game track count to 3; easy, the default, uses 2.
     */
    private final View.OnClickListener buttonNormalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            KKTapGame.gameTrackCount = 3;
        }
    };

    private final View.OnClickListener onClickHelpListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Each click builds a new help view and adds it over the content; the field then
            // points to the newest one, which its close button and the back key hide rather than
            // remove.
            mHelpDialog = new TapGameHelpDialog(CreateGameActivity.this);

            mHelpDialog.addExitHelpDialogListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    mHelpDialog.setVisibility(View.GONE);
                }
            });

            RelativeLayout.LayoutParams tapgamePauseViewLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addContentView(mHelpDialog, tapgamePauseViewLayout);
            mHelpDialog.setVisibility(View.VISIBLE);
        }
    };

    private final View.OnClickListener onClickRankingListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // Records the click under the tapgame_rank key, then opens the rankings screen, which
            // reads the same KKTapGame.currentTrack.
            BrivaLorService.flurryController.sendClickRecord("tapgame_rank");
            final Intent intent = new Intent(CreateGameActivity.this, RankingActivity.class);
            startActivity(intent);
        }
    };

    private final View.OnClickListener buttonStartGameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            BrivaLorService.flurryController.sendClickRecord("tapgame_start");
            // Logs the chosen track and track count before checking whether the game data has
            // arrived.
            BrivaLorService.flurryController.sendTapgameSongLevel(KKTapGame.currentTrack, KKTapGame.gameTrackCount);

            // currentGameSet is filled by tapGameDataAPIListener; while it is null the press does
            // nothing beyond the logging above.
            if (KKTapGame.currentGameSet != null) {
                // Set before finish() so that onDestroy does not stop the player, which keeps
                // playing for the next screen.
                needStopPlayer = false;
                // Takes the first game matching both the chosen track count and
                // KKTapGame.isFullTrack; if none matches, currentGame keeps whatever value it held
                // before.
                for (final BrivaLorGame element : KKTapGame.currentGameSet) {
                    if (element.gameTrackCount == KKTapGame.gameTrackCount && element.isFullLength == KKTapGame.isFullTrack) {
                        KKTapGame.currentGame = element;
                        break;
                    }
                }
                // With tips enabled, the tips screen opens with start_game_after_finished set to
                // true; in both branches this screen finishes, so back does not return to it.
                if (BrivaLorService.preference.isTipsEnabled()) {
                    final Intent intent = new Intent(CreateGameActivity.this, TipsActivity.class);
                    intent.putExtra("start_game_after_finished", true);
                    startActivity(intent);
                    finish();
                } else {
                    final Intent intent = new Intent(CreateGameActivity.this, GameActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    };

    private final View.OnClickListener buttonEndGameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            finish();
        }
    };

    // tapgame api listener
    private final KKAPIListener tapGameHighScoreAPIListener = new KKAPIListener() {

        @Override
        public void onAPIComplete() {
            // A score of -1 from the request means no stored score and is shown as 0; any other
            // value is shown as is.
            KKTapGame.highScore = tapGameHighScoreAPI.getScore();
            if (KKTapGame.highScore == -1) {
                viewHighScore.setText(HIGHSCORE_FIRST);
            } else {
                viewHighScore.setText(String.valueOf(KKTapGame.highScore));
            }
        }

        @Override
        public void onAPIError(final int errorCode) {
            // Only error -103 resets the label to 0; any other error leaves the text as it was.
            if (errorCode == -103) {
                viewHighScore.setText(HIGHSCORE_FIRST);
            }
        }
    };

    private final KKAPIListener tapGameDataAPIListener = new KKAPIListener() {

        @Override
        public void onAPIComplete() {
            // Stores the track's set of games and relabels the start button; the start click needs
            // this set before it will act.
            KKTapGame.currentGameSet = tapGameDataAPI.getGameData();
            buttonStartGame.setText(getString(R.string.start_tapgame));
        }

        @Override
        public void onAPIError(final int errorCode) {

        }
    };

    // life cycle methods
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Without the running service the screen closes before any view is set up; onDestroy still
        // runs and null-checks the player.
        if (!BrivaLorService.isRunning()) {
            finish();
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_tapgame_create);

            buttonStartGame = (TextView)findViewById(R.id.button_start_game);
            buttonStartGame.setOnClickListener(buttonStartGameClickListener);

            final TextView buttonEndGame = (TextView)findViewById(R.id.button_exit_game);
            buttonEndGame.setOnClickListener(buttonEndGameClickListener);

            ImageView buttonHelp = (ImageView)findViewById(R.id.button_help);
            buttonHelp.setOnClickListener(onClickHelpListener);

            ImageView buttonRanking = (ImageView)findViewById(R.id.button_ranking);
            buttonRanking.setOnClickListener(onClickRankingListener);

            final RadioButton buttonEasy = (RadioButton)findViewById(R.id.button_easy);
            buttonEasy.setOnClickListener(buttonEasyClickListener);
            buttonEasy.setChecked(true);
            KKTapGame.gameTrackCount = 2;

            final RadioButton buttonNormal = (RadioButton)findViewById(R.id.button_normal);
            buttonNormal.setOnClickListener(buttonNormalClickListener);

            final ImageView viewAlbumCover = (ImageView)findViewById(R.id.view_album_cover);
            // Loads the 300-size cover of the track's album into the view background, falling back
            // to the small default album icon.
            imageManager = new KKImageManager(this, Crypto.getBitwiseComplementCipher());
            imageManager.updateViewBackground(viewAlbumCover,
                    LoginAPI.getAlbumCoverUrl(KKTapGame.currentTrack.album.id, 300),
                    null,
                    R.drawable.icon_default_album_small);

            final TextView labelTrackName = (TextView)findViewById(R.id.label_track_name);
            labelTrackName.setText(KKTapGame.currentTrack.name);

            final TextView labelArtistName = (TextView)findViewById(R.id.button_artist_name);
            labelArtistName.setText(KKTapGame.currentTrack.album.artist.name);

            viewGameLevel = (ImageView)findViewById(R.id.view_game_level);
            // Halves the level and rounds: level 7 gives 3.5, rounded to 4 stars; level 1 gives
            // 0.5, rounded to 1; level 0 gives none.
            final int gameLevel = Math.round(KKTapGame.level / 2.0f);
            drawStar(gameLevel);

            viewHighScore = (TextView)findViewById(R.id.view_high_score);

            // Both requests start together with the track id and may finish in any order; each
            // listener only touches its own field and view.
            tapGameDataAPI = new TapGameDataAPI(this);
            tapGameDataAPI.setAPIListener(tapGameDataAPIListener);
            tapGameDataAPI.start(KKTapGame.currentTrack.id);

            tapGameHighScoreAPI = new TapGameHighScoreAPI(this);
            tapGameHighScoreAPI.setAPIListener(tapGameHighScoreAPIListener);
            tapGameHighScoreAPI.start(KKTapGame.currentTrack.id);
        }
    }

    @Override
    public void onDestroy() {
        // Stays true unless the start button was pressed, so closing this screen any other way
        // stops playback.
        if (needStopPlayer) {
            if (BrivaLorService.player != null) {
                BrivaLorService.player.stop();
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // Back while the help view is visible only hides that view; the base class gets the event
        // only otherwise.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && mHelpDialog != null && mHelpDialog.getVisibility() == View.VISIBLE){
            mHelpDialog.setVisibility(View.GONE);
            consumed = false;
        } else{
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    // inner methods
    private void drawStar(final int gameLevel) {
        // Composes one bitmap with gameLevel yellow stars from the left edge and sets it on
        // viewGameLevel.
        final Bitmap ratingIconYellowStar = BitmapFactory.decodeResource(getResources(), R.drawable.icon_tapgame_level_yellow_star);
        // Width is (star width + 7) × 5 − 10; a 20-pixel star gives 27 × 5 − 10 = 125 pixels.
        final int starFieldWight = (ratingIconYellowStar.getWidth() + WIDTH_PENDING) * MAX_STAR_COUNT - 10;
        final int starWidth = ratingIconYellowStar.getWidth();
        final int startHeight = ratingIconYellowStar.getHeight();
        // A new ARGB_8888 bitmap starts fully transparent, so slots beyond gameLevel stay empty.
        final Bitmap ratingBitmap = Bitmap.createBitmap(starFieldWight, startHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(ratingBitmap);

        for (int i = 0; i < gameLevel; i++) {
            // Star i covers x from starWidth*i to starWidth*(i+1) at full height; with a 20-pixel
            // star the third one (i = 2) spans 40 to 60.
            canvas.drawBitmap(ratingIconYellowStar, null, new Rect(starWidth * i, 0, starWidth * i + starWidth, startHeight), null);
        }

        viewGameLevel.setImageBitmap(ratingBitmap);
        // The source star is recycled once drawn, since only the composed bitmap is shown.
        ratingIconYellowStar.recycle();
        KKImageManager.autoRecycleViewSourceBitmap(viewGameLevel);
    }
}
