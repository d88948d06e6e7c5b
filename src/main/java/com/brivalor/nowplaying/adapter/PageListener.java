/*
 * Callback that asks for the page at a position to be rebound.
 */
package com.brivalor.nowplaying.adapter;

public interface PageListener {

    void onPageRequested(int position);
}
