/*
 * Callback interface that signals loading and delivers an updated list of strings.
 */
package app.playback.listener;

import java.util.ArrayList;

public interface ListCallback {
    void onLoading();

    void onListUpdated(ArrayList<String> songList);
}
