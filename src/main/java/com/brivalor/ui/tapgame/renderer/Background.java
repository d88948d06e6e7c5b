/*
 * Draws a full-screen textured backdrop with a breathing-light overlay on top that pulses with the
 * beat of the current chart. Both textures are loaded into GL in the constructor, which needs the
 * live GL context. draw then redraws the same quad each frame and reads the music position to find
 * the phase within the beat.
 */
package com.brivalor.ui.tapgame.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.tapgame.KKTapGame;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Background {
	private final FloatBuffer backgroundVertexBuffer;
	private final FloatBuffer backgroundTextureVertexBuffer;
	private int[] backgroundTexture;
	private int[] breathingLightsTexture;
	float alpha = 1.0f;
	private int breathingStage = 0;

	public Background(Context context, GL10 gl) {
		// 32 bytes hold four 2D vertices forming a triangle strip over clip space from -1 to 1;
		// position(0) rewinds so GL reads from the first float.
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(32);
		byteBuffer.order(ByteOrder.nativeOrder());
		backgroundVertexBuffer = byteBuffer.asFloatBuffer();
		float temp[] = { -1f, -1f, -1f, 1f, 1f, -1f, 1f, 1f };
		backgroundVertexBuffer.put(temp);
		backgroundVertexBuffer.position(0);

		byteBuffer = ByteBuffer.allocateDirect(32);
		byteBuffer.order(ByteOrder.nativeOrder());
		backgroundTextureVertexBuffer = byteBuffer.asFloatBuffer();
		// Texture v runs from 0.7111 at the bottom edge to 0 at the top, so only that upper share
		// of the image is shown, right side up.
		temp = new float[] { 0, 0.7111f, 0, 0, 1, 0.7111f, 1, 0 };
		backgroundTextureVertexBuffer.put(temp);
		backgroundTextureVertexBuffer.position(0);
		try {
			Bitmap bitmap = null;

			breathingLightsTexture = new int[1];
			InputStream in = context.getAssets().open("tapgame/breathing_lights.png");
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			gl.glGenTextures(1, breathingLightsTexture, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, breathingLightsTexture[0]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);

			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();

			backgroundTexture = new int[1];
			in = context.getAssets().open("tapgame/background.png");
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			gl.glGenTextures(1, backgroundTexture, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, backgroundTexture[0]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);

			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			bitmap.recycle();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void draw(GL10 gl) {
		gl.glBindTexture(GL10.GL_TEXTURE_2D, backgroundTexture[0]);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, backgroundVertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, backgroundTextureVertexBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		float previousAlpha = alpha;
		long musicPosition = BrivaLorService.player.getCurrentPosition();

		if (musicPosition > KKTapGame.currentGame.beatStart) {

			// alpha is the fraction of the current beat that has elapsed: with a beat of 500 and
			// 1,250 ms past beatStart it is 250/500 = 0.5. A drop below the previous frame's value
			// marks a new beat and steps the stage from 0 to 3 and back to 0.
			alpha = (float) ((musicPosition - KKTapGame.currentGame.beatStart) % KKTapGame.currentGame.beat)
					/ KKTapGame.currentGame.beat;
			if (alpha < previousAlpha) {
				breathingStage++;
				if (breathingStage > 3)
					breathingStage = 0;
			}
		}

		// The overlay shows only in stages 2 and 3, fading in over one beat and out over the next,
		// so one full pulse spans four beats.
		if (breathingStage >= 2) {

			if (breathingStage == 2) {
				gl.glColor4f(1, 1, 1, alpha);
				gl.glBindTexture(GL10.GL_TEXTURE_2D,
						breathingLightsTexture[0]);
			} else if (breathingStage == 3) {
				gl.glColor4f(1, 1, 1, 1.0f - alpha);
				gl.glBindTexture(GL10.GL_TEXTURE_2D,
						breathingLightsTexture[0]);
			}
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, backgroundVertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0,
					backgroundTextureVertexBuffer);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

			// Restores opaque white so later draws are not tinted by the overlay's alpha.
			gl.glColor4f(1, 1, 1, 1);
		}

	}
}
