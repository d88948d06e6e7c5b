// Stands in for the Amazon IVS broadcast SDK's logging (ivs-broadcast, served by no registry here).
package com.amazonaws.ivs.broadcast;

import android.util.Log;

class Logging {
    static void w(String message) {
        Log.w("AmazonIVS", message);
    }
}
