package com.evronia.coiosa.ppt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signature of the PPT service's requests.
 */
public class ApiAuthAlgorithm {

    /**
     * Base64(HmacSHA1(key = secret, data = lowercase hex MD5(appId + ts))), ts in seconds.
     * An empty secret (not logged in yet) gives "", which the service refuses.
     */
    public String getSignature(String appId, String secret, long ts) {
        if (appId == null || secret == null || secret.isEmpty()) return "";
        try {
            String md5 = md5Hex(appId + ts);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] raw = mac.doFinal(md5.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(raw, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static String md5Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
