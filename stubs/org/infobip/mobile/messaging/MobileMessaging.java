// Stands in for the Infobip Mobile Messaging SDK (served by no registry here): with no Infobip
// service, nothing registers, every personalise and depersonalise call answers with an error, and
// events are dropped.
package org.infobip.mobile.messaging;

import android.app.Application;
import android.content.Context;

import org.infobip.mobile.messaging.mobileapi.MobileMessagingError;
import org.infobip.mobile.messaging.mobileapi.Result;

public class MobileMessaging {
    private static MobileMessaging instance;

    private MobileMessaging() {
    }

    public static synchronized MobileMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new MobileMessaging();
        }
        return instance;
    }

    public abstract static class ResultListener<T> {
        public abstract void onResult(Result<T, MobileMessagingError> result);
    }

    public void depersonalize(ResultListener<SuccessPending> listener) {
        listener.onResult(new Result<>(null, MobileMessagingError.NO_SERVICE));
    }

    public void personalize(UserIdentity identity, UserAttributes attributes, ResultListener<User> listener) {
        listener.onResult(new Result<>(null, MobileMessagingError.NO_SERVICE));
    }

    public void submitEvent(CustomEvent event) {
    }

    public static class Builder {
        private final Application application;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder withFullFeaturedInApps() {
            return this;
        }

        public Builder withApplicationCode(String applicationCode) {
            return this;
        }

        public Builder withoutRegisteringForRemoteNotifications() {
            return this;
        }

        public Builder withDisplayNotification(NotificationSettings settings) {
            return this;
        }

        public MobileMessaging build() {
            return getInstance(application);
        }
    }
}
