// Stands in for the ACRCloud song-recognition SDK's listener (ACRCloud is served by no registry here).
package com.acrcloud.rec.sdk;

public interface IACRCloudListener {
    void onResult(String result);

    void onVolumeChanged(double volume);
}
