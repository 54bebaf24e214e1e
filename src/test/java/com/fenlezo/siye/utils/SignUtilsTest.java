/*
 * Rebuilds the request signature independently and compares it with what
 * `SignUtils.addCommonParams` puts in the map. `expectedSign` sorts the keys, skips any "sign"
 * entry, concatenates each key with its value, and strips everything but ASCII letters and digits.
 * It then takes the MD5 as 32 hex digits. The test checks that user params survive, that the
 * common channel and device params are added, and that the stale sign is replaced.
 */
package com.fenlezo.siye.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    /** The rule the backend checks: sorted keys, key and value joined, all but letters and digits dropped, MD5 in hex. */
    private static String expectedSign(Map<String, Object> signed) throws Exception {
        StringBuilder source = new StringBuilder();
        // A `TreeMap` makes the order independent of the `HashMap`'s; the old "sign" entry is
        // skipped so it never feeds its own value.
        for (Map.Entry<String, Object> entry : new TreeMap<>(signed).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                source.append(entry.getKey()).append(entry.getValue());
            }
        }
        byte[] digest = MessageDigest.getInstance("MD5")
                .digest(source.toString().replaceAll("[^a-zA-Z0-9]", "").getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as a positive number, and %032x keeps any leading zeros.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void aRequestIsSignedOverItsSortedParamsAndTheCommonOnes() throws Exception {
        HashMap<String, Object> params = new HashMap<>();
        params.put("user_id", 42);
        params.put("nick_name", "小明 x-1");
        // A stale sign is put in first to show that it is overwritten, not kept.
        params.put("sign", "stale");

        HashMap<String, Object> signed = SignUtils.addCommonParams(params);

        assertEquals(42, signed.get("user_id"));
        assertEquals("xiaomi", signed.get("channel"));
        assertFalse(signed.get("single").toString().isEmpty());
        // The "single" param must equal the key that `PrefUtils` stores for this application.
        assertEquals(signed.get("single"), PrefUtils.getSingleKey(RuntimeEnvironment.getApplication()));
        assertEquals(expectedSign(signed), signed.get("sign"));

        // Another value gives another sign, so the backend's check catches a changed request.
        Object sign = signed.get("sign");
        signed.put("user_id", 43);
        assertNotEquals(sign, expectedSign(signed));
    }
}
