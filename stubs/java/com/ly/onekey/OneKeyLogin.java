// Stand-in for a carrier one-click sign-in SDK (none is served here): no network; the token
// identifies this install and is what the backend's user/login takes.
package com.ly.onekey;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class OneKeyLogin {
    /** The sign-in token of this device: made once per install. */
    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("one_key_login", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("device_token", token).apply();
        }
        return token;
    }
}
