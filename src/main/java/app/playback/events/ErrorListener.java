package app.playback.events;

import app.annotation3.l_2;

/**
 * Despite the name, these callbacks carry progress, counts, messages and titles.
 */
public interface ErrorListener {

    void onProgress(
            int value
    );

    void onCountUpdated(
            int count
    );

    void onMessage(
            @l_2 String message
    );

    void onTitleChanged(
            @l_2 String title
    );
}
