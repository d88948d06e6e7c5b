/*
 * Presents a subclass's fragment sliding up over a background image and a mask; it is an abstract
 * base. A caller stores the image with setPendingBitmap before starting the activity. onCreate
 * shows the image at once and, if one is set, replaces it with a blurred version made in the
 * background. The entry animations start at the end of onCreate. finish() is overridden to play
 * the fade, slide-down and scale-out animations, and the activity really finishes only when the
 * scale-out ends; tapping the mask starts this sequence.
 */
package com.brivalor.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivalor.library.app.AppHelper;
import com.brivalor.library.utils.BitmapUtils;
import com.brivalor.library.utils.CoroutineAsyncTask;
import com.brivalor.ui.customUI.AppBaseActivity;
import com.tortenia.brivalor.android.AppResources;

public abstract class SlideUpActivity extends AppBaseActivity {

    /**
     * This field is static, so it is shared by every instance and must be set before the activity
     * is created. onCreate reads it, and nothing in this class clears it.
     */
    private static Bitmap pendingBitmap;
    private Bitmap blurredBitmap;
    private CoroutineAsyncTask<Void, Void, Void> bitmapTask = null;
    private View subFragmentView;
    private ImageView maskView;
    private ImageView adImage;
    private Animation scaleOutAnimation;
    private final Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Calls the base finish directly, bypassing this class's override so the exit sequence
            // does not start again. Passing 0, 0 suppresses the system exit transition, since the
            // custom one has just played.
            SlideUpActivity.super.finish();
            overridePendingTransition(0, 0);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };
    private final View.OnClickListener maskClickListener = (this::onMaskClick);

    private void loadBlurredBitmap() {
        // Blurs on a background thread, then swaps the sharp image for the blurred one. The cancel
        // check skips the swap once onDestroy has cancelled the task, so views are not touched
        // after destruction.
        bitmapTask =
            new CoroutineAsyncTask<Void, Void, Void>() {

                @Override
                public Void doInBackground(Void... params) {
                    blurredBitmap = BitmapUtils.blurBitmap(pendingBitmap, 10);
                    return null;
                }

                @Override
                public void onPostExecute(Void v) {
                    super.onPostExecute(v);
                    if (isCancelled()) {
                        return;
                    }
                    adImage.setImageBitmap(blurredBitmap);
                }
            };
        bitmapTask.execute();
    }

    private void onMaskClick(View v) {
        finish();
    }

    protected abstract Fragment createFragment();

    public static void setPendingBitmap(Bitmap bitmap) {
        pendingBitmap = bitmap;
    }

    /**
     * Plays the closing animations; the activity finishes once the scale-out animation ends.
     */
    @Override
    public void finish() {
        // The guard makes the exit run once. Before onCreate loads scaleOutAnimation nothing
        // happens, and once it has started, further calls are ignored. The activity ends only in
        // the listener, when the scale-out ends.
        if (scaleOutAnimation != null && scaleOutAnimation.hasStarted() == false) {
            maskView.startAnimation(AnimationUtils.loadAnimation(this, AppResources.anim.bounce_acvitity_mask_fade_out));
            subFragmentView.startAnimation(AnimationUtils.loadAnimation(this, AppResources.anim.bounce_activity_slide_out_down));
            scaleOutAnimation.setAnimationListener(animationListener);
            adImage.startAnimation(scaleOutAnimation);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state keeps the framework from restoring earlier
        // fragments, so the container always gets the fresh one from createFragment.
        super.onCreate(null);
        setContentView(AppResources.Layout2.activity_slide_up);

        adImage = (ImageView) findViewById(AppResources.Id.view_advertisement);
        subFragmentView = findViewById(AppResources.Id.sub_fragment);
        // setOnClickListener makes a view clickable even with a null listener, so taps on the
        // fragment area are consumed rather than passed through.
        subFragmentView.setOnClickListener(null);
        maskView = findViewById(AppResources.Id.view_mask);
        maskView.setOnClickListener(maskClickListener);

        adImage.setImageBitmap(pendingBitmap);

        if (pendingBitmap != null) {
            loadBlurredBitmap();
        }
        AppHelper.setAnimationType(0);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager
            .beginTransaction()
            .replace(AppResources.Id.sub_fragment, createFragment());
        // Because the fragment is on the back stack, a back press pops it before reaching the
        // activity. Executing pending transactions commits synchronously, so the fragment is in
        // place before the entry animations start.
        transaction.addToBackStack(null)
            .commit();
        fragmentManager.executePendingTransactions();

        // Loading this animation is what lets finish() run its exit sequence; until then finish()
        // does nothing.
        scaleOutAnimation = AnimationUtils.loadAnimation(this, AppResources.anim.bounce_activity_scale_out);
        subFragmentView.startAnimation(AnimationUtils.loadAnimation(this, AppResources.anim.bounce_activity_slide_in_up));
        maskView.startAnimation(AnimationUtils.loadAnimation(this, AppResources.anim.bounce_activity_mask_fade_in));
        adImage.startAnimation(AnimationUtils.loadAnimation(this, AppResources.anim.bounce_activity_scale_in));
    }

    @Override
    protected void onDestroy() {
        if (bitmapTask != null) {
            bitmapTask.cancel();
        }
        super.onDestroy();
    }
}
