/*
 * Identifies one queue entry by its song ID, plus a flag that marks whether that ID is encrypted.
 */
package com.brivalor.kklinx;

public class KKLinxSong {
    public String songID;
    public boolean isSongIDEncrypted;
}
