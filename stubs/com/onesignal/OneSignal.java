// Stand-in for the OneSignal push SDK: no push server here; OneSignal keeps the registered
// opened-notification handler so a caller (a test) can deliver a notification to it.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /** The handler registered by the last init(); deliver with OneSignal.handler.notificationOpened. */
    public static NotificationOpenedHandler handler;

    /** Called when the user opens a notification or presses one of its buttons. */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Registration with the push server's project and app ids: no push server here. */
    public static void init(Context context, String googleProjectNumber, String oneSignalAppId) {
    }

    public static class Builder {
        private NotificationOpenedHandler openedHandler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            openedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /** Registers the handler. */
        public void init() {
            OneSignal.handler = openedHandler;
        }
    }
}
