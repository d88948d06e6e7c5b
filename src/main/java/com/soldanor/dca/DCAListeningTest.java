package com.soldanor.dca;

import android.content.Context;

import com.soldanor.dca.interfaces.IDCAListeningTest;
import com.soldanor.dca.logging.DCALogger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @see IDCAListeningTest
 *      <p>
 *      Typical usage example:
 *      <p>
 *      IDCAListeningTest test = DCAListeningTest.createNewTest(); <br>
 *      test.setStepIndex(context, 0); <br>
 *      test.playAudio(context); <br>
 *      test.setStepResultProgression(100/2); <br>
 *      test.setStepIndex(context, 1); <br>
 *      test.playAudio(context); <br>
 *      test.setStepResultProgression(0); <br>
 *      test.setStepIndex(context, 2); <br>
 *      test.playAudio(context); <br>
 *      test.setStepResultProgression(80); <br>
 *      test.setStepIndex(context, 3); <br>
 *      test.playAudio(context); <br>
 *      test.setStepResultProgression(10); <br>
 *      test.stopAudio(); <br>
 *      // iterate the results with test.getTestResults() <br>
 *      // in step order; 0: 2kHz, 1: 4kHz, 2: 8kHz, 3: 12kHz
 */
public class DCAListeningTest implements
        IDCAListeningTest {

    /** The date taken. */
    private Date dateTaken;
    
    /** The index. */
    private int index;
    
    /** The results. */
    private int []results;
    
    /** The dither player. */
    private DitherPlayer ditherPlayer;
    
    /** The Constant M_LN10_20TH. */
    public static final float M_LN10_20TH = 0.115129255f;
    
    /** The Constant TAG. */
    public static final String TAG = "DCAListeningTest";

    /** The Constant MIN_INDEX. */
    public static final int MIN_INDEX = 0;
    
    /** The Constant MAX_INDEX. */
    public static final int MAX_INDEX = 3;
    
    /** The Constant MIN_PROGRESS. */
    public static final int MIN_PROGRESS = 0;
    
    /** The Constant MAX_PROGRESS. */
    public static final int MAX_PROGRESS = 100;

    /** The Constant GAIN_MAX_DB. */
    protected static final int[] GAIN_MAX_DB = {-200, -200, -200, -100};
    
    /** The Constant GAIN_MIN_DB. */
    protected static final int[] GAIN_MIN_DB = {-1000, -1000, -900, -800};
    
    /** The Constant GAIN_DEFAULTS_DB. */
    protected static final int[] GAIN_DEFAULTS_DB = {-300, -300, -300, -200};

    /**
     * Instantiates a new DCA listening test.
     */
    private DCAListeningTest () {
        // Results hold one value per step, in tenths of a decibel (-300 is -30 dB). This
        // constructor leaves them all 0, which reads as 0 dB and full gain until a factory fills
        // them.
        results = new int[GAIN_DEFAULTS_DB.length];
        ditherPlayer = null;

        // The date is fixed here; neither setTestResults nor resetToDefaults refreshes it.
        setDateTaken(new Date (System.currentTimeMillis ()));

    }

    /**
     * Creates a new instance of the test
     *
     * @param values list of test results presented as integers.
     */
    protected DCAListeningTest (final List<Integer> values) {
        this ();

        // save the test results if possible, otherwise leave the results unset
        if (values.size () > results.length) {
            // A list longer than the four steps is rejected whole and every result stays 0. A
            // shorter list fills only its leading steps and leaves the rest at 0.
            DCALogger.e (TAG, "invalid values size");
        }
        else {
            for (int i = 0; i < values.size (); i ++) {
                results[i] = values.get (i);
            }
        }
    }

    /**
     * Creates a new listening test
     *
     * @return new instance of DCAListeningTest
     */
    public static DCAListeningTest createNewTest () {
        // if this SDK does not support listening test, return null
        if (! (new DCASDKConfigurationSource().listeningTestAPIEnabled())) {
            // Callers must handle a null test when the configuration disables this API;
            // createTestWithResults does not make this check.
            DCALogger.e (TAG, "DCAListeningTest API is not available in this SDK version. createNewTest will return null.");
            return null;
        }

        DCAListeningTest testInstance = new DCAListeningTest ();
        // New tests start from the per-step defaults, unlike the list constructor.
        System.arraycopy(GAIN_DEFAULTS_DB, 0, testInstance.results, 0, GAIN_DEFAULTS_DB.length);
        return testInstance;
    }

    /**
     * Initializes the test with known result data
     *
     * @param values list of test results presented as integers.
     * @return new instance of DCAListeningTest
     */
    public static DCAListeningTest createTestWithResults (final List<Integer> values) {
        DCAListeningTest testInstance = new DCAListeningTest (values);

        return testInstance;
    }

    /**
     * Scale to range.
     *
     * @param value the value
     * @param inA the in a
     * @param inB the in b
     * @param outA the out a
     * @param outB the out b
     * @return the float
     */
    private float scaleToRange (float value, float inA, float inB, float outA, float outB) {
        // get max/min bounds on output and input ranges
        float maxIn = Math.max (inB, inA);
        float minIn = Math.min (inA, inB);
        float maxOut = Math.max (outB, outA);
        float minOut = Math.min (outA, outB);

        // check if in range bounds is equal (i.e. input value would be divided by 0 in scaling function)
        if (maxIn == minIn) {
            return 0f;
        }

        // check if out range bounds is equal (i.e. scaled value would equal 0)
        if (maxOut == minOut) {
            return 0f;
        }

        // Linear map from the input range to the output range; the order of each pair of bounds is
        // ignored. Example for step 0 (-1000 to -200): progress 50 gives -1000 + 50 / (100 / 800)
        // = -600, and -600 maps back to 50. Values outside the input range are not clipped and
        // land outside the output range.
        return minOut + (value - minIn) / ((maxIn - minIn) / (maxOut - minOut));
    }

    /**
     * Clip.
     *
     * @param value the value
     * @param minV the min v
     * @param maxV the max v
     * @return the float
     */
    private float clip (float value, float minV, float maxV) {
        return Math.min (Math.max (value, minV), maxV);
    }

    /**
     * Decibels to scalar.
     *
     * @param decibels the decibels
     * @return the float
     */
    protected float decibelsToScalar (float decibels) {
        // M_LN10_20TH is ln(10)/20, so this is 10^(dB/20): -20 dB gives 0.1 and -30 dB about
        // 0.0316.
        return (float) Math.exp (M_LN10_20TH * decibels);
    }

    /**
     * Gets the step gain.
     *
     * @return the step gain
     */
    protected float getStepGain () {
        // Dividing by 10 turns tenths of a decibel into decibels; the clip caps the player gain at
        // 1.0 for any result above 0.
        return clip (decibelsToScalar ((float) results[index]/10.0f), 0.0f, 1.0f);
    }

    /**
     * Gets the step result.
     *
     * @return the step result
     */
    protected float getStepResult() {
        // Raw stored value in tenths of a decibel, not the 0 to 100 progression.
        return (float) results[index];
    }

    /**
     * Sets the date taken.
     *
     * @param when the new date taken
     */
    protected void setDateTaken (Date when) {
        dateTaken = when;
    }

    /**
     * Gets the track resourceid.
     *
     * @param activity the activity
     * @return the track resourceid
     */
    private int getTrackResourceid (final Context activity) {
        String packageName = activity.getPackageName();
        int resourceid;

        // The track follows the current step. Only setStepIndex and resetToDefaults change the
        // index, and both keep it within 0 to 3, so the default branch falls back to the first
        // track. A missing raw resource name yields id 0.
        switch (getStepIndex()) {
            case 0: // 2kHz
                resourceid = activity.getResources().getIdentifier("track4_2000z_s16be", "raw", packageName);
                break;
            case 1: // 4kHz
                resourceid = activity.getResources().getIdentifier("track5_4000z_s16be", "raw", packageName);
                break;
            case 2: // 8kHz
                resourceid = activity.getResources().getIdentifier("track6_8000z_s16be", "raw", packageName);
                break;
            case 3: // 12kHz
                resourceid = activity.getResources().getIdentifier("track7_12000z_s16be", "raw", packageName);
                break;
            default:
                resourceid = activity.getResources().getIdentifier("track4_2000z_s16be", "raw", packageName);
                break;
        }

        return resourceid;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getStepIndex () {
        return index;
    }

    /**
     * Sets the step index, clipped to the {@link #MIN_INDEX} to {@link #MAX_INDEX} range.
     *
     * @param activity the activity
     * @param newIndex the new step index
     */
    @Override
    public void setStepIndex (final Context activity, int newIndex) {
        // Out-of-range steps clamp rather than fail: -1 becomes 0 and 7 becomes 3.
        newIndex = (int) this.clip (newIndex, MIN_INDEX, MAX_INDEX);
        this.index = newIndex;
        // Without a player only the index changes, and the next playAudio starts on this step's
        // track. With one, the old track stops and the new one starts at the new step's gain.
        if (ditherPlayer != null) {
            ditherPlayer.stop();
            ditherPlayer.setMasterGain(getStepGain());
            ditherPlayer.playResourceWithDither(getTrackResourceid(activity));
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getStepResultProgression () {
        // Not clipped: a result set through setTestResults outside this step's gain range yields a
        // value below 0 or above 100.
        return scaleToRange (results[this.index], GAIN_MIN_DB[this.index], GAIN_MAX_DB[this.index],
                MIN_PROGRESS, MAX_PROGRESS);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStepResultProgression (float normalizedValue) {
        normalizedValue = clip (normalizedValue, MIN_PROGRESS, MAX_PROGRESS);
        // The int cast truncates toward zero, so progress 33.3 on step 0 gives -733.6 and stores
        // -733.
        results[this.index] = (int) scaleToRange (normalizedValue, MIN_PROGRESS, MAX_PROGRESS,
                GAIN_MIN_DB[this.index], GAIN_MAX_DB[this.index]);
        // A live player follows the new gain at once; otherwise the value is only stored.
        if (ditherPlayer != null) {
            ditherPlayer.setMasterGain(getStepGain());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void playAudio (final Context activity) {
        // A null context is a silent no-op and no player is created.
        if (activity == null) {
            return;
        }

        DCALogger.d (TAG, "playAudio");
        if (ditherPlayer == null) {
            // The player is built on the application context, not the given one. The first call
            // starts the current step's track; later calls only resume.
            ditherPlayer = new DitherPlayer(activity.getApplicationContext());
            ditherPlayer.playResourceWithDither(getTrackResourceid(activity));
            ditherPlayer.setMasterGain(getStepGain());
            ditherPlayer.fadeInVolume(200);

            String packageName = activity.getPackageName();
            // Caches all four step tracks, not only the one playing, ahead of later step changes.
            ditherPlayer.cacheFile(activity.getResources().getIdentifier("track4_2000z_s16be", "raw", packageName));
            ditherPlayer.cacheFile(activity.getResources().getIdentifier("track5_4000z_s16be", "raw", packageName));
            ditherPlayer.cacheFile(activity.getResources().getIdentifier("track6_8000z_s16be", "raw", packageName));
            ditherPlayer.cacheFile(activity.getResources().getIdentifier("track7_12000z_s16be", "raw", packageName));
        }
        else {
            // Resumes the existing player after pauseAudio, keeping its track and gain.
            ditherPlayer.play();
        }

        DCALogger.d (TAG, "player state: " + ditherPlayer.getPlayerState ());
    }

    /**
     * Pauses any playing audio, can be resumed with {@link #playAudio(Context)}
     */
    @Override
    public void pauseAudio () {
        DCALogger.d (TAG, "pauseAudio");
        if (ditherPlayer != null) {
            ditherPlayer.pause();
        }
    }

    /**
     * Stops any playing audio
     */
    @Override
    public void stopAudio () {
        DCALogger.d (TAG, "stopAudio");
        if (ditherPlayer != null) {
            ditherPlayer.close();
        }
        // Dropping the player means the next playAudio builds a fresh one and caches the tracks
        // again; pauseAudio keeps it instead.
        ditherPlayer = null;
    }

    /**
     * Sets all results to the constant defined by the SDK
     */
    @Override
    public void resetToDefaults () {
        // Audio stops first so no player keeps sounding at a gain that no longer matches the reset
        // results.
        stopAudio ();
        System.arraycopy(GAIN_DEFAULTS_DB, 0, results, 0, GAIN_DEFAULTS_DB.length);
        // The index also returns to step 0; the date taken is left unchanged.
        index = 0;
    }

    /**
     * Gets the test results.
     *
     * @return the test results
     */
    @Override
    public Iterable<Integer> getTestResults () {
        // Returns a copy, so changing the list does not change the stored results.
        ArrayList<Integer> list = new ArrayList<Integer>(results.length);
        for (int x : results) {
            list.add(x);
        }
        return list;
    }

    /**
     * {@inheritDoc}
     * @param newResults the new test results
     */
    @Override
    public void setTestResults(List<Integer> newResults) {
        // Copies at most four values. Extra entries are ignored, and steps past the list's end
        // keep their current values.
        for (int i = 0; i < newResults.size() && i < results.length; i++) {
            results[i] = newResults.get(i);
        }
    }

    /**
     * Gets the date the test was taken or set.
     *
     * @return the date the test was taken or set
     */
    @Override
    public Date getLastUpdatedUTC() {
        // Set once at construction unless setDateTaken is called; a Date is an absolute instant,
        // so no time zone applies.
        return dateTaken;
    }
}
