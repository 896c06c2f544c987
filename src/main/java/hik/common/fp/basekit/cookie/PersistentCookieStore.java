/*
 * Keeps cookies in memory per host and mirrors each host's set to SharedPreferences. The
 * constructor loads every stored host, and add and get update the map. add always writes the
 * host's full set back through save, and get does so only when it dropped a cookie.
 */
package hik.common.fp.basekit.cookie;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies of each host in SharedPreferences, so that they outlive the process. A
 * cookie is stored in its Set-Cookie form and replaced by a later one of the same name, domain
 * and path; expired cookies are dropped when read.
 */
public class PersistentCookieStore {
    private static final String PREFS_NAME = "cookie_prefs";

    private final SharedPreferences prefs;
    /**
     * Maps each host to its cookies, each keyed by key(cookie); the concurrent maps let get remove
     * entries while looping over them.
     */
    private final ConcurrentHashMap<String, ConcurrentHashMap<String, Cookie>> cookies = new ConcurrentHashMap<>();

    public PersistentCookieStore(Application application) {
        prefs = application.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (String host : prefs.getAll().keySet()) {
            // The https scheme only gives Cookie.parse a url to check the cookie's domain against;
            // text that fails to parse gives null and is skipped.
            HttpUrl url = new HttpUrl.Builder().scheme("https").host(host).build();
            for (String text : prefs.getStringSet(host, new HashSet<>())) {
                Cookie cookie = Cookie.parse(url, text);
                if (cookie != null) {
                    hostCookies(host).put(key(cookie), cookie);
                }
            }
        }
    }

    public void add(HttpUrl url, Cookie cookie) {
        ConcurrentHashMap<String, Cookie> hostCookies = hostCookies(url.host());
        // An already expired cookie removes the stored one with the same key instead of being
        // kept.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies.remove(key(cookie));
        } else {
            hostCookies.put(key(cookie), cookie);
        }
        save(url.host());
    }

    public List<Cookie> get(HttpUrl url) {
        ConcurrentHashMap<String, Cookie> hostCookies = hostCookies(url.host());
        List<Cookie> result = new ArrayList<>();
        boolean expired = false;
        for (Cookie cookie : hostCookies.values()) {
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                hostCookies.remove(key(cookie));
                expired = true;
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        if (expired) {
            save(url.host());
        }
        return result;
    }

    private ConcurrentHashMap<String, Cookie> hostCookies(String host) {
        return cookies.computeIfAbsent(host, h -> new ConcurrentHashMap<>());
    }

    private void save(String host) {
        Set<String> texts = new HashSet<>();
        for (Cookie cookie : hostCookies(host).values()) {
            texts.add(cookie.toString());
        }
        // apply writes in the background; the map in memory is already up to date.
        prefs.edit().putStringSet(host, texts).apply();
    }

    private static String key(Cookie cookie) {
        // Name, domain and path are joined, so one name under two paths gives two entries.
        return cookie.name() + "@" + cookie.domain() + cookie.path();
    }
}
