/*
 * Callback that receives progress as an index and a time, plus a reset.
 */
package com.brivalor.nowplaying.adapter;

public interface PlaybackListener {

    void onProgress(int index, long time);

    void onReset();

}
