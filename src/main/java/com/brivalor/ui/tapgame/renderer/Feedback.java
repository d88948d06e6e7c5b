/*
 * Shows a judgment sprite (miss, bad, good or great) above each track for a short time after a tap
 * is scored. The constructor builds a quad and loads four textures from the assets, so it must run
 * on the GL thread. resetFeedbackTimeCount sets a track's type and restarts its 15-frame counter.
 * draw, called once per frame, binds the texture for each track's type and draws it while that
 * track's counter is above zero, decrementing the counter each time. Type and counter are kept in
 * parallel arrays indexed by track.
 */
package com.brivalor.ui.tapgame.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.brivalor.ui.tapgame.KKTapGame;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Feedback {
    /**
     * Values start at 1, so the initial type 0 matches no texture.
     */
    public static class FeedbackType {
        public static final int MISS     = 1;
        public static final int BAD      = 2;
        public static final int GOOD     = 3;
        public static final int GREAT    = 4;
    }

    /**
     * A fresh feedback is drawn for exactly 15 draw calls unless it is reset again. Renderer keeps
     * frames at least 10 ms apart, so that is at least 150 ms.
     */
    private final int           FEEDBACK_TIME_MAX = 15;
    private final FloatBuffer   vertexBuffer;
    private final FloatBuffer   textureVertexBuffer;
    /**
     * Each one-element array receives the GL texture name from glGenTextures. These fields are not
     * final because they are assigned inside the try.
     */
    private int                 missTexture[];
    private int                 badTexture[];
    private int                 goodTexture[];
    private int                 greatTexture[];

    /**
     * Parallel arrays indexed by track. Their length of 3 bounds both the key passed to
     * resetFeedbackTimeCount and gameTrackCount in draw.
     */
    private final int           feedbackType[];
    private final int           feedbackTimeCounter[];

    public Feedback(Context context, GL10 gl) {
        // Buffers to be passed to gl*Pointer() functions
        // must be direct, i.e., they must be placed on the
        // native heap where the garbage collector cannot
        // move them.
        //
        // Buffers with multi-byte datatypes (e.g., short, int, float)
        // must have their byte order set to native order

        float[] vertices = {
                -0.3f, -0.3f * KKTapGame.screenRatio,
                -0.3f, 0.3f * KKTapGame.screenRatio,
                0.3f, -0.3f * KKTapGame.screenRatio,
                0.3f, 0.3f * KKTapGame.screenRatio
        };

        // The half-size is 0.3, with y scaled by screenRatio so the sprite is square in pixels; 4
        // bytes per float.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        vertexBuffer = vbb.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);

        float[] textureVertices = {
                0.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 1.0f,
                1.0f, 0.0f
        };

        // The t coordinate is 1 at the bottom vertices, matching how texImage2D uploads bitmap
        // rows, so the image stays upright.
        vbb = ByteBuffer.allocateDirect(textureVertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        textureVertexBuffer = vbb.asFloatBuffer();
        textureVertexBuffer.put(textureVertices);
        textureVertexBuffer.position(0);

        try {
            // Bad Textures
            badTexture = new int[1];
            // The assets load in the order bad, good, great, miss. Each array is allocated just
            // before its asset is opened, so an IOException leaves the later arrays unassigned.
            InputStream in = context.getAssets().open("tapgame/bad.png");
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            gl.glGenTextures(1, badTexture, 0); // Create Texture
            gl.glBindTexture(GL10.GL_TEXTURE_2D, badTexture[0]);

            // Set texture parameters
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);

            // GL holds its own copy after upload, so the bitmap can be recycled at once.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0); // Load the texture into OpenGL
            bitmap.recycle();

            // Good Textures
            goodTexture = new int[1];
            in = context.getAssets().open("tapgame/good.png");
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            gl.glGenTextures(1, goodTexture, 0); // Create Texture
            gl.glBindTexture(GL10.GL_TEXTURE_2D, goodTexture[0]);

            // Set texture parameters
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);

            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0); // Load the texture into OpenGL
            bitmap.recycle();

            // Great Textures
            greatTexture = new int[1];
            in = context.getAssets().open("tapgame/great.png");
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            gl.glGenTextures(1, greatTexture, 0); // Create Texture
            gl.glBindTexture(GL10.GL_TEXTURE_2D, greatTexture[0]);

            // Set texture parameters
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);

            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0); // Load the texture into OpenGL
            bitmap.recycle();

            // Miss Textures
            missTexture = new int[1];
            in = context.getAssets().open("tapgame/miss.png");
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
            gl.glGenTextures(1, missTexture, 0); // Create Texture
            gl.glBindTexture(GL10.GL_TEXTURE_2D, missTexture[0]);

            // Set texture parameters
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);

            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0); // Load the texture into OpenGL
            bitmap.recycle();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Every track starts with type 0 and counter 0, so nothing is drawn until a reset.
        feedbackType = new int[3];
        feedbackTimeCounter = new int[3];
        for(int i = 0; i < 3; i++) {
            feedbackType[i] = 0;
            feedbackTimeCounter[i] = 0;
        }
    }

    public void draw(GL10 gl) {
        for(int key = 0; key < KKTapGame.gameTrackCount; key++) {
            // The texture is bound before the counter is checked. Type 0 binds nothing, so
            // whatever texture is already bound stays bound.
            if(feedbackType[key] == FeedbackType.GREAT) {
                gl.glBindTexture(GL10.GL_TEXTURE_2D, greatTexture[0]);
            }
            else if(feedbackType[key] == FeedbackType.GOOD) {
                gl.glBindTexture(GL10.GL_TEXTURE_2D, goodTexture[0]);
            }
            else if(feedbackType[key] == FeedbackType.BAD) {
                gl.glBindTexture(GL10.GL_TEXTURE_2D, badTexture[0]);
            }
            else if(feedbackType[key] == FeedbackType.MISS) {
                gl.glBindTexture(GL10.GL_TEXTURE_2D, missTexture[0]);
            }

            // Only tracks with a positive counter are drawn and counted down. The counter stops at
            // 0, and a stale type has no effect.
            if(feedbackTimeCounter[key] > 0) {
                gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
                gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureVertexBuffer);

                gl.glPushMatrix();
                if(KKTapGame.gameTrackCount == 1) {
                    // The y offset -0.26563 places feedback higher on screen than the explosions
                    // at -0.51563. The x layout per track count is the same as theirs.
                    gl.glTranslatef(0.00000f, -0.26563f, 0.0f);
                }
                else if(KKTapGame.gameTrackCount == 2) {
                    gl.glTranslatef(-0.41667f + key * 0.83334f, -0.26563f, 0.0f);
                }
                else {
                    gl.glTranslatef(-0.63889f + key * 0.63889f, -0.26563f, 0.0f);
                }
                gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
                gl.glPopMatrix();

                feedbackTimeCounter[key]--;
            }
        }
    }

    /**
     * key must be 0 to 2. A call replaces any feedback still showing on that track and restarts
     * its full 15-frame run.
     */
    public void resetFeedbackTimeCount(int key, int feedback) {
        feedbackType[key] = feedback;
        feedbackTimeCounter[key] = FEEDBACK_TIME_MAX;
    }
}
