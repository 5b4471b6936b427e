/*
 * Runs as a started service that posts the device id to the server's getappdata endpoint and turns
 * the reply into the static lists of AppData. onCreate builds the Volley queue and sends the
 * request; the success listener keeps the three arrays from payload in fields and starts a
 * LoadAppsTask for AllApp. Each task parses its array off the main thread, then from onPostExecute
 * starts the task for the next array, WithBanner and then WithoutBanner. The last task reverses
 * two lists and stops the service. Any request error stops it at once.
 */
package com.ixriRa.bestselfiephoto.Clemence.Melissa;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import java.io.UnsupportedEncodingException;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the app lists from the server, fills the static lists in AppData, and stops itself when
 * the last list has been parsed or the request fails.
 */
public class Celia extends Service {
    RequestQueue requestQueue;
    JsonObjectRequest request;
    String requestBody;
    /**
     * Kept as fields so each finished task can start the next one on the array saved when the
     * response arrived.
     */
    JSONArray allApps, withBannerApps, withoutBannerApps;
    public static String defaultPackage = "";
    public static String defaultAppName = "";
    public String version = "1";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");

        // The queue must exist before fetchAppData adds the request to it.
        this.requestQueue = Volley.newRequestQueue(this);
        fetchAppData();
    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        super.onDestroy();
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        return null;
    }

    private void fetchAppData() {
        try {
            // The body carries the device id from AppData and a fixed package name. If building it
            // fails, requestBody stays null and getBody() returns no bytes.
            JSONObject jbody = new JSONObject();
            jbody.put("devid", AppData.deviceId);
            jbody.put("packname", "com.bestselfiephoto.effectseditor");
            requestBody = jbody.toString();
        } catch (Exception e) {
        }

        String src = AppData.baseUrl + "/index.php/api/getappdata";

        Uri uri = Uri.parse(src);
        uri = uri.buildUpon().build();

        // jsonRequest is passed as null, so the POST body is supplied by the getBody and
        // getBodyContentType overrides below.
        request = new JsonObjectRequest(Request.Method.POST, uri.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {

                try {
                    // The reply must hold a payload object with AllApp, WithBanner and
                    // WithoutBanner arrays; if any is missing, getJSONObject or getJSONArray
                    // throws and no parsing task starts.
                    jsonObject = jsonObject.getJSONObject("payload");
                    allApps = (jsonObject.getJSONArray("AllApp"));
                    withBannerApps = (jsonObject.getJSONArray("WithBanner"));
                    withoutBannerApps = (jsonObject.getJSONArray("WithoutBanner"));
                    // Only the AllApp task is started here; the others are chained from
                    // onTaskFinished so the static lists are appended by one task at a time.
                    new LoadAppsTask(allApps, "AllApp").execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                NetworkResponse response = error.networkResponse;
                // For a ServerError that carries a response, the body is decoded with the charset
                // named in its headers and parsed as JSON; a decode or parse failure is only
                // printed.
                if (error instanceof ServerError && response != null) {
                    try {
                        String res = new String(response.data,
                                HttpHeaderParser.parseCharset(response.headers));
                        JSONObject obj = new JSONObject(res);
                        Log.e("", "");
                    } catch (UnsupportedEncodingException e1) {
                        // Couldn't properly decode data to string
                        e1.printStackTrace();
                    } catch (JSONException e2) {
                        // returned data is not JSONObject?
                        e2.printStackTrace();
                    }
                }

                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {
                } else if (error instanceof AuthFailureError) {
                } else if (error instanceof ParseError) {
                } else if (error instanceof NoConnectionError) {
                } else if (error instanceof TimeoutError) {
                }
                // Nothing more comes for this request, so the service ends here too.
                stopSelf();
            }
        }

        ) {

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() {
                try {
                    // Encodes the JSON text as UTF-8 to match the declared content type; a null
                    // requestBody sends no body.
                    return requestBody == null ? null : requestBody.getBytes("utf-8");
                } catch (Exception uee) {
                    VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", requestBody, "utf-8");
                    return null;
                }
            }
        };

        // 30000 ms timeout, one retry, backoff multiplier 1.0: Volley adds timeout times
        // multiplier on each retry, so the first try waits 30 s and the retry 60 s.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        // The tag lets the queue cancel this request with cancelAll("MY_TAG").
        request.setTag("MY_TAG");
        requestQueue.add(request);
    }


    /**
     * Parses one named array into AppData's static lists on a background thread, then continues
     * the chain on the main thread; category selects both the parsing branch in parseApps and the
     * next step in onTaskFinished.
     */
    public class LoadAppsTask extends AsyncTask<Object, Object, Object> {

        JSONArray apps;
        String category;

        public LoadAppsTask(JSONArray jsonArray, String category) {
            this.apps = jsonArray;
            this.category = category;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object... param) {
            // parseApps always returns null, so onPostExecute passes null on and the result
            // carries no status.
            return parseApps(param);
        }

        // Parses the lists one after another, then stops the service
        protected void onTaskFinished(String msg) {
            super.onPostExecute(msg);

            // Order is AllApp, then WithBanner, then WithoutBanner, each task created only after
            // the previous one finished, so the lists are never written by two tasks at once.
            if (category.equalsIgnoreCase("AllApp")) {
                new LoadAppsTask(withBannerApps, "WithBanner").execute();
            } else {
                if (category.equalsIgnoreCase("WithBanner")) {
                    new LoadAppsTask(withoutBannerApps, "WithoutBanner").execute();
                } else {
                    if (category.equalsIgnoreCase("WithoutBanner")) {
                        Log.e("All App", "" + AppData.allApps.size());
                        Log.e("Without Banner", "" + AppData.withoutBannerApps.size());
                        Log.e("With Banner", "" + AppData.withBannerApps.size());
                        // Both lists are reversed once every array is in; for example, AllApp [A1,
                        // A2] and WithoutBanner [W1] give allAppList [A1, A2, W1], which becomes
                        // [W1, A2, A1].
                        Collections.reverse(AppData.allApps);
                        Collections.reverse(AppData.allAppList);
                        stopSelf();
                    } else {
                        // An unknown category ends the chain and the service.
                        stopSelf();
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(Object msg) {
            onTaskFinished((String) msg);
        }

        /**
         * Each element is parsed in its own try, so an element missing any key, where getString
         * throws, is skipped while the rest are kept. AllApp fills allApps and allAppList,
         * WithBanner fills withBannerApps, and WithoutBanner fills withoutBannerApps and
         * allAppList.
         */
        public String parseApps(Object... param) {
            try {
                if (category.equalsIgnoreCase("AllApp")) {
                    for (int i = 0; i < apps.length(); i++) {
                        try {
                            JSONObject jobj = apps.getJSONObject(i);

                            AppData.allApps.add(new AppItem(jobj.getString("Id"), jobj.getString("AppName"), jobj.getString("PackageName"), jobj.getString("ShortDiscription"), jobj.getString("Logo"), jobj.getString("Icon"), jobj.getString("PromoBanner"), jobj.getString("Views"), jobj.getString("Downloads")));
                            // Same values as the line above plus an empty acName, since AcName is
                            // not read for AllApp entries.
                            AppData.allAppList.add(new AppListItem(jobj.getString("Id"), jobj.getString("AppName"), jobj.getString("PackageName"), jobj.getString("ShortDiscription"), jobj.getString("Logo"), jobj.getString("Icon"), jobj.getString("PromoBanner"), jobj.getString("Views"), jobj.getString("Downloads"), ""));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Logs the last Id; an empty array makes getJSONObject(-1) throw, which the
                    // outer catch handles, so the success log is skipped but the task still
                    // returns.
                    Log.e("AllApp ", " :: " + apps.getJSONObject(apps.length() - 1).getString("Id"));
                }

                if (category.equalsIgnoreCase("WithBanner")) {
                    for (int i = 0; i < apps.length(); i++) {
                        try {
                            JSONObject jobj = apps.getJSONObject(i);
                            AppData.withBannerApps.add(new WithBannerItem(jobj.getString("Id"), jobj.getString("AcName"), jobj.getString("AppName"), jobj.getString("PackageName"), jobj.getString("ShortDiscription"), jobj.getString("Logo"), jobj.getString("Icon"), jobj.getString("PromoBanner"), jobj.getString("Views"), jobj.getString("Downloads")));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e("WithBanner ", " :: " + apps.getJSONObject(apps.length() - 1).getString("Id"));
                } else if (category.equals("WithoutBanner")) {
                    for (int i = 0; i < apps.length(); i++) {
                        try {
                            JSONObject jobj = apps.getJSONObject(i);
                            AppData.withoutBannerApps.add(new WithoutBannerItem(jobj.getString("Id"), jobj.getString("AcName"), jobj.getString("AppName"), jobj.getString("PackageName"), jobj.getString("ShortDiscription"), jobj.getString("Logo"), jobj.getString("Icon"), jobj.getString("Views"), jobj.getString("Downloads")));
                            // WithoutBanner entries join allAppList with an empty promoBanner and
                            // their AcName.
                            AppData.allAppList.add(new AppListItem(jobj.getString("Id"), jobj.getString("AppName"), jobj.getString("PackageName"), jobj.getString("ShortDiscription"), jobj.getString("Logo"), jobj.getString("Icon"), "", jobj.getString("Views"), jobj.getString("Downloads"), jobj.getString("AcName")));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.e("WithoutBanner ", " :: " + apps.getJSONObject(apps.length() - 1).getString("Id"));
                }


                Log.e("Insert ", "Data Success");

            } catch (Exception e) {
                e.printStackTrace();
                System.gc();
            } catch (Throwable throwable) {
                Log.e("Insert ", "Data Success");
            }
            return null;
        }
    }
}
