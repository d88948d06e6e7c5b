// Stands in for the app's native content-id encoder (a native library that is not in the tree): a
// plain stand-in that lets the code run; it joins the three ids as they are.
package com.brivalor.library.crypto;

public class KKContentIDCrypto {
    public static String encode(long albumId, long artistId, long trackId) {
        return albumId + "_" + artistId + "_" + trackId;
    }
}
