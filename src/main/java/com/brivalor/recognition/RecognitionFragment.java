/*
 * Runs the music and humming recognition screen. It inflates the layout, wires a type radio group
 * and the record and cancel buttons, and builds one animator set of fading rings, rotating arcs
 * and a progress sweep. A RecognitionPresenter created in onCreate does the recognition and calls
 * back through the RecognitionView methods here, which swap label texts and show, hide or restart
 * the animation. onResume locks portrait and registers the presenter's player listener; onPause
 * calls updateUi(true), unregisters that listener and unlocks orientation, and onDestroy releases
 * the presenter. Recording starts only from the permission callback, and results open a
 * RecognitionResultFragment through MainActivity.
 */
package com.brivalor.recognition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.brivalor.recognition.customUI.ProgressView;
import com.brivalor.recognition.presenter.RecognitionPresenter;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.controller.PermissionController;
import com.brivalor.service.object.Track;
import com.brivalor.ui.activity.MainActivity;
import com.brivalor.ui.controller.ToolbarBuilder;
import com.brivalor.ui.fragment.base.BaseFragment;
import com.brivalor.ui.util.ThemeDecorator;
import com.tortenia.brivalor.android.AppResources;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.playback.listener.ListCallback;

public class RecognitionFragment extends BaseFragment implements RecognitionPresenter.RecognitionView {


    public static RecognitionFragment newInstance() {
        return new RecognitionFragment();
    }

    @Override
    protected String getScreenName() {
        return "Search Recognition";
    }

    private RadioGroup mTypeRadioGroup;
    private TextView mActionLabel;
    private TextView mStatusLabel;
    private RadioButton mMusicRadioButton;
    private RadioButton mHummingRadioButton;
    private View mRecordButton;
    private View mOuterCircleView;
    private View mOuterArcView;
    private View mInnerArcView;
    private ProgressView mProgressView;
    private View mCancelButton;
    private AnimatorSet mAnimatorSet;
    /**
     * Kept so the type listener can retitle the toolbar when the recognition mode changes.
     */
    private ToolbarBuilder mPresenterController;
    /**
     * Created in onCreate, which runs before onViewCreated, so it already exists when initToolbar
     * passes it as the toolbar callback.
     */
    private ThemeDecorator mPlayer;
    private RecognitionPresenter mPresenter;
    /**
     * Holds the three ring views that initViews collects, so startAnimations can give each the
     * same scale and fade. It is null until the first onViewCreated.
     */
    private List<View> mViewList = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTransitionView();
        mPlayer = new ThemeDecorator(requireActivity());
        mPresenter = new RecognitionPresenter();
        // From here on the presenter reports to this fragment through the RecognitionView methods.
        mPresenter.setView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.Layout2.fragment_music_recognition, container, false);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return createDefaultAnimation(1, enter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. The toolbar goes first because initViews ends by checking the music
        // button, which can fire mTypeCheckedListener, and that listener reads
        // mPresenterController. startAnimations goes last because it reads mViewList and
        // mProgressView, which initViews fills.
        setupToolbar(view);
        initViews(view);
        startAnimations();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter only once the fragment itself is destroyed, not when just the
        // view is destroyed.
        mPresenter.release();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Portrait lasts only while the screen is resumed; onPause sets the orientation back to
        // unspecified.
        lockOrientation();

        // Runs on each resume, once the buttons exist, so the two segments are re-measured with
        // current resources.
        adjustRadioButtonWidth();
        mPresenter.registerPlayerListener();

    }

    @Override
    public void updateTimer() {
        // Shows the tap-to-start prompt and makes sure the action label is visible again after
        // clearCache made it invisible.
        mActionLabel.setText(ResourceIds.StringIds.acrcloud_tap_to_start);
        mActionLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSearchError() {
        mStatusLabel.setText(ResourceIds.StringIds.acrcloud_recognition_failed);
    }

    @Override
    public void hideRecognizeAnimation() {
        // Shows the recognition type choice; resetHeader hides it again.
        mTypeRadioGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearSearchResult() {
        // Brings back the three rings that stopAnimation hid and restarts the set. mAnimatorSet is
        // assigned only in startAnimations, so this needs the view to exist.
        mOuterCircleView.setVisibility(View.VISIBLE);
        mOuterArcView.setVisibility(View.VISIBLE);
        mInnerArcView.setVisibility(View.VISIBLE);
        mAnimatorSet.start();
    }

    @Override
    public void hideLanriVexHint() {
        // The cancel button starts hidden in initViews and appears only through this call.
        mCancelButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshRecommendations() {
        mStatusLabel.setText(ResourceIds.StringIds.acrcloud_listening);
    }

    @Override
    public void showRecognizeButton() {
        mStatusLabel.setText(ResourceIds.StringIds.acrcloud_humming_tips);
    }

    @Override
    public void showRecognizeAnimation() {
        mStatusLabel.setText(ResourceIds.StringIds.acrcloud_music_tips);
    }

    @Override
    public void stopAnimation() {
        // Cancels first so the running rotation and progress animators stop. It then hides the
        // rings and sets progress to 0 so the next run starts from empty.
        cancelAnimation();
        mOuterCircleView.setVisibility(View.GONE);
        mOuterArcView.setVisibility(View.GONE);
        mInnerArcView.setVisibility(View.GONE);
        mProgressView.setProgress(0);
    }

    @Override
    public void hideErrorView() {
        mActionLabel.setText(ResourceIds.StringIds.acrcloud_tap_to_retry);
        mActionLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Only stops the animators; the rings keep their visibility.
     */
    @Override
    public void showLoading() {
        cancelAnimation();
    }

    @Override
    public void resetHeader() {
        mTypeRadioGroup.setVisibility(View.GONE);
    }

    @Override
    public void hideCover() {
        mCancelButton.setVisibility(View.GONE);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen goes through the same updateUi(true) call as the cancel button.
        mPresenter.updateUi(true);
        mPresenter.unregisterPlayerListener();
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void clearCache() {
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift.
        mActionLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showResults(ArrayList<Track> tracks, int label) {
        // requireActivity throws when the fragment is not attached. A result that arrives while
        // detached is therefore dropped.
        if (isAdded()) {
            HashMap<Track, Integer> map = new HashMap<>();
            // Only the first track gets the label. For example, tracks [A, B] with label 3 give
            // {A=3}, and an empty list gives an empty map.
            if (!tracks.isEmpty()) {
                map.put(tracks.get(0), label);
            }

            ((MainActivity) requireActivity()).
                    showFragment(RecognitionResultFragment.newInstance(tracks, mPresenter.getMode(), map));
        }
    }

    /**
     * Measures both radio buttons at their natural width and sets the narrower one's layout width
     * to match the wider. For example, music at 120 px and humming at 90 px set humming to 120.
     * When the widths are equal, the else branch sets music to the same width, so nothing changes.
     */
    private void adjustRadioButtonWidth() {
        Resources resources = requireContext().getResources();
        int heightInPixel = resources.getDimensionPixelSize(AppResources.DimenIds.recognition_radio_button_height);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mMusicRadioButton.measure(widthSpec, heightInPixel);
        mHummingRadioButton.measure(widthSpec, heightInPixel);
        if (mMusicRadioButton.getMeasuredWidth() > mHummingRadioButton.getMeasuredWidth()) {
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) mHummingRadioButton.getLayoutParams();
            params.width = mMusicRadioButton.getMeasuredWidth();
            mHummingRadioButton.setLayoutParams(params);
        } else {
            RadioGroup.LayoutParams params = (RadioGroup.LayoutParams) mMusicRadioButton.getLayoutParams();
            params.width = mHummingRadioButton.getMeasuredWidth();
            mMusicRadioButton.setLayoutParams(params);
        }
    }

    /**
     * Static accessors that the anonymous listeners below use to reach this fragment's presenter
     * and toolbar builder.
     */
    static RecognitionPresenter presenterOf(RecognitionFragment fragment) {
        return fragment.mPresenter;
    }

    static ToolbarBuilder toolbarBuilderOf(RecognitionFragment fragment) {
        return fragment.mPresenterController;
    }

    /**
     * The field initialisers run at construction, before onCreate. They read mPresenter only when
     * clicked, by which time it is set.
     */
    private final View.OnClickListener mRecordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps while a recognition is running are ignored, so a second recording is never
            // started on top of it.
            if (!presenterOf(RecognitionFragment.this).isRecognizing()) {
                // Here this is the anonymous listener, so its startRecognition runs only if the
                // permission callback invokes it.
                checkMicPermission(this::startRecognition);
            }
        }

        private void startRecognition() {
            presenterOf(RecognitionFragment.this).recognize();
        }
    };

    private final View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenterOf(RecognitionFragment.this).updateUi(true);
        }
    };

    private final RadioGroup.OnCheckedChangeListener mTypeCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // Any checked id other than the music button selects humming mode, including -1 when
            // the group is cleared.
            if (AppResources.Id.button_type_music == checkedId) {
                presenterOf(RecognitionFragment.this).startRecognitionMode();
                toolbarBuilderOf(RecognitionFragment.this).setTitleResource(ResourceIds.StringIds.acrcloud_music_recognition);
            } else {
                presenterOf(RecognitionFragment.this).startLanriVexMode();
                toolbarBuilderOf(RecognitionFragment.this).setTitleResource(ResourceIds.StringIds.acrcloud_humming_recognition);
            }
        }
    };


    /**
     * Safe to call before startAnimations has run, since the null check skips it; an idle set is
     * left as is.
     */
    private void cancelAnimation() {
        if (mAnimatorSet != null && mAnimatorSet.isRunning()) {
            mAnimatorSet.cancel();
        }
    }

    /**
     * Builds a linear alpha fade on target. startAnimations uses it for 0 to 1 over 200 ms.
     */
    private Animator createAlphaAnimator(View target, float fromAlpha, float toAlpha, long duration) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "alpha", fromAlpha, toAlpha);
        scaleXAnimator.setDuration(duration);
        scaleXAnimator.setInterpolator(new LinearInterpolator());
        return scaleXAnimator;
    }

    /**
     * Repeats forever. A null interpolator makes ObjectAnimator run linearly, so the arc turns at
     * a constant 360 degrees per 4000 ms, or 90 degrees a second.
     */
    private Animator createRotationAnimator(View target, float startAngle, float endAngle, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", startAngle, endAngle);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(null);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Scales X and Y over the same range and duration. It returns a mutable list so the caller can
     * add the alpha animator to the group.
     */
    private List<Animator> createScaleAnimators(View target, float fromScale, float toScale, long duration) {
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", fromScale, toScale);
        scaleXAnimator.setDuration(duration);
        scaleXAnimator.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", fromScale, toScale);
        scaleYAnimator.setDuration(duration);
        scaleYAnimator.setInterpolator(new LinearInterpolator());
        List<Animator> animators = new ArrayList<>();
        animators.add(scaleXAnimator);
        animators.add(scaleYAnimator);
        return animators;
    }

    private void initToolbar(View view) {
        // Uses the base class overload that takes a Toolbar to set the title, back handler and
        // theme callback. Clearing the menu then leaves this toolbar without action items.
        mPresenterController = initToolbar((Toolbar) view.findViewById(AppResources.Id.toolbar))
                .setTitleResource(ResourceIds.StringIds.acrcloud_recognition)
                .setBackClickListener(this::onBackClicked)
                .setCallback(mPlayer);

        mPresenterController.getMenu().clear();
    }

    private void setupToolbar(View view) {
        initToolbar(view);
    }

    private void initViews(View view) {
        // A new list on each view creation, so a recreated view does not add its rings to those of
        // the old view.
        mViewList = new ArrayList<>();
        mTypeRadioGroup = view.findViewById(AppResources.Id.button_recognition_type_radio_group);
        mTypeRadioGroup.setOnCheckedChangeListener(mTypeCheckedListener);

        mActionLabel = view.findViewById(AppResources.Id.label_action);
        mStatusLabel = view.findViewById(AppResources.Id.label_status);

        mMusicRadioButton = view.findViewById(AppResources.Id.button_type_music);
        mHummingRadioButton = view.findViewById(AppResources.Id.button_type_humming);
        mRecordButton = view.findViewById(AppResources.Id.button_record);

        mOuterCircleView = view.findViewById(AppResources.Id.view_outer_circle);
        mViewList.add(mOuterCircleView);

        mOuterArcView = view.findViewById(AppResources.Id.view_outer_arc);
        mViewList.add(mOuterArcView);

        mInnerArcView = view.findViewById(AppResources.Id.view_inner_arc);
        mViewList.add(mInnerArcView);

        mProgressView = view.findViewById(AppResources.Id.view_progress);
        // The same presenter value serves as the progress maximum here and as both the target and
        // the duration in startAnimations. A value of N therefore fills the bar over N
        // milliseconds.
        mProgressView.setMaxProgress(mPresenter.getRecognizerState());
        mRecordButton.setOnClickListener(mRecordClickListener);

        mCancelButton = view.findViewById(AppResources.Id.button_cancel);
        // Hidden until hideLanriVexHint shows it.
        mCancelButton.setVisibility(View.GONE);
        mCancelButton.setOnClickListener(mCancelClickListener);
        // Checked after the listener is attached, so the default music selection can reach the
        // presenter and toolbar.
        mTypeRadioGroup.check(AppResources.Id.button_type_music);
    }

    private void startAnimations() {
        mAnimatorSet = new AnimatorSet();
        // Each ring gets a scale from 0.5 to 1 and a fade from 0 to 1 over 200 ms. Every
        // playTogether call adds to the same set, so all nine animators start together with the
        // rotations and progress added below.
        for (int i = 0; i < mViewList.size(); i++) {
            View item = mViewList.get(i);
            final List<Animator> scaleAnimators = createScaleAnimators(item, 0.5f, 1f, 200);
            final Animator alphaAnimator = createAlphaAnimator(item, 0, 1f, 200);
            scaleAnimators.add(alphaAnimator);
            mAnimatorSet.playTogether(scaleAnimators);
        }
        List<Animator> animators = new ArrayList<>();

        final Animator outerArcAnimator = createRotationAnimator(mOuterArcView, 0, 360, 4000);
        animators.add(outerArcAnimator);
        // Runs from 360 to 0, so the inner arc turns against the outer one at the same speed.
        final Animator innerArcAnimator = createRotationAnimator(mInnerArcView, 360, 0, 4000);
        animators.add(innerArcAnimator);

        // With a single value, ObjectAnimator reads the current progress when it starts and
        // animates from there to the target.
        ObjectAnimator animation = ObjectAnimator.ofInt(mProgressView, "progress", mPresenter.getRecognizerState());
        animation.setInterpolator(new LinearInterpolator());
        // The duration in milliseconds equals the target, so progress rises by one unit per
        // millisecond. For example, 10000 takes 10 seconds.
        animation.setDuration(mPresenter.getRecognizerState());
        animators.add(animation);

        mAnimatorSet.playTogether(animators);
    }

    private void onBackClicked(View view) {
        requireActivity().onBackPressed();
    }

    /**
     * The suppression covers setting a fixed portrait orientation from code.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void lockOrientation() {
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Requests record-audio permission, with the denied title and message strings for the
     * controller's dialog. action runs only when the controller calls onLoading; onListUpdated
     * does nothing.
     */
    public void checkMicPermission(Runnable action) {
        PermissionController.INSTANCE.requestRecordAudioWithDialog(requireActivity(),
                getString(ResourceIds.StringIds.alert_permission_mic_denied_title),
                getString(ResourceIds.StringIds.alert_permission_mic_denied_acr_message),
                new ListCallback() {
                    @Override
                    public void onListUpdated(ArrayList<String> list) {

                    }

                    @Override
                    public void onLoading() {
                        action.run();
                    }
                });
    }

}
