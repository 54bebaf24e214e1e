/*
 * Holds trusted certificate bytes that ApiClient turns into its trust store. loadCertificate reads
 * the certificate stored under alias "mykey" in a BKS asset and appends its encoding to a static
 * list.
 */
package com.fenlezo.siye.net;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

public class CertificateStore {
    //信任的证书
    private static List<byte[]> certificates = new ArrayList<>();

    //从assets加载信任证书
    public synchronized static void loadCertificate(Context context) {
        try {
            InputStream in = context.getAssets().open("yiban.bks");
            KeyStore keyStore = KeyStore.getInstance("bks");
            keyStore.load(in, "TRUSTSTORE_PASSWORD".toCharArray());
            in.close();
            // Appends on each call, so loading twice adds a duplicate; it must run before
            // ApiClient's first getClient() for the certificate to count.
            certificates.add(keyStore.getCertificate("mykey").getEncoded());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list itself, not a copy.
     */
    public static List<byte[]> getCertificates() {
        return certificates;
    }

}
