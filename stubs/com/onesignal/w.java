// Stand-in for the OneSignal push SDK: holds the kind of action taken on a notification.
package com.onesignal;

public class w {
    public enum a_2 {
        Opened,
        ActionTaken
    }
}
