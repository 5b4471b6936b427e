// Stand-in for the OneSignal push SDK: the result handed to ae.f when a notification is opened.
// Built by a caller (a test), since there is no push server: x.a.d.d is the payload's data,
// x.b.a the action type and x.b.b the pressed button's id.
package com.onesignal;

import org.json.JSONObject;

public class x {
    public final Notification a;
    public final Action b;

    public x(Notification notification, Action action) {
        this.a = notification;
        this.b = action;
    }

    public static class Notification {
        public final Payload d;

        public Notification(Payload payload) {
            this.d = payload;
        }
    }

    public static class Payload {
        public final JSONObject d;

        public Payload(JSONObject additionalData) {
            this.d = additionalData;
        }
    }

    public static class Action {
        public final w.a_2 a;
        public final String b;

        public Action(w.a_2 type, String buttonId) {
            this.a = type;
            this.b = buttonId;
        }
    }
}
