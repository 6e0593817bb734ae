/*
 * Builds the b_2 action for a click URI. It picks the subclass from the URI authority and first
 * merges any JSON "data" query parameter into the caller's map. The overload a(String) tells
 * whether an authority is one of the two kinds built with an l tracker.
 */
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {

    public static final String a = "c";

    public static b_2 a(
            Context context,
            com.facebook.ads.internal.m.c_2 adModel,
            String placementId,
            Uri uri,
            Map<String, String> data) {
        // A null URI yields no action.
        if (uri == null) {
            return null;
        }
        String action = uri.getAuthority();

        final String videoUrl = uri.getQueryParameter("video_url");

        // Each JSON key is put into the caller's map in place, overwriting equal keys. If parsing
        // fails partway, the entries already copied stay.
        if (!TextUtils.isEmpty(uri.getQueryParameter("data"))) {
            try {
                JSONObject jsonObject = new JSONObject(uri.getQueryParameter("data"));
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    data.put(key, jsonObject.getString(key));
                }
            } catch (JSONException e) {
                Log.w(a, "Unable to parse json data in AdActionFactory.", e);
            }
        }

        // The tracker is made for every authority, even though only store and open_link use it.
        l tracker = l.a(adModel, com.facebook.ads.internal.q.a.a_2.a());

        switch (action) {
            case "store":
                // A store link that carries video_url yields null rather than an action.
                return videoUrl != null
                        ? null : new f(context, adModel, placementId, uri, data, tracker);
            case "passthrough":
                return new j(context, adModel, placementId, uri, data);
            case "open_link":
                return new i(context, adModel, placementId, uri, data, tracker);
            // Any other authority gets k, which opens the raw URI.
            default:
                return new k(context, adModel, placementId, uri);
        }
    }

    /**
     * This match ignores case, while the switch above does not, so "STORE" returns true here but
     * falls to k there.
     */
    public static boolean a(String authority) {
        return "store".equalsIgnoreCase(authority) || "open_link".equalsIgnoreCase(authority);
    }

}
