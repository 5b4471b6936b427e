// Stand-in for the OneSignal push SDK: no push server here; ae keeps the registered
// opened-notification handler so a caller (a test) can deliver a notification to it.
package com.onesignal;

import android.content.Context;

public class ae {
    /** The handler registered by the last init (builder a()); deliver with ae.handler.a(x). */
    public static f handler;

    /** Called when the user opens a notification or presses one of its buttons. */
    public interface f {
        void a(x result);
    }

    public static Builder a(Context context) {
        return new Builder();
    }

    /** Registration with the push server's project and app ids: no push server here. */
    public static void a(Context context, String projectNumber, String appId) {
    }

    public static class Builder {
        private f openedHandler;

        public Builder a(f handler) {
            openedHandler = handler;
            return this;
        }

        public Builder a(boolean unsubscribeWhenDisabled) {
            return this;
        }

        /** Init: registers the handler. */
        public void a() {
            ae.handler = openedHandler;
        }
    }
}
