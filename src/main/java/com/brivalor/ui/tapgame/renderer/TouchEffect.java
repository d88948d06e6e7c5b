/*
 * Draws the fixed lane markings of the tap game (a tall line and a button on the hit line per
 * lane) and a coloured highlight of both on any lane being touched, and gives touch feedback by
 * vibration and sound. pressButton() and releaseButton() are called per lane key and set
 * touchDownTimer, which draw() reads and counts down, so the highlight lasts while a lane is held
 * and for a few frames after release. The constructor must run on the GL thread because it creates
 * the textures, and it reads screenRatio, so that must be set first.
 */
package com.brivalor.ui.tapgame.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.brivalor.ui.tapgame.KKTapGame;
import com.tortenia.brivalor.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class TouchEffect {
    private final FloatBuffer tapButtonVertexBuffer;
    private final FloatBuffer lineVertexBuffer;
    private final FloatBuffer textureVertexBuffer;
    private int[] tapButtonTexture;
    private int[] lineTexture;
    /**
     * One frame counter per lane, indexed by lane key 0 to 2; any value above 0 makes draw() show
     * the highlight.
     */
    public int[] touchDownTimer;
    /**
     * Value set while a lane is held; draw() counts down only values below this, so a held lane
     * stays highlighted.
     */
    private final int TOUCH_EFFECT_TIME_MAX = 8;
    private final Vibrator vibrator;
    private final SoundPool soundPool;
    private final int soundID;

    public TouchEffect(Context c, GL10 gl) {
        Context context = c;

        // 0: left-bottom, 1: left-top, 2: right-bottom, 3: right-top
        float[] lineVerticesValue = {-0.0889f, -0.0889f * KKTapGame.screenRatio,
            -0.0889f, 0.0889f * KKTapGame.screenRatio, 0.0889f, -0.0889f
            * KKTapGame.screenRatio, 0.0889f, 0.0889f
            * KKTapGame.screenRatio};
        float[] tapButtonVerticesValue = {-0.35f, -0.35f * KKTapGame.screenRatio, -0.35f, 0.35f
            * KKTapGame.screenRatio, 0.35f, -0.35f
            * KKTapGame.screenRatio, 0.35f, 0.35f
            * KKTapGame.screenRatio};

        // load vertex buffer
        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(4 * lineVerticesValue.length);
        // Direct buffers in native byte order are what the GL pointer calls read.
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        lineVertexBuffer = vertexByteBuffer.asFloatBuffer();
        lineVertexBuffer.put(lineVerticesValue);
        lineVertexBuffer.position(0);
        vertexByteBuffer = ByteBuffer.allocateDirect(4 * tapButtonVerticesValue.length);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        tapButtonVertexBuffer = vertexByteBuffer.asFloatBuffer();
        tapButtonVertexBuffer.put(tapButtonVerticesValue);
        tapButtonVertexBuffer.position(0);

        // load texture buffer
        vertexByteBuffer = ByteBuffer.allocateDirect(4 * 8);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        textureVertexBuffer = vertexByteBuffer.asFloatBuffer();
        // Same flipped V mapping as the vertex order left-bottom, left-top, right-bottom,
        // right-top, so the images appear upright.
        float textureValue[] = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f
        };

        textureVertexBuffer.put(textureValue);
        textureVertexBuffer.position(0);

        // load texture
        try {
            // line texture
            lineTexture = new int[1];
            InputStream lineTextureStream = context.getAssets().open("tapgame/white_line.png");
            Bitmap lineTextureBitmap = BitmapFactory
                .decodeStream(lineTextureStream);
            lineTextureStream.close();
            gl.glGenTextures(1, lineTexture, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, lineTexture[0]);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            android.opengl.GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, lineTextureBitmap, 0);
            lineTextureBitmap.recycle();

            // tap button texture
            tapButtonTexture = new int[1];
            InputStream tapButtonTextureStream = context.getAssets()
                .open("tapgame/white_tap_button.png");
            Bitmap tapButtonTextureBitmap = BitmapFactory.decodeStream(tapButtonTextureStream);
            tapButtonTextureStream.close();
            gl.glGenTextures(1, tapButtonTexture, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, tapButtonTexture[0]);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            android.opengl.GLUtils
                .texImage2D(GL10.GL_TEXTURE_2D, 0, tapButtonTextureBitmap, 0);
            tapButtonTextureBitmap.recycle();

        } catch (IOException e) {
            // An IOException is printed and construction goes on, so any texture after the failing
            // asset keeps no GL name.
            e.printStackTrace();
        }

        // touch effect timer
        touchDownTimer = new int[3];
        for (int i = 0; i < 3; i++) {
            touchDownTimer[i] = 0;
        }

        // vibrator
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // 初始化SoundPool
        soundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
        // The pool allows up to 16 simultaneous streams on the music stream; soundID is used by
        // pressButton() for every touch.
        soundID = soundPool.load(context, R.raw.tapgame_sound, 1);
    }

    /**
     * Lines come first, then buttons, then highlights, so the highlights are drawn over the plain
     * markings; only lanes below gameTrackCount are drawn.
     */
    public void draw(GL10 gl) {
        // 實線
        gl.glBindTexture(GL10.GL_TEXTURE_2D, lineTexture[0]);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, lineVertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureVertexBuffer);
        // Lane x offsets match the note lanes: -0.41667 and 0.41667 for 2 tracks, -0.63889, 0 and
        // 0.63889 for 3, and no shift for 1.
        for (int i = 0; i < KKTapGame.gameTrackCount; i++) {
            gl.glPushMatrix();
            if (KKTapGame.gameTrackCount == 2) {
                gl.glTranslatef(-0.41667f + i * 0.83334f, 0.0f, 0.0f);
            } else if (KKTapGame.gameTrackCount == 3) {
                gl.glTranslatef(-0.63889f + i * 0.63889f, 0.0f, 0.0f);
            }
            // Stretches the short line quad vertically by screenHeight / 64 divided by
            // screenRatio, which cancels the screenRatio built into its height.
            gl.glScalef(1.0f, ((float) KKTapGame.screenHeight / 64.0f) / KKTapGame.screenRatio,
                1.0f);
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
            gl.glPopMatrix();
        }
        // 按鈕
        gl.glBindTexture(GL10.GL_TEXTURE_2D, tapButtonTexture[0]);
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, tapButtonVertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureVertexBuffer);
        // Each button sits on the hit line at y = -0.51563, where the falling notes reach the
        // touch position.
        for (int i = 0; i < KKTapGame.gameTrackCount; i++) {
            gl.glPushMatrix();
            if (KKTapGame.gameTrackCount == 1) {
                gl.glTranslatef(0.0f, (-0.51563f), 0.0f);
            } else if (KKTapGame.gameTrackCount == 2) {
                gl.glTranslatef(-0.41667f + i * 0.83334f, -0.51563f, 0.0f);
            } else if (KKTapGame.gameTrackCount == 3) {
                gl.glTranslatef(-0.63889f + i * 0.63889f, -0.51563f, 0.0f);
            }
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
            gl.glPopMatrix();
        }
        // 特效
        for (int i = 0; i < KKTapGame.gameTrackCount; i++) {
            if (touchDownTimer[i] > 0) {
                // 實線
                gl.glBindTexture(GL10.GL_TEXTURE_2D, lineTexture[0]);
                gl.glVertexPointer(2, GL10.GL_FLOAT, 0, lineVertexBuffer);
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureVertexBuffer);
                // 不同顏色
                if (KKTapGame.gameTrackCount == 1) {
                    // The colour depends on the track count and lane, so lane 0 is orange alone
                    // but pink when there are two or three lanes.
                    gl.glColor4f(0.9805f, 0.6875f, 0.2500f, 1.0f);

                }
                if (KKTapGame.gameTrackCount == 2) {
                    if (i == 0) {
                        gl.glColor4f(0.9297f, 0.1680f, 0.4531f, 1.0f);
                    } else if (i == 1) {
                        gl.glColor4f(0.6211f, 0.6484f, 0.0898f, 1.0f);
                    }
                }
                if (KKTapGame.gameTrackCount == 3) {
                    if (i == 0) {
                        gl.glColor4f(0.9297f, 0.1680f, 0.4531f, 1.0f);
                    } else if (i == 1) {
                        gl.glColor4f(0.9805f, 0.6875f, 0.2500f, 1.0f);
                    } else if (i == 2) {
                        gl.glColor4f(0.6211f, 0.6484f, 0.0898f, 1.0f);
                    }
                }
                gl.glPushMatrix();
                if (KKTapGame.gameTrackCount == 2) {
                    gl.glTranslatef(-0.41667f + i * 0.83334f, 0.0f, 0.0f);
                } else if (KKTapGame.gameTrackCount == 3) {
                    gl.glTranslatef(-0.63889f + i * 0.63889f, 0.0f, 0.0f);
                }
                gl.glScalef(1.0f,
                    ((float) KKTapGame.screenHeight / 64.0f) / KKTapGame.screenRatio,
                    1.0f);
                gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                gl.glPopMatrix();
                // 按鈕
                gl.glBindTexture(GL10.GL_TEXTURE_2D, tapButtonTexture[0]);
                gl.glVertexPointer(2, GL10.GL_FLOAT, 0, tapButtonVertexBuffer);
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureVertexBuffer);
                gl.glPushMatrix();
                if (KKTapGame.gameTrackCount == 1) {
                    gl.glTranslatef(0.0f, (-0.51563f), 0.0f);
                } else if (KKTapGame.gameTrackCount == 2) {
                    gl.glTranslatef(-0.41667f + i * 0.83334f, -0.51563f, 0.0f);
                } else if (KKTapGame.gameTrackCount == 3) {
                    gl.glTranslatef(-0.63889f + i * 0.63889f, -0.51563f, 0.0f);
                }
                gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                gl.glPopMatrix();
                // The colour stays in GL state, so it is reset to white here or every later
                // textured draw would keep the tint.
                gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
                // After release the timer starts at 7 and drops once per draw, so the highlight
                // shows on 7 more frames (7 down to 1); a held lane stays at 8 and is not counted
                // down.
                if (touchDownTimer[i] < TOUCH_EFFECT_TIME_MAX && touchDownTimer[i] > 0) {
                    touchDownTimer[i]--;
                }
            }
        }

    }

    /**
     * Cancels vibration only when touch vibration is enabled.
     */
    public void endVibrator() {
        if (KKTapGame.touchVibrateEnabled) {
            vibrator.cancel();
        }
    }

    public void pressButton(int key) {
        if (KKTapGame.touchVibrateEnabled) {
            // The pattern waits 0, vibrates 100, waits 0 and repeats from index 0, so vibration
            // continues until endVibrator() cancels it.
            vibrator.vibrate(new long[]{0, 100, 0}, 0);
        }
        // key must be 0, 1 or 2, the size of touchDownTimer.
        touchDownTimer[key] = TOUCH_EFFECT_TIME_MAX;
        if (KKTapGame.touchSoundEnabled) {
            // Plays once at volume 0.2 on both channels, priority 1, no loop, normal rate.
            soundPool.play(soundID, 0.2f, 0.2f, 1, 0, 1f);
        }
    }

    public void releaseButton(int key) {
        // touch release vibrate
        endVibrator();
        // One below the maximum, so draw() starts counting this lane down to zero.
        touchDownTimer[key] = TOUCH_EFFECT_TIME_MAX - 1;
    }

}
