/*
 * Persists server cookies and hands them back to OkHttp for matching requests. saveFromResponse
 * wraps each cookie in OkHttpCookies, Java-serializes it, Base64-encodes the bytes and stores them
 * in the cookie_prefs file. loadForRequest decodes every stored entry, removes expired or
 * unreadable ones and returns those that match the URL. Both callbacks are synchronized on this
 * instance, so a save and a load never interleave.
 */
package com.gartavik.banana.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the cookies the servers set, per host, in a preferences file (through OkHttpCookies).
 */
public class CookieManger implements CookieJar {

    private final SharedPreferences prefs;

    public CookieManger(Context context) {
        prefs = context.getSharedPreferences("cookie_prefs", Context.MODE_PRIVATE);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            // The key ignores path, so a later cookie with the same domain and name replaces the
            // stored one.
            editor.putString(cookie.domain() + "|" + cookie.name(), encode(new OkHttpCookies(cookie)));
        }
        editor.apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Cookie cookie = decode((String) entry.getValue());
            // Entries that cannot be read decode to null and are removed along with expired ones,
            // so they are not decoded again on the next load.
            if (cookie == null || cookie.expiresAt() < System.currentTimeMillis()) {
                prefs.edit().remove(entry.getKey()).apply();
            } else if (cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    /**
     * Empties the whole file, so every host loses its stored cookies at once.
     */
    public void clearAll() {
        prefs.edit().clear().apply();
    }

    private static String encode(OkHttpCookies cookie) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(cookie);
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    private static Cookie decode(String text) {
        // NO_WRAP must match the encoding side. A malformed Base64 string raises
        // IllegalArgumentException, which is caught below and turned into null.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return ((OkHttpCookies) in.readObject()).getCookies();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
