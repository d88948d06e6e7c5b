// Stands in for Kingwaytek's car volume bridge (a vendor library, served by no registry here): there
// is no car unit to answer, so the receiver ignores what it gets.
package com.brivalor.third.party.kingwaytek;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class VolumeManager {

    private static final String RECEIVER_ACTION = "com.brivalor.third.party.kingwaytek.VOLUME_CHANGED";
    private static final String REQUEST_ACTION = "com.brivalor.third.party.kingwaytek.VOLUME_REQUEST";

    public static final BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    public static String getReceiverAction() {
        return RECEIVER_ACTION;
    }

    public static String getRequestAction() {
        return REQUEST_ACTION;
    }
}
