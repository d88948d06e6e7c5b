/*
 * Single-method callback for anything that can be told to reload through refresh().
 */
package com.brivalor.playnow.adapter;

public interface Refreshable {
    void refresh();
}
