package com.brivalor.wear.ui.adapter;

/** Listener for actions on the tracks of PlaylistDetailAdapter; no caller asks anything of it yet. */
public interface TrackActionListener {
}
