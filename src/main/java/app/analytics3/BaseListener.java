/*
 * Declares two callbacks: onItem, whose ProgressRecord argument may be null, and onFinish.
 */
package app.analytics3;

import app.annotation3.Nullable2;

public interface BaseListener {

    void onItem(int requestId, @Nullable2 ProgressRecord error);

    void onFinish();

}
