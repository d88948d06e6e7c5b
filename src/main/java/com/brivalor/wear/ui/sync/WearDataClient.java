package com.brivalor.wear.ui.sync;

/** Asks the phone for an album picture; it arrives through ReceiveAlbumPictureService. */
public interface WearDataClient {
    void requestAlbumPic(int index);
}
