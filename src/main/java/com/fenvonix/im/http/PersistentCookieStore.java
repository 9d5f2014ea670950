package com.fenvonix.im.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A CookieStore kept in SharedPreferences, so the session cookies outlive the process. A cookie
 * is known by its domain, path and name; it is sent to the host that set it and to the hosts its
 * domain matches, and is dropped once expired. Each one is stored as a JSON string with its
 * absolute expiry time (-1 for a session cookie). Nothing is cached here: the stores made on the
 * same preferences (WelcomActivity's, the captcha fetcher's) see each other's cookies.
 */
public class PersistentCookieStore implements java.net.CookieStore {

    private static final String PREFS_NAME = "CookiePrefsFile";

    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Every stored cookie by its key; unreadable ones are dropped. */
    private Map<String, JSONObject> entries() {
        Map<String, JSONObject> entries = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            try {
                entries.put(entry.getKey(), JSONObject.parseObject(String.valueOf(entry.getValue())));
            } catch (Exception e) {
                remove(entry.getKey());
            }
        }
        return entries;
    }

    private static String hostOf(URI uri) {
        return uri == null || uri.getHost() == null ? "" : uri.getHost().toLowerCase();
    }

    private static String keyOf(URI uri, HttpCookie cookie) {
        String domain = cookie.getDomain() == null ? hostOf(uri) : cookie.getDomain().toLowerCase();
        return domain + "|" + cookie.getPath() + "|" + cookie.getName();
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        String key = keyOf(uri, cookie);
        if (cookie.getMaxAge() == 0) {
            remove(key);
            return;
        }
        JSONObject json = new JSONObject();
        json.put("name", cookie.getName());
        json.put("value", cookie.getValue());
        json.put("domain", cookie.getDomain());
        json.put("path", cookie.getPath());
        json.put("secure", cookie.getSecure());
        json.put("httpOnly", cookie.isHttpOnly());
        json.put("version", cookie.getVersion());
        json.put("origin", hostOf(uri));
        json.put("expiry", cookie.getMaxAge() < 0 ? -1 : System.currentTimeMillis() + cookie.getMaxAge() * 1000);
        prefs.edit().putString(key, json.toJSONString()).apply();
    }

    private void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    /** The live cookies that match host (all of them for null), dropping the expired ones. */
    private List<HttpCookie> live(String host) {
        long now = System.currentTimeMillis();
        List<HttpCookie> result = new ArrayList<>();
        for (Map.Entry<String, JSONObject> entry : entries().entrySet()) {
            String key = entry.getKey();
            JSONObject json = entry.getValue();
            long expiry = json.getLongValue("expiry");
            if (expiry != -1 && expiry <= now) {
                remove(key);
                continue;
            }
            String domain = json.getString("domain");
            if (host == null || host.equals(json.getString("origin"))
                    || (domain != null && HttpCookie.domainMatches(domain, host))) {
                HttpCookie cookie = new HttpCookie(json.getString("name"), json.getString("value"));
                cookie.setDomain(domain);
                cookie.setPath(json.getString("path"));
                cookie.setSecure(json.getBooleanValue("secure"));
                cookie.setHttpOnly(json.getBooleanValue("httpOnly"));
                cookie.setVersion(json.getIntValue("version"));
                cookie.setMaxAge(expiry == -1 ? -1 : (expiry - now) / 1000);
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return live(hostOf(uri));
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return live(null);
    }

    @Override
    public synchronized List<URI> getURIs() {
        List<URI> result = new ArrayList<>();
        live(null);
        for (JSONObject json : entries().values()) {
            URI uri = URI.create("http://" + json.getString("origin"));
            if (!result.contains(uri)) {
                result.add(uri);
            }
        }
        return result;
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        String key = keyOf(uri, cookie);
        if (!prefs.contains(key)) {
            return false;
        }
        remove(key);
        return true;
    }

    @Override
    public synchronized boolean removeAll() {
        boolean had = !prefs.getAll().isEmpty();
        prefs.edit().clear().apply();
        return had;
    }
}
