// Stands in for the ACRCloud song-recognition client (ACRCloud is served by no registry here): with
// no recognition service it never initialises, so nothing is recorded or recognised.
package com.acrcloud.rec.sdk;

public class ACRCloudClient {
    public boolean initWithConfig(ACRCloudConfig config) {
        return false;
    }

    public boolean startRecognize() {
        return false;
    }

    public void stopRecordToRecognize() {
    }

    public void cancel() {
    }

    public void release() {
    }
}
