/*
 * Checks the app's start-up path under Robolectric: the database, preferences and OneSignal open
 * handler the application sets up; SplashActivity's config fetch, cache and update prompt; and
 * Celia's filling of the AppData lists. splash() sets configUrl before the lifecycle runs, then
 * polls until the splash starts a screen, shows a dialog or finishes. configServer() answers every
 * request with stubs/standin/config.json, changing only its version, so the update prompt can be
 * driven by the version string alone. AppController.preferences "jsondata", ConfigHolder.config,
 * the AppData lists and ShadowDialog are static and shared, so each test resets the ones it checks
 * before the splash or service runs.
 */
package com.ixriRa.bestselfiephoto.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import com.ixriRa.bestselfiephoto.AppRun;
import com.ixriRa.bestselfiephoto.Clemence.Melissa.AppData;
import com.ixriRa.bestselfiephoto.Clemence.Melissa.Celia;
import com.ixriRa.bestselfiephoto.Marie.Julie;
import com.ixriRa.bestselfiephoto.database.DatabaseAdapter;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OneSignal;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import standin.StandInServer;

/** The app's start: AppController, the splash (server up, down, cached or not) and Celia. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /** Runs the splash against configUrl until it starts a screen, shows a dialog or finishes. */
    private static SplashActivity splash(String configUrl) throws Exception {
        // ShadowDialog keeps the latest dialog from earlier runs; without this reset the wait
        // below could end at once on a stale dialog, and later getLatestDialog checks would read
        // it.
        ShadowDialog.reset();
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class);
        // Set on the instance before setup() drives create, start and resume, so the fetch the
        // splash begins uses this address.
        c.get().configUrl = configUrl;
        c.setup();
        SplashActivity s = c.get();
        // The fetch finishes off the calling thread, so this polls for one of three outcomes.
        // peekNextStartedActivity leaves the intent queued, so startsJulie or AppRun.next can
        // still consume it afterwards.
        AppRun.waitFor(() -> shadowOf(s).peekNextStartedActivity() != null || s.isFinishing()
                || ShadowDialog.getLatestDialog() != null);
        return s;
    }

    /** A small server answering every request with the stand-in config, its version replaced. */
    private static HttpServer configServer(String version) throws Exception {
        // The path is relative to the working directory, so these tests must run from the folder
        // that holds stubs/.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(
                Paths.get("stubs", "standin", "config.json")), StandardCharsets.UTF_8));
        // org.json's put with a null value removes the key, so configServer(null) serves the
        // config with no version field at all.
        byte[] body = config.put("version", version).toString().getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the OS choose a free port, which url() reads back. Backlog 0 means the
        // system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path and method gets the same 200 reply, with its length declared up front.
        server.createContext("/", ex -> {
            ex.getResponseHeaders().set("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        return server;
    }

    private static String url(HttpServer server) {
        // The server ignores the path; it only matches the form of the address StandInServer is
        // given.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/config.json";
    }

    private static boolean startsJulie(SplashActivity s) {
        // getNextStartedActivity consumes the intent, so a second call sees the next start, or
        // null.
        Intent next = shadowOf(s).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(Julie.class.getName());
    }

    @Test
    public void applicationStartPreparesDatabasePreferencesAndPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The database is opened read-only, so it is not created here. It must already exist from
        // the application's own start.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("Shayari.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        List<String> tables = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null)) {
            while (c.moveToNext()) tables.add(c.getString(0));
        }
        db.close();
        // On failure, the message lists the tables that were found.
        assertTrue(tables.toString(), tables.contains("AppMaster") && tables.contains("TodayTrandingMaster"));
        DatabaseAdapter adapter = new DatabaseAdapter(app);
        // A new database has no AppMaster rows.
        assertEquals(0, adapter.getAppCount());
        // Rows are written through a separate connection, so the next count can only come from the
        // table: 3 inserts give 3.
        db = app.openOrCreateDatabase("Shayari.db", 0, null);
        for (int i = 1; i <= 3; i++) {
            ContentValues row = new ContentValues();
            row.put("AMID", i);
            row.put("PackageName", "com.example.app" + i);
            db.insert("AppMaster", null, row);
        }
        db.close();
        assertEquals(3, adapter.getAppCount());

        AppController.preferences.putString("probe", "ok");
        assertEquals("ok", AppController.preferences.getString("probe"));

        // The log is cleared so that only the handler's lines are collected below.
        ShadowLog.clear();
        // The handler is called directly, with additional data customkey=sale and a button action
        // with id "buy". It must log both, in that order, under the tag OneSignalExample.
        OneSignal.handler.notificationOpened(new OSNotificationOpenResult(
                new OSNotification(new OSNotificationPayload(new JSONObject().put("customkey", "sale"))),
                new OSNotificationAction(OSNotificationAction.ActionType.ActionTaken, "buy")));
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("OneSignalExample")) logs.add(item.msg);
        assertEquals(Arrays.asList("customkey set with value: sale", "Button pressed with id: buy"), logs);
    }

    @Test
    public void splashWithServerCachesConfigOpensHomeAndAsksForUpdate() throws Exception {
        // An empty cache and a fresh RemoteConfig mean every value checked below can only come
        // from this fetch.
        AppController.preferences.putString("jsondata", "");
        ConfigHolder.config = new RemoteConfig();
        StandInServer server = StandInServer.start();
        try {
            SplashActivity s = splash(server.url() + "/app/config.json");
            assertEquals("StandInSelfieStudio", ConfigHolder.config.getAccName());
            assertEquals("standin-admob-banner-0001", ConfigHolder.config.getAdmobBannerId());
            // The whole reply is cached as JSON text in "jsondata", which the offline test relies
            // on.
            assertEquals("1.0", new JSONObject(AppController.preferences.getString("jsondata"))
                    .getString("version"));
            assertNull("same version: no update dialog", ShadowDialog.getLatestDialog());
            // Same version: the splash goes straight on to Julie.
            assertTrue(AppRun.next(s) instanceof Julie);
        } finally {
            server.stop();
        }

        // A higher version must stop the splash at the update dialog.
        HttpServer newer = configServer("2.0");
        try {
            SplashActivity s = splash(url(newer));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
            // While the dialog shows, no screen is started behind it.
            assertNull("the update is not passed by", shadowOf(s).getNextStartedActivity());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs any work the click posted, so the store intent has been recorded.
            shadowOf(Looper.getMainLooper()).idle();
            // Read from the application's shadow rather than from the splash's.
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.ixriRa.bestselfiephoto", store.getDataString());
        } finally {
            newer.stop(0);
        }

        // A version that is not a plain number is compared as text; none at all asks for nothing.
        HttpServer threeParts = configServer("1.0.1");
        try {
            SplashActivity s = splash(url(threeParts));
            // "1.0.1" differs from the installed version as text, so the dialog shows and home is
            // not started.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(s).getNextStartedActivity());
        } finally {
            threeParts.stop(0);
        }
        HttpServer none = configServer(null);
        try {
            // The config has no version key: no dialog, and home opens.
            SplashActivity s = splash(url(none));
            assertNull(ShadowDialog.getLatestDialog());
            assertTrue(startsJulie(s));
        } finally {
            none.stop(0);
        }
    }

    @Test
    public void splashWithoutServerUsesCacheOrFinishes() throws Exception {
        // Starting and then stopping a server gives an address where nothing listens, so the fetch
        // fails.
        HttpServer gone = configServer("1.0");
        String down = url(gone);
        gone.stop(0);

        // Cached config with the same version and a recognisable acc_name.
        AppController.preferences.putString("jsondata",
                new JSONObject().put("version", "1.0").put("acc_name", "Cached").toString());
        ConfigHolder.config = new RemoteConfig();
        // With the fetch failing, the splash loads the cached JSON into ConfigHolder.config and
        // opens home, without a dialog.
        SplashActivity s = splash(down);
        assertFalse(s.isFinishing());
        assertEquals("Cached", ConfigHolder.config.getAccName());
        assertTrue(startsJulie(s));

        // No cache and no server: the splash finishes without starting anything.
        AppController.preferences.putString("jsondata", "");
        s = splash(down);
        assertTrue(s.isFinishing());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void celiaFillsAppListsAndStops() throws Exception {
        // The four lists are static and persist between tests, so they are emptied before Celia
        // fills them.
        AppData.allApps.clear();
        AppData.withBannerApps.clear();
        AppData.withoutBannerApps.clear();
        AppData.allAppList.clear();
        StandInServer server = StandInServer.start();
        try {
            AppData.baseUrl = server.url() + "/appAdmin";
            // Only create() is driven. The service then works on its own and calls stopSelf when
            // done.
            Celia service = Robolectric.buildService(Celia.class).create().get();
            AppRun.waitFor(() -> shadowOf(service).isStoppedBySelf());
        } finally {
            // The server is stopped before the assertions, so the lists must already be complete
            // once the service has stopped itself.
            server.stop();
        }
        assertEquals(Arrays.asList("2", "1"), ids(AppData.allApps));
        assertEquals(Arrays.asList("3", "4"), ids(AppData.withBannerApps));
        assertEquals(Arrays.asList("5", "6"), ids(AppData.withoutBannerApps));
        // WithoutBanner rows first, then AllApp rows, each group reversed.
        assertEquals(Arrays.asList("6", "5", "2", "1"), ids(AppData.allAppList));
    }

    /**
     * Reads each item's "id" field by reflection. getDeclaredField searches only the item's own
     * class, so an id declared in a superclass would throw NoSuchFieldException.
     */
    private static List<String> ids(List<?> items) throws Exception {
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            Field id = item.getClass().getDeclaredField("id");
            id.setAccessible(true);
            ids.add((String) id.get(item));
        }
        return ids;
    }
}
