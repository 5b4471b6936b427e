// Stand-in for the OneSignal push SDK: the result handed to the opened handler. Built by a caller
// (a test), since there is no push server.
package com.onesignal;

public class OSNotificationOpenResult {
    public final OSNotification notification;
    public final OSNotificationAction action;

    public OSNotificationOpenResult(OSNotification notification, OSNotificationAction action) {
        this.notification = notification;
        this.action = action;
    }
}
