package app.callbacks;

import app.annotation3.NonNull2;

/**
 * onError always receives a non-null message, and onComplete passes no data.
 */
public interface ErrorListener {
    void onError(@NonNull2 String errorMessage);

    void onComplete();
}
