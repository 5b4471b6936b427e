// Stand-in for the OneSignal push SDK: the action taken on a notification and the pressed
// button's id.
package com.onesignal;

public class OSNotificationAction {
    public enum ActionType {
        Opened,
        ActionTaken
    }

    public final ActionType type;
    public final String actionID;

    public OSNotificationAction(ActionType type, String actionID) {
        this.type = type;
        this.actionID = actionID;
    }
}
