// Stands in for the ACRCloud song-recognition SDK's configuration (ACRCloud is served by no
// registry here).
package com.acrcloud.rec.sdk;

import android.content.Context;

public class ACRCloudConfig {
    public IACRCloudListener acrcloudListener;
    public int requestTimeout;
    public Context context;
    public String host;
    public ACRCloudNetworkProtocol protocol;
    public String accessKey;
    public String accessSecret;
    public ACRCloudRecMode reqMode;

    public enum ACRCloudNetworkProtocol {
        PROTOCOL_HTTPS
    }

    public enum ACRCloudRecMode {
        REC_MODE_REMOTE
    }
}
