// Stands in for the ASUS F1 pad's remote-connection music interface (the car pad SDK, served by no
// registry here): there is no pad to talk to, so the receiver reports the pad as not connected and
// the calls meant for the pad do nothing.
package com.asus.f1.pad.remoteconnection.exMusic;

import android.content.Context;

public class F1MusicInterfaceReceiver {

    /**
     * The audio id this app uses towards the pad, as set by setAudioID.
     */
    public static int MY_F1_AUDIO_ID;

    public interface FromF1Interface {
        void notifyPadConnected();

        void notifyNaviVoiceStatus(int status);

        void notifyPhoneStatus(int status);

        void notifyTemporaryDisconnection();

        void notifyExitCarMod();

        void onLostAudioFocusEvent(int audioId);
    }

    public F1MusicInterfaceReceiver(Context context, FromF1Interface listener) {
    }

    public static void setAudioID(int audioId) {
        MY_F1_AUDIO_ID = audioId;
    }

    /**
     * 0: no pad is connected.
     */
    public int getPadConnectStatus() {
        return 0;
    }

    public void Close() {
    }

    public static void hello(Context context) {
    }

    public static void requestAudioFocus(Context context, int audioId) {
    }

    public static void updateAudioSourceStatus(Context context, int audioId, String sourceName) {
    }
}
