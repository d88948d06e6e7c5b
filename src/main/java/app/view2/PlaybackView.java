package app.view2;

/**
 * Playback screen contract: loading, state query, lifecycle callbacks and current title.
 */
public interface PlaybackView {

    void showLoading();

    void hideLoading();

    boolean isPlaying();

    void onError();

    void onPrepared();

    void onCompletion();

    void release();

    void pause();

    void resume();

    String getTitle();
}
