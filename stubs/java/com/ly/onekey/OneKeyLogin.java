// Stand-in for a carrier one-click sign-in SDK (none is served by a registry here): no network;
// the token identifies this install and is what the backend's user/login takes.
package com.ly.onekey;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One-click sign-in.
 */
public final class OneKeyLogin {
    private static final String PREFS = "one_key_login";
    private static final String KEY_TOKEN = "device_token";

    private OneKeyLogin() {
    }

    /**
     * The sign-in token of this device: made once per install, then the same on every call.
     */
    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
