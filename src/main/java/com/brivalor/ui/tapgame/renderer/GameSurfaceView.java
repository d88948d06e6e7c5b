/*
 * Turns multitouch input on the GL surface into press and release events for each track.
 * calKeyPressed maps a touch point to a track by splitting the lower half of the screen into equal
 * columns. onTouchEvent reports presses to the score calculator along with the player's current
 * position, and records in pointerId which pointer holds each track. On release or cancel it
 * reports releases for the recorded tracks, and it also notifies the renderer's touch effect when
 * that effect exists. The constructor sets the static self reference.
 */
package com.brivalor.ui.tapgame.renderer;

import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.activity.tapgame.GameActivity;
import com.brivalor.ui.tapgame.KKTapGame;

public class GameSurfaceView extends GLSurfaceView {
    public static GameSurfaceView self;

    /**
     * pointerId[k] is the id of the pointer holding track k, or -1 when no pointer holds it; 3 is
     * the largest track count handled.
     */
    private final int[] pointerId = new int[3];
    
    public GameSurfaceView(Context context) {
        super(context);

        self = this;
        for(int i = 0; i < 3; i++) {
            pointerId[i] = -1;
        }
    }
    
    /**
     * Only the lower half of the screen maps to tracks, so touches above it return -1. For
     * example, with a 720x1280 screen and 3 tracks the columns are x 0–239, 240–479 and 480–719,
     * so the point (500, 1000) gives 2. Rect.contains excludes the right and bottom edges, so x ==
     * screenWidth or y == screenHeight gives -1.
     */
    public int calKeyPressed(float x, float y) {
        int key = -1;

        if(KKTapGame.gameTrackCount == 1) {
            final Rect button = new Rect(
                    0, KKTapGame.screenHeight / 2,
                    KKTapGame.screenWidth, KKTapGame.screenHeight);
            key = (button.contains((int) x, (int) y) ? 0 : -1);
        }
        else if(KKTapGame.gameTrackCount == 2) {
            final Rect button0 = new Rect(
                    0, KKTapGame.screenHeight / 2,
                    KKTapGame.screenWidth / 2, KKTapGame.screenHeight);
            final Rect button1 = new Rect(
                    KKTapGame.screenWidth / 2, KKTapGame.screenHeight / 2,
                    KKTapGame.screenWidth, KKTapGame.screenHeight);
            key = button0.contains((int) x, (int) y) ? 0 : -1;
            if(key == -1) key = button1.contains((int) x, (int) y) ? 1 : -1;
        }
        else {
            final Rect button0 = new Rect(
                    0, KKTapGame.screenHeight / 2,
                    KKTapGame.screenWidth / 3, KKTapGame.screenHeight);
            final Rect button1 = new Rect(
                    KKTapGame.screenWidth / 3, KKTapGame.screenHeight / 2,
                    KKTapGame.screenWidth / 3 * 2, KKTapGame.screenHeight);
            final Rect button2 = new Rect(
                    KKTapGame.screenWidth / 3 * 2, KKTapGame.screenHeight / 2,
                    KKTapGame.screenWidth, KKTapGame.screenHeight);

            key = button0.contains((int) x, (int) y) ? 0 : -1;
            if(key == -1) key = button1.contains((int) x, (int) y) ? 1 : -1;
            if(key == -1) key = button2.contains((int) x, (int) y) ? 2 : -1;
        }

        return key;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if((MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_POINTER_DOWN) ||
                (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_DOWN)) {
            // ACTION_DOWN arrives for the first finger and POINTER_DOWN for each later one. The
            // action index picks the pointer that changed.
            final int index = MotionEventCompat.getActionIndex(e);
            final int key = calKeyPressed(e.getX(index), e.getY(index));
            if(key != -1) {
                KKTapGame.scoreCalculator.calculatePointerDown(BrivaLorService.player.getCurrentPosition(), key);
                // A second press on a track that is already held overwrites the stored id. The
                // first finger's release then matches no track.
                pointerId[key] = e.getPointerId(index);
                if(GameActivity.renderer.touchEffect != null) GameActivity.renderer.touchEffect.pressButton(key);
            }
        }
        else if((MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_POINTER_UP) ||
                (MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_UP)) {
            final int index = MotionEventCompat.getActionIndex(e);
            // The loop releases only the first track whose stored id matches, then clears that
            // slot.
            for(int i = 0; i < 3; i++) {
                if(pointerId[i] == e.getPointerId(index)) {
                    KKTapGame.scoreCalculator.calculatePointerUp(BrivaLorService.player.getCurrentPosition(), i);
                    if(GameActivity.renderer.touchEffect != null) GameActivity.renderer.touchEffect.releaseButton(i);
                    pointerId[i] = -1;
                    break;
                }
            }
        }
        else if(MotionEventCompat.getActionMasked(e) == MotionEvent.ACTION_CANCEL) {
            // After a cancel no further up events arrive, so every held track is released here.
            for(int i = 0; i < 3; i++) {
                if(pointerId[i] != -1) {
                    KKTapGame.scoreCalculator.calculatePointerUp(BrivaLorService.player.getCurrentPosition(), i);
                    if(GameActivity.renderer.touchEffect != null) GameActivity.renderer.touchEffect.releaseButton(i);
                    pointerId[i] = -1;
                }
            }
        }

        // Returning true consumes every event, so the view keeps receiving the rest of the
        // gesture.
        return true;
    }
}
