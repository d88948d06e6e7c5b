/*
 * Shows the current combo as a number above the word combo, popping in whenever the combo reaches
 * five or more. resetComboTimeCount, called by the score calculator, starts a 25-frame display,
 * and draw lowers that counter each frame. The digits are drawn onto a 512x512 bitmap and reloaded
 * as a GL texture only when the combo value changes. The result is drawn on a fixed quad sized by
 * screen ratio.
 */
package com.brivalor.ui.tapgame.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLUtils;

import com.brivalor.ui.tapgame.KKTapGame;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ComboCount {
	private final FloatBuffer vertexBuffer;
	private final FloatBuffer textureVertexBuffer;
	private final int[] texture;
	private final Bitmap[] numberBitmap;
	private Bitmap comboBitmap;
	private final int BECOME_BIGGER_TIME_MAX = 5;
	private final float SHAKE_SCALE_MAX = 0.5f;
	private final int TIME_COUNT_MAX = 20;
	private int timeCounter = 0;
	/**
	 * -1 never equals a real combo, so the first visible frame always builds the texture.
	 */
	private int currentCombo = -1;
	private final Bitmap bitmap;

	public ComboCount(Context context, GL10 gl) {
		// The quad spans x from -0.7 to 0.7 and y from -0.6 to 0.8 times screenRatio.
		float[] vertex = { -0.7f, -0.6f * KKTapGame.screenRatio, -0.7f,
				0.8f * KKTapGame.screenRatio, 0.7f, -0.6f * KKTapGame.screenRatio,
				0.7f, 0.8f * KKTapGame.screenRatio };
		ByteBuffer byteBuffer = ByteBuffer.allocateDirect(32);
		byteBuffer.order(ByteOrder.nativeOrder());
		vertexBuffer = byteBuffer.asFloatBuffer();
		vertexBuffer.put(vertex);
		vertexBuffer.position(0);

		byteBuffer = ByteBuffer.allocateDirect(32);
		byteBuffer.order(ByteOrder.nativeOrder());
		textureVertexBuffer = byteBuffer.asFloatBuffer();
		float[] temp = new float[] { 0, 1, 0, 0, 1, 1, 1, 0 };
		textureVertexBuffer.put(temp);
		textureVertexBuffer.position(0);

		numberBitmap = new Bitmap[10];
		try {
			for (int i = 0; i < 10; i++)
				numberBitmap[i] = decodeAsset(context, "tapgame/" + i + ".png");
			comboBitmap = decodeAsset(context, "tapgame/combo.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		texture = new int[1];
		bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);

	}

	public void draw(GL10 gl) {
		// Draws only while the counter runs and the combo is at least 5, so a broken combo hides
		// the label at once.
		if (timeCounter > 0
				&& KKTapGame.scoreCalculator.comboCount >= 5) {
			if(currentCombo != KKTapGame.scoreCalculator.comboCount){
				currentCombo = KKTapGame.scoreCalculator.comboCount;
				int hundreds, tens, ones;
				Canvas canvas = new Canvas(bitmap);
				bitmap.eraseColor(0);

				int length = String.valueOf(KKTapGame.scoreCalculator.comboCount)
						.length();
				// Each digit is 145 pixels wide and the row is centred: one digit starts at x 183,
				// two at 111 and 257, three at 38, 184 and 330. A combo of four or more digits
				// draws no number, only the label.
				if (length == 1) {
					canvas.drawBitmap(
							numberBitmap[KKTapGame.scoreCalculator.comboCount],
							null, new Rect(183, 0, 328, 169), null);
				} else if (length == 2) {
					tens = KKTapGame.scoreCalculator.comboCount / 10;
					ones = KKTapGame.scoreCalculator.comboCount - tens * 10;
					canvas.drawBitmap(numberBitmap[tens], null,
							new Rect(111, 0, 256, 169), null);
					canvas.drawBitmap(numberBitmap[ones], null, new Rect(257, 0,
							402, 169), null);
				} else if (length == 3) {
					hundreds = KKTapGame.scoreCalculator.comboCount / 100;
					tens = (KKTapGame.scoreCalculator.comboCount - hundreds * 100) / 10;
					ones = KKTapGame.scoreCalculator.comboCount - hundreds * 100
							- tens * 10;
					canvas.drawBitmap(numberBitmap[hundreds], null, new Rect(
							38, 0, 183, 169), null);
					canvas.drawBitmap(numberBitmap[tens], null, new Rect(184, 0,
							329, 169), null);
					canvas.drawBitmap(numberBitmap[ones], null, new Rect(330, 0,
							475, 169), null);
				}
				canvas.drawBitmap(comboBitmap, null, new Rect(111, 180, 402,
						363), null);
				// Replaces the old texture instead of adding one per change; on the first build
				// the array still holds 0, which glDeleteTextures ignores.
				gl.glDeleteTextures(1, texture, 0);
				gl.glGenTextures(1, texture, 0);
				gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D,
						GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
				gl.glTexParameterf(GL10.GL_TEXTURE_2D,
						GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
			}
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
			gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureVertexBuffer);
			// Push and pop keep the upward shift and the scale from affecting later renderers.
			gl.glPushMatrix();
			float move = 0.25f;
			gl.glTranslatef(0, move, 0);
			float scale = 1.0f;
			// right after a reset the label grows from half size to full size
			if (timeCounter > TIME_COUNT_MAX) {
				// Over the first five frames the scale rises from 0.5: a counter of 25 gives 0.5,
				// 23 gives 0.7 and 21 gives 0.9, then 1.0 from 20 down.
				scale = 0.5f + SHAKE_SCALE_MAX * (TIME_COUNT_MAX + BECOME_BIGGER_TIME_MAX - timeCounter)
						/ BECOME_BIGGER_TIME_MAX;
			}
			gl.glScalef(scale, scale, 1);

			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			gl.glPopMatrix();
			timeCounter--;
		}
	}

	public void resetComboTimeCount() {
		timeCounter = TIME_COUNT_MAX + BECOME_BIGGER_TIME_MAX;
	}

	/**
	 * The stream is closed in finally even when decoding throws.
	 */
	private static Bitmap decodeAsset(Context context, String name) throws IOException {
		InputStream in = context.getAssets().open(name);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}
}
