package com.soldanor.dca.interfaces;

import android.content.Context;

import java.util.Date;
import java.util.List;

/**
 * A hearing test in four steps, one tone per step. For each step the user sets the level at which
 * the tone is just heard; the results are kept in tenths of a decibel.
 */
public interface IDCAListeningTest {

    int getStepIndex();

    void setStepIndex(Context activity, int newIndex);

    /** The current step's result on a 0 to 100 scale. */
    float getStepResultProgression();

    void setStepResultProgression(float normalizedValue);

    void playAudio(Context activity);

    void pauseAudio();

    void stopAudio();

    void resetToDefaults();

    Iterable<Integer> getTestResults();

    void setTestResults(List<Integer> newResults);

    Date getLastUpdatedUTC();
}
