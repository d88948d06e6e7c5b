package app.view2;

/**
 * Playback screen contract: loading, state query, lifecycle callbacks and the referrer URL.
 */
public interface PlaybackView {

    void showLoading();

    void hideLoading();

    boolean isPlaying();

    void onLoadFailed();

    void prepare();

    void stop2();

    void release();

    void pause();

    void resume();

    String getReferrerUrl();
}
