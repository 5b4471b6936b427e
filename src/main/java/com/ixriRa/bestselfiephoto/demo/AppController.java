/*
 * Application class that, at process start, stores itself in a static instance, opens the shared
 * PreferenceStore, creates the SQLite tables through DatabaseAdapter and starts OneSignal with a
 * handler that logs notification opens. The static getInstance result and the preferences field
 * are null until onCreate has run. All network requests share one Volley queue, created on first
 * use.
 */
package com.ixriRa.bestselfiephoto.demo;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.ixriRa.bestselfiephoto.database.DatabaseAdapter;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class AppController extends Application {

	public static final String TAG = AppController.class.getSimpleName();
	private RequestQueue requestQueue;
	public static PreferenceStore preferences;
	private static AppController instance;
	DatabaseAdapter databaseAdapter;
	private static Context appContext;

	public static synchronized AppController getInstance() {
		return instance;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {
		// An empty or null tag becomes the class name, so every request carries a tag Volley can
		// cancel it by.
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
		getRequestQueue().add(req);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs before onCreate so classes in secondary dex files can load during start-up.
		MultiDex.install(this);
	}

	public RequestQueue getRequestQueue() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return requestQueue;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		preferences = PreferenceStore.getInstance(this
				.getApplicationContext());
		try {
			appContext = getApplicationContext();
			instance = this;
			databaseAdapter = new DatabaseAdapter(appContext);
			databaseAdapter.createDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		OneSignal.startInit(this)
				.setNotificationOpenedHandler(new NotificationHandler())
				.unsubscribeWhenNotificationsAreDisabled(true).init();

	}

	private class NotificationHandler implements OneSignal.NotificationOpenedHandler  {
		@Override
		 public void notificationOpened(OSNotificationOpenResult result) {
			OSNotificationAction.ActionType actionType = result.action.type;
			JSONObject data = result.notification.payload.additionalData;

			if (data != null) {
				// A missing customkey yields "val" from optString.
				String customKey = data.optString("customkey", "val");
				if (customKey != null)
					Log.i("OneSignalExample", "customkey set with value: " + customKey);
			}

			// Only button taps count as ActionTaken; a plain open skips this log.
			if (actionType == OSNotificationAction.ActionType.ActionTaken)
				Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
		}
	}
}
