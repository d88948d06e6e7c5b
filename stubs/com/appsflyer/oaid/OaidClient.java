// Stands in for AppsFlyer's OAID library (the open anonymous device id of some Android makers),
// which the AppsFlyer SDK calls when it is present (no registry serves it here): the device has no
// OAID provider, so no id is fetched.
package com.appsflyer.oaid;

import android.content.Context;

public class OaidClient {
    public static class Info {
        public String getId() {
            return null;
        }

        public Boolean getLat() {
            return null;
        }
    }

    public OaidClient(Context context) {
    }

    public void setLogging(boolean logging) {
    }

    public Info fetch() {
        return null;
    }
}
