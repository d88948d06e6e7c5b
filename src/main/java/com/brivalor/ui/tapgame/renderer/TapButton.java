/*
 * Draws the falling notes of the tap game with OpenGL ES 1.x: the constructor builds one quad, a
 * texture-coordinate buffer and four textures on the GL thread, and draw() places every tap of
 * KKTapGame.currentGame each frame from the player position. Short taps (type 0) are one textured
 * quad; long taps (type 1) are a stretched body quad capped by a top and a bottom quad. Per-tap
 * long-tap state lives in two arrays indexed like currentGame.taps, which resetLongTapStatus()
 * returns to the -1 sentinel so the next draw() recomputes it. Both arrays are sized when the
 * object is built, so they fit only the taps of the game current at that time.
 */
package com.brivalor.ui.tapgame.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.tapgame.KKTapGame;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class TapButton {

    /**
     * Each array holds the single texture name filled in by glGenTextures in the constructor.
     */
    private int[] shortTapTexture;
    private int[] longTapTopTexture;
    private int[] longTapBodyTexture;
    private int[] longTapBottomTexture;
    /**
     * All four vertex buffer fields end up pointing at this one buffer object, so the caps, the
     * body and the short tap share the same quad shape.
     */
    private final FloatBuffer shortTapVertexBuffer;
    private final FloatBuffer longTapTopVertexBuffer;
    private final FloatBuffer longTapBodyVertexBuffer;
    private final FloatBuffer longTapBottomVertexBuffer;
    private final FloatBuffer textureVertexBuffer;

    /**
     * Per-tap vertical scale of the long-tap body; -1.0f marks a value that must be recomputed on
     * the next draw.
     */
    private final float[] longTapTextureScale;
    /**
     * Per-tap time used for the lower end of a long tap, in the same units as the tap st/et
     * values; -1 until draw() first sets it.
     */
    private final long[] longTapBottomPressedTime;  // tap para vars

    public TapButton(Context context, GL10 gl) {
        // 0: left-bottom, 1: left-top, 2: right-bottom, 3: right-top
        float[] verticesValue = {
            -0.18f, -0.18f * KKTapGame.screenRatio,
            -0.18f, 0.18f * KKTapGame.screenRatio,
            0.18f, -0.18f * KKTapGame.screenRatio,
            0.18f, 0.18f * KKTapGame.screenRatio
        };

        // short tap vertex buffer
        ByteBuffer vertexByteBuffer = ByteBuffer.allocateDirect(4 * verticesValue.length);
        // Direct buffers in native byte order are what the GL pointer calls read; the quad is 0.36
        // wide and 0.36 * screenRatio tall, centred on the origin.
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        shortTapVertexBuffer = vertexByteBuffer.asFloatBuffer();
        shortTapVertexBuffer.put(verticesValue);
        shortTapVertexBuffer.position(0);
        longTapTopVertexBuffer = shortTapVertexBuffer;
        longTapBodyVertexBuffer = shortTapVertexBuffer;
        longTapBottomVertexBuffer = shortTapVertexBuffer;

        // texture vertex buffer
        vertexByteBuffer = ByteBuffer.allocateDirect(4 * 8);
        vertexByteBuffer.order(ByteOrder.nativeOrder());
        textureVertexBuffer = vertexByteBuffer.asFloatBuffer();
        // The V coordinate is flipped (bottom vertex gets 1, top gets 0) so the bitmap appears
        // upright with the vertex order left-bottom, left-top, right-bottom, right-top.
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
            // long tap bottom
            longTapBottomTexture = new int[1];
            // Each texture is generated, bound, given filters and uploaded before its bitmap is
            // recycled; the bitmap must stay alive until texImage2D has copied it.
            InputStream in = context.getAssets().open("tapgame/long_tap_bottom.png");
            Bitmap textureBitmap = BitmapFactory.decodeStream(in);
            in.close();
            gl.glGenTextures(1, longTapBottomTexture, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, longTapBottomTexture[0]);
            // The three long-tap pieces use nearest filtering, while the short tap below uses
            // linear filtering.
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_NEAREST);
            android.opengl.GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, textureBitmap, 0);
            textureBitmap.recycle();
            // long tap body
            longTapBodyTexture = new int[1];
            in = context.getAssets().open("tapgame/long_tap_body.png");
            textureBitmap = BitmapFactory.decodeStream(in);
            in.close();
            gl.glGenTextures(1, longTapBodyTexture, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, longTapBodyTexture[0]);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_NEAREST);
            android.opengl.GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, textureBitmap, 0);
            textureBitmap.recycle();
            // long tap top
            longTapTopTexture = new int[1];
            in = context.getAssets().open("tapgame/long_tap_top.png");
            textureBitmap = BitmapFactory.decodeStream(in);
            in.close();
            gl.glGenTextures(1, longTapTopTexture, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, longTapTopTexture[0]);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                GL10.GL_NEAREST);
            android.opengl.GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, textureBitmap, 0);
            textureBitmap.recycle();

            // short tap
            shortTapTexture = new int[1];
            in = context.getAssets().open("tapgame/tap_button.png");
            textureBitmap = BitmapFactory.decodeStream(in);
            in.close();
            gl.glGenTextures(1, shortTapTexture, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, shortTapTexture[0]);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            android.opengl.GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, textureBitmap, 0);
            textureBitmap.recycle();

        } catch (IOException e) {
            // An IOException is printed and construction goes on, so any texture after the failing
            // asset keeps no GL name.
            e.printStackTrace();
        }

        longTapTextureScale = new float[KKTapGame.currentGame.taps.length];  // 用來計算壓縮比例
        longTapBottomPressedTime = new long[KKTapGame.currentGame.taps.length];  // 儲存長按鍵壓到底部按鍵之時間
        // Fills both arrays with -1 so the first draw() treats every long tap as not yet measured.
        resetLongTapStatus();
    }

    public void draw(GL10 gl) {
        // 初始化位置
        float xPos = 0;
        float fromPos = 0;
        float toPos = 0;

        // nowTime is compared directly with st, et and fallTime, so all of them must share one
        // time unit.
        long nowTime = BrivaLorService.player.getCurrentPosition();
        // Lane x position: with 2 tracks key 0 gives -0.41667 and key 1 gives 0.41667; with 3
        // tracks keys 0, 1, 2 give -0.63889, 0 and 0.63889; with 1 track key is ignored.
        for (int i = 0; i < KKTapGame.currentGame.taps.length; i++) {
            // 確定畫面上的位置
            if (KKTapGame.gameTrackCount == 1) {
                xPos = 0;
            } else if (KKTapGame.gameTrackCount == 2) {
                xPos = -0.41667f + KKTapGame.currentGame.taps[i].key * 0.83334f;
            } else {
                xPos = -0.63889f + KKTapGame.currentGame.taps[i].key * 0.63889f;
            }
            // 按鈕繪圖
            if ((KKTapGame.currentGame.taps[i].et > (nowTime - 1000)
                    && KKTapGame.currentGame.taps[i].st < (KKTapGame.currentGame.fallTime + nowTime))
                    && (KKTapGame.currentGame.taps[i].status == -1
                    || KKTapGame.currentGame.taps[i].status == 4
                    || KKTapGame.currentGame.taps[i].status == 5)) {

                // Only taps overlapping the window from nowTime - 1000 to nowTime + fallTime with
                // status -1, 4 or 5 get here. A time t maps to y = (t - nowTime) / fallTime * 1.5
                // - 0.51563, so t = nowTime lands on the hit line at -0.51563; with fallTime 2000
                // and t = nowTime + 1000, y = 0.75 - 0.51563 = 0.23437.
                if (KKTapGame.currentGame.taps[i].type == 1) {
                    // 繪製長按
                    // 確定實際繪製位置
                    fromPos = (float) (KKTapGame.currentGame.taps[i].et - nowTime)
                        / (float) KKTapGame.currentGame.fallTime * 1.5f + (-0.51563f);
                    // Status 5 pins the lower end to the current time (the hit line), status -1
                    // uses the tap start, and status 4 leaves the last stored time, freezing the
                    // lower end where it was.
                    if (KKTapGame.currentGame.taps[i].status == 5) {
                        longTapBottomPressedTime[i] = nowTime;
                    }
                    if (KKTapGame.currentGame.taps[i].status == -1) {
                        longTapBottomPressedTime[i] = KKTapGame.currentGame.taps[i].st;
                    }
                    toPos = (float) (longTapBottomPressedTime[i] - nowTime)
                        / (float) KKTapGame.currentGame.fallTime
                        * 1.5f + (-0.51563f);
                    // 確定壓縮比例
                    if (KKTapGame.currentGame.taps[i].status == 5 || longTapTextureScale[i] == -1.0f) {
                        // The quad is 0.36 * screenRatio tall, so the body covers the span minus
                        // one quad height, half a cap at each end; a span of 1.08 * screenRatio
                        // gives 1.08 / 0.36 - 1 = 2. Outside status 5 the value is computed once
                        // and then kept.
                        longTapTextureScale[i] = (fromPos - toPos) / 0.36f
                            / KKTapGame.screenRatio - 1.0f;
                    }
                    // A span no taller than one quad gives a scale of zero or less, and the whole
                    // long tap, caps included, is skipped.
                    if (longTapTextureScale[i] > 0) {
                        gl.glBindTexture(GL10.GL_TEXTURE_2D, longTapBodyTexture[0]);
                        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, longTapBodyVertexBuffer);
                        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureVertexBuffer);
                        // Push and pop keep each piece's translation from piling onto the next one
                        // and onto the caller's matrix.
                        gl.glPushMatrix();
                        // The body is centred halfway between the two ends and scaled only
                        // vertically.
                        gl.glTranslatef(xPos, (fromPos + toPos) / 2.0f, 0.0f);
                        gl.glScalef(1.0f, longTapTextureScale[i], 1.0f);
                        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                        gl.glPopMatrix();

                        // The caps are drawn after the body so they cover its ends, the top at the
                        // et position and the bottom at the toPos position.
                        gl.glBindTexture(GL10.GL_TEXTURE_2D, longTapTopTexture[0]);
                        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, longTapTopVertexBuffer);
                        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureVertexBuffer);
                        gl.glPushMatrix();
                        gl.glTranslatef(xPos, fromPos, 0.0f);
                        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                        gl.glPopMatrix();

                        gl.glBindTexture(GL10.GL_TEXTURE_2D, longTapBottomTexture[0]);
                        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, longTapBottomVertexBuffer);
                        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureVertexBuffer);
                        gl.glPushMatrix();
                        gl.glTranslatef(xPos, toPos, 0.0f);
                        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                        gl.glPopMatrix();
                    }

                } else if (KKTapGame.currentGame.taps[i].type == 0) {
                    // 繪製短按
                    gl.glBindTexture(GL10.GL_TEXTURE_2D, shortTapTexture[0]);
                    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, shortTapVertexBuffer);
                    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureVertexBuffer);
                    gl.glPushMatrix();
                    // A short tap falls while its start is ahead of nowTime, holds on the hit line
                    // for 200 time units, then keeps falling below it.
                    if (KKTapGame.currentGame.taps[i].st > nowTime) {
                        gl.glTranslatef(xPos,
                            (float) (KKTapGame.currentGame.taps[i].st - nowTime)
                                / (float) KKTapGame.currentGame.fallTime
                                * 1.5f + (-0.51563f),
                            0.0f);
                    } else if (KKTapGame.currentGame.taps[i].st <= nowTime
                        && KKTapGame.currentGame.taps[i].st >= (nowTime - 200)) {
                        gl.glTranslatef(xPos, (-0.51563f), 0.0f);
                    } else if (KKTapGame.currentGame.taps[i].st < (nowTime - 200)) {
                        // Subtracting the 200 hold time lets the tap move on from the hit line;
                        // with fallTime 2000 and st = nowTime - 500, y = -300 / 2000 * 1.5 -
                        // 0.51563 = -0.74063.
                        gl.glTranslatef(xPos,
                            (float) (KKTapGame.currentGame.taps[i].st - nowTime + 200)
                                / (float) KKTapGame.currentGame.fallTime
                                * 1.5f + (-0.51563f),
                            0.0f);
                    }
                    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                    gl.glPopMatrix();
                }
            }
        }
    }

    /**
     * Restores the -1 sentinels so long taps recompute their lower end and body scale on the next
     * draw(); it indexes only up to taps.length of the current game.
     */
    public void resetLongTapStatus() {
        for (int i = 0; i < KKTapGame.currentGame.taps.length; i++) {
            longTapTextureScale[i] = -1.0f;
            longTapBottomPressedTime[i] = -1;
        }
    }
}
