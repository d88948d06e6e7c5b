/*
 * Draws short animated explosion sprites over the tap buttons with OpenGL ES 1.0 fixed-function
 * calls. The constructor builds one shared quad and loads two 20-frame texture sequences from the
 * assets, so it must run on the GL thread with a current context. add queues an explosion with a
 * full 30-frame counter. Each draw call renders every queued explosion, counts it down and drops
 * it at zero, then restarts LONG_TAP explosions whose tap is still held. Renderer creates it in
 * onSurfaceChanged and calls draw once per frame.
 */
package com.brivalor.ui.tapgame.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.brivalor.library.object.tapgame.GameTap;
import com.brivalor.ui.tapgame.KKTapGame;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ExplosionEffect {
    /**
     * Values compared with Explosion.type; only GREAT adds a second overlay layer, and only
     * LONG_TAP is kept alive by a held tap.
     */
    public static class EffectType {
        public static int GREAT         = 0;
        public static int GOOD          = 1;
        public static int LONG_TAP      = 2;
    }

    /**
     * One live effect; key is the track index that sets horizontal placement, and timeCounter is
     * the number of frames left.
     */
    private class Explosion {
        public int key;
        public int type;
        public int timeCounter;
    }

    /**
     * Lifetime in frames, and also the divisor that maps the counter onto the 20 texture frames.
     */
    private final int           EXPLOSION_EFFECT_TIME_MAX = 30;
    private final FloatBuffer   vertexBuffer;
    private final FloatBuffer   textureVertexBuffer;
    /**
     * texture[i][0] holds the GL name for frame i; each inner array has length 1 because
     * glGenTextures writes into an array.
     */
    private final int           texture[][];
    private final int           textureGreat[][];

    private final ArrayList<Explosion> explosions = new ArrayList<Explosion>();

    public ExplosionEffect(Context context, GL10 gl) {
        // Buffers to be passed to gl*Pointer() functions
        // must be direct, i.e., they must be placed on the
        // native heap where the garbage collector cannot
        // move them.
        //
        // Buffers with multi-byte datatypes (e.g., short, int, float)
        // must have their byte order set to native order

        float[] vertices = {
                -0.5f, -0.5f * KKTapGame.screenRatio,
                -0.5f, 0.5f * KKTapGame.screenRatio,
                0.5f, -0.5f * KKTapGame.screenRatio,
                0.5f, 0.5f * KKTapGame.screenRatio
        };

        // The quad is wound for a triangle strip (bottom-left, top-left, bottom-right, top-right),
        // and y is scaled by screenRatio (width/height) so the quad is square in pixels; 4 bytes
        // per float.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertices);
        // Rewinding to 0 makes glVertexPointer read from the first vertex.
        vertexBuffer.position(0);

        float[] textureVertices = {
                0.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 1.0f,
                1.0f, 0.0f
        };

        // The t coordinate is 1 at the bottom vertices because texImage2D uploads bitmap row 0 as
        // t=0, which keeps the image upright.
        vbb = ByteBuffer.allocateDirect(textureVertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        textureVertexBuffer = vbb.asFloatBuffer();
        textureVertexBuffer.put(textureVertices);
        textureVertexBuffer.position(0);

        texture = new int[20][1];
        textureGreat = new int[20][1];


        try {
            int i = 0;
            // Both loops sit inside one try, so a missing asset stops all later loads and those
            // entries keep the value 0.
            for(i = 0; i < 20; i++) {
                InputStream stream = context.getAssets().open("tapgame/explosion_" + i + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                gl.glGenTextures(1, texture[i], 0); // Create Texture
                gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[i][0]);

                // Set texture parameters
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);

                // GL keeps its own copy of the pixels after upload, which is why the bitmap can be
                // recycled right away.
                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0); // Load the texture into OpenGL
                bitmap.recycle();
            }
            for(i = 0; i < 20; i++) {
                InputStream stream = context.getAssets().open("tapgame/explosion_great_" + i + ".png");
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                gl.glGenTextures(1, textureGreat[i], 0); // Create Texture
                gl.glBindTexture(GL10.GL_TEXTURE_2D, textureGreat[i][0]);

                // Set texture parameters
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
                gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);

                GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0); // Load the texture into OpenGL
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Explosions for the same key are not merged; each add draws its own stacked quad.
     */
    public void add(int key, int type) {
        final Explosion explosion = new Explosion();

        explosion.key = key;
        explosion.timeCounter = EXPLOSION_EFFECT_TIME_MAX;
        explosion.type = type;

        explosions.add(explosion);
    }

    public void draw(GL10 gl) {
        for (int i = 0; i < explosions.size(); i++) {
            // The frame index is (int)(19 - counter/30*19): counter 30 gives 0, counter 15 gives
            // 9, and counter 1 gives 18.
            final Explosion explosion = explosions.get(i);
            // Frame index advances from 0 to 19 as the counter runs down
            gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[(int)(19 - (explosion.timeCounter / (float)EXPLOSION_EFFECT_TIME_MAX) * 19.0f)][0]);
            drawTexture(gl, explosion.key);
            // GREAT draws the matching frame of the great sequence on top of the base frame, at
            // the same position.
            if(explosion.type == EffectType.GREAT) {
                gl.glBindTexture(GL10.GL_TEXTURE_2D,
                        textureGreat[(int)(19 - (explosion.timeCounter / (float)EXPLOSION_EFFECT_TIME_MAX) * 19.0f)][0]);
                drawTexture(gl, explosion.key);
            }

            // The counter drops after drawing, so a new explosion shows its counter-30 frame
            // first.
            explosion.timeCounter--;
            if(explosion.timeCounter > 0) {
                explosions.set(i, explosion);
            }
            else {
                // Stepping i back keeps the element that shifts into slot i from being skipped.
                explosions.remove(i);
                i--;
            }
        }

        // Keep long-tap explosions alive while their tap is held (status 5)
        for(GameTap tap : KKTapGame.currentGame.taps) {
            if(tap.status == 5) {
                for (int i = 0; i < explosions.size(); i++) {
                    final Explosion explosion = explosions.get(i);
                    // This check runs after the decrement, so a held long tap draws counters 30
                    // down to 24 and is reset when the counter reaches 23. The animation then
                    // loops over frames 0 to 3.
                    if(explosion.key == tap.key &&
                            explosion.type == EffectType.LONG_TAP &&
                            explosion.timeCounter < EXPLOSION_EFFECT_TIME_MAX - 6) {
                        explosion.timeCounter = EXPLOSION_EFFECT_TIME_MAX;
                    }
                }
            }
        }
    }

    /**
     * The vertex and texcoord pointers are set on every call because they are global GL state.
     * Push and pop stop the translation from building up in the modelview. With 2 tracks, x is
     * -0.41667 or 0.41667. With any count other than 1 or 2, x is -0.63889, 0 or 0.63889.
     */
    private void drawTexture(GL10 gl, int key) {
        gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureVertexBuffer);

        gl.glPushMatrix();
        if(KKTapGame.gameTrackCount == 1) {
            gl.glTranslatef(0.00000f, -0.51563f, 0.0f);
        }
        else if(KKTapGame.gameTrackCount == 2) {
            gl.glTranslatef(-0.41667f + key * 0.83334f, -0.51563f, 0.0f);
        }
        else {
            gl.glTranslatef(-0.63889f + key * 0.63889f, -0.51563f, 0.0f);
        }
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
        gl.glPopMatrix();
    }
}
