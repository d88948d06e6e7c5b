// Stands in for the Infobip Mobile Messaging SDK's notification settings (served by no registry here).
package org.infobip.mobile.messaging;

import android.content.Context;

public class NotificationSettings {
    private NotificationSettings() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder withCallbackActivity(Class<?> activity) {
            return this;
        }

        public Builder withDefaultIcon(int icon) {
            return this;
        }

        public NotificationSettings build() {
            return new NotificationSettings();
        }
    }
}
