// Stand-in for the OneSignal push SDK: an opened notification.
package com.onesignal;

public class OSNotification {
    public final OSNotificationPayload payload;

    public OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
