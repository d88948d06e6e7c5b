/*
 * Drives the tap game's OpenGL frame loop. onSurfaceCreated sets global GL state. onSurfaceChanged
 * stores screen size and scale in KKTapGame statics, then creates the drawable components, which
 * read those values and need a live GL context. onDrawFrame limits the rate to about 100 fps,
 * draws the components back to front, checks taps for misses and for holds past their end, and
 * ends the game once playback is 1500 past the track length. GameSurfaceView reaches the touch
 * effect through the public component fields.
 */
package com.brivalor.ui.tapgame.renderer;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.activity.tapgame.GameActivity;
import com.brivalor.ui.tapgame.KKTapGame;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Renderer implements GLSurfaceView.Renderer {
    private final Context mContext;

    public ComboCount comboCount;
    private Background background;
    public Feedback feedback;
    public TapButton buttonTap;
    public TouchEffect touchEffect;
    public ExplosionEffect explosionEffect;

    private long startTime;
    private long endTime;

    public Renderer(Context context) {
        mContext = context;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Calculate FPS and cap the frame rate
        try {
            // deltaT runs from the previous frame's post-sleep start to now. If it is 4 ms, the
            // thread sleeps 6 ms. On the first frame startTime is 0, so fps comes out near 0 and
            // there is no sleep.
            endTime = System.currentTimeMillis();
            final long deltaT = endTime - startTime;
            KKTapGame.fps = 1000.0f / deltaT;
            if(deltaT < (1000 / 100)) {
                Thread.sleep((1000 / 100) - deltaT);
            }
            startTime = System.currentTimeMillis();
        }
        catch (Exception e) {
        }
        
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);        
        
        // Every component passes vertex and texcoord pointers, so both arrays are enabled here for
        // the whole frame and disabled after drawing.
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        gl.glFrontFace(GL10.GL_CW);        
        
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        
        // The background uses standard alpha blending. Layers drawn later land on top of earlier
        // ones.
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
        background.draw(gl);
        
        // With GL_ONE as the source factor, the remaining layers add their color without scaling
        // it by alpha.
        gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        touchEffect.draw(gl);
        buttonTap.draw(gl);
        comboCount.draw(gl);
        explosionEffect.draw(gl);
        feedback.draw(gl);

        long position = BrivaLorService.player.getCurrentPosition();

        // Untouched taps (status -1) past the window are missed; held taps (status 5) past their end are released
        for(int i = 0; i < KKTapGame.currentGame.taps.length; i++) {
            // A tap still in status -1 more than 200 behind the playback position is reported as a
            // miss.
            if(KKTapGame.currentGame.taps[i].st < (position - 200) &&
                    KKTapGame.currentGame.taps[i].status == -1) {
                KKTapGame.scoreCalculator.miss(i);
            }
            if(KKTapGame.currentGame.taps[i].status == 5 &&
                    KKTapGame.currentGame.taps[i].et < position) {
                // The release is reported at the tap's own end time rather than the current
                // position.
                KKTapGame.scoreCalculator.calculatePointerUp(KKTapGame.currentGame.taps[i].et, KKTapGame.currentGame.taps[i].key);
            }
        }

        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

        // Past length + 1500, vibration stops and the activity is told the game has ended.
        if(position > (KKTapGame.currentGame.length + 1500)) {
            touchEffect.endVibrator();
            GameActivity.self.gameEnded();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Log.d("screen", String.valueOf(width) + " / " + String.valueOf(height));
        // calKeyPressed and the component constructors read these statics; for 720x1280,
        // screenRatio is 0.5625.
        KKTapGame.screenWidth = width;
        KKTapGame.screenHeight = height;
        KKTapGame.screenRatio = (float)width / (float)height;

        // The scales are relative to a 720x1280 layout, so 1080x1920 gives 1.5 for x, y and the
        // average.
        KKTapGame.screenxScale = width / 720.0f;
        KKTapGame.screenyScale = height / 1280.0f;
        KKTapGame.screenScale = (KKTapGame.screenxScale + KKTapGame.screenyScale) / 2.0f;

        gl.glViewport(0, 0, width, height);

        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();

        // The components are rebuilt, and their textures reloaded, on every surface change. This
        // must follow the statics because the constructors read screenRatio.
        comboCount = new ComboCount(mContext, gl);
        background = new Background(mContext, gl);
        feedback = new Feedback(mContext, gl);
        buttonTap = new TapButton(mContext, gl);
        touchEffect = new TouchEffect(mContext, gl);
        explosionEffect = new ExplosionEffect(mContext, gl);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Blending and 2D texturing stay enabled for every draw; the clear color is black.
        gl.glEnable(GL10.GL_BLEND);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glClearColor(0, 0, 0, 0.5f);
    }
}
