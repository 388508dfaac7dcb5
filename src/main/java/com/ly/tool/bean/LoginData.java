/*
 * Holds the login answer, and its getters never return null: missing strings come back empty and a
 * missing feature list comes back as an empty list. Config values are strings looked up by key,
 * with the caller's default when the map or key is absent.
 */
package com.ly.tool.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the backend answers at login: token, account, the user's features and the config.
 */
public class LoginData {
    private String token;
    private String userName;
    private String password;
    private List<String> userFeatures;
    private Map<String, String> config;

    public String getToken() {
        return token == null ? "" : token;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public String getPassword() {
        return password == null ? "" : password;
    }

    public List<String> getUserFeatures() {
        // Each call gives a fresh list when none is set, so adding to it stores nothing.
        return userFeatures == null ? new ArrayList<>() : userFeatures;
    }

    public void setUserFeatures(List<String> userFeatures) {
        this.userFeatures = userFeatures;
    }

    public String getConfig(String key, String def) {
        String value = config == null ? null : config.get(key);
        return value == null ? def : value;
    }

    public boolean getConfigBoolean(String key, boolean def) {
        String value = getConfig(key, "").trim();
        // After trimming, a blank value gives def; otherwise only "true", in any case, gives true,
        // so "yes" or "1" gives false.
        return value.isEmpty() ? def : Boolean.parseBoolean(value);
    }
}
