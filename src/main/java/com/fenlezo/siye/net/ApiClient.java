/*
 * Sends signed API requests and owns the single OkHttp client they share. Each post method merges
 * common parameters from SignUtils, attaches a fresh ErrorCodeHandler for the given context,
 * targets baseUrl() plus a path, and builds an ApiRequest on getClient(). The first getClient()
 * call builds the client once. It uses the trust certificates that CertificateStore holds at that
 * moment and the client key from the bundled PKCS12 asset, so certificates loaded later are never
 * used.
 */
package com.fenlezo.siye.net;

import android.content.Context;

import com.fenlezo.lib.httpcache.HttpCacheHelper;
import com.fenlezo.lib.net.ApiRequest;
import com.fenlezo.lib.net.ErrorChecker;
import com.fenlezo.lib.net.HttpCallback;
import com.fenlezo.siye.MyApplication;
import com.fenlezo.siye.utils.SignUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;

public class ApiClient {
    /**
     * Built on the first getClient() call and reused by every request after that.
     */
    private static OkHttpClient sharedClient;
    private static OkHttpClient defaultClient = new OkHttpClient();
    /** The backend; the system property siye.server points it elsewhere, such as the stand-in server. */
    public static String baseUrl() {
        return System.getProperty("siye.server", "https://api.example/");
    }

    /**
     * Each request gets its own handler bound to the caller's context, which decides whether a
     * server error code is shown or causes a logout.
     */
    public static ErrorChecker createErrorHandler(Context context) {
        return new ErrorCodeHandler(context);
    }

    /**
     * Sends params plus the common fields as form fields and parses the reply into clazz; results
     * and errors reach callback through ApiRequest.
     */
    public static void postJson(Context context, String path, HashMap<String, Object> params, HttpCallback callback, Class clazz) {
        final HashMap postParams = SignUtils.addCommonParams(params);
        new ApiRequest.Builder(context)
                .callback(callback)
                .checker(ApiClient.createErrorHandler(context))
                .url(baseUrl() + path)
                .formParams(postParams)
                .build(getClient(), true)
                .post(clazz);
    }


    public static void postWithTag(Context context, String path, String tag, HttpCallback callback, Class clazz) {
        // There are no caller parameters: the body is whatever addCommonParams returns for null,
        // sent through the builder's postJson with tag.
        HashMap<String, Object> params = null;
        final HashMap postParams = SignUtils.addCommonParams(params);
        new ApiRequest.Builder(context)
                .callback(callback)
                .checker(ApiClient.createErrorHandler(context))
                .url(baseUrl() + path)
                .formParams(postParams)
                .build(getClient(), true)
                .postJson(clazz, tag);
    }

    /**
     * Multipart upload: fileNames go to the builder's fileNames and the headers map goes to
     * imageParams, alongside the common form fields.
     */
    public static void postWithHeaders(Context context, String path, HashMap<String, Object> params, HashMap<String, String> fileNames, HashMap<String, String> headers, HttpCallback callback, Class clazz) {
        final HashMap postParams = SignUtils.addCommonParams(params);
        new ApiRequest.Builder(context)
                .callback(callback)
                .fileNames(fileNames)
                .checker(ApiClient.createErrorHandler(context))
                .url(baseUrl() + path)
                .multipart(true)
                .formParams(postParams)
                .imageParams(headers)
                .build(getClient(), true)

                .upload(clazz);
    }

    /**
     * Set together with clientKey by buildSslSocketFactory from the PKCS12 asset; both stay null
     * until a run of it finds a key.
     */
    public static X509Certificate[] clientCertChain;//客户端证书
    public static PrivateKey clientKey;

    /**
     * Only clears the HTTP cache; it does not build the client.
     */
    public static void initLibrary(Context context) {
        HttpCacheHelper.getInstance(context).clearCache();
    }

    public static OkHttpClient getClient() {
        if (sharedClient == null) {

            OkHttpClient.Builder ob = new OkHttpClient.Builder();
            List<InputStream> certList = new ArrayList<InputStream>();
            List<byte[]> list = CertificateStore.getCertificates();
            if (list != null && !list.isEmpty()) {
                for (byte[] bytes : list) {
                    certList.add(new ByteArrayInputStream(bytes));
                }
            }
            SSLSocketFactory f = buildSslSocketFactory(certList);
            // A null factory means the SSL setup threw, and the client then keeps OkHttp's default
            // TLS settings.
            if (f != null) {
                ob.sslSocketFactory(f);
            }
            sharedClient = ob.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            }).build();
        }
        return sharedClient;
    }

    /**
     * Combines the bundled PKCS12 client key store with a new trust store that holds only the
     * given certificates, and returns a TLS socket factory; any exception is printed and null is
     * returned.
     */
    private static SSLSocketFactory buildSslSocketFactory(List<InputStream> in) {
        SSLSocketFactory f = null;
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
            TrustManagerFactory tmf = TrustManagerFactory.getInstance("X509");
            KeyStore clientKeyStore = KeyStore.getInstance("PKCS12");
            KeyStore trustKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            InputStream trustIn = MyApplication.getContext().getResources().getAssets().open("mykey.p12");
            // Loading with null creates an empty store, which must exist before certificates are
            // added.
            trustKeyStore.load(null);
            clientKeyStore.load(trustIn, "KEYSTORE_PASSWORD".toCharArray());
            // The key and chain are read only while clientKey is null, that is, until a build
            // finds one.
            if (clientKey == null) {
                Enumeration enumas = clientKeyStore.aliases();
                String keyAlias = null;
                // Every alias is visited and clientKey is reassigned each time, so the last alias
                // wins; if that alias holds no key, clientKey ends null while clientCertChain
                // keeps the earlier chain.
                while (enumas.hasMoreElements()) {
                    keyAlias = (String) enumas.nextElement();
                    clientKey = (PrivateKey) clientKeyStore.getKey(keyAlias, "KEYSTORE_PASSWORD".toCharArray());
                    if (clientKey != null) {
                        Certificate[] ceArr = clientKeyStore.getCertificateChain(keyAlias);
                        clientCertChain = new X509Certificate[ceArr.length];
                        for (int i = 0; i < clientCertChain.length; i++) {
                            clientCertChain[i] = (X509Certificate) ceArr[i];
                        }
                    }
                }
            }
            trustIn.close();
            CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");
            int index = 0;
            // An IOException here stops adding the remaining certificates but the factory is still
            // built. A bad certificate throws CertificateException instead, which reaches the
            // outer catch and yields null.
            try {
                for (InputStream certIn : in) {
                    // Aliases are "0", "1" and so on, in list order, because index is incremented
                    // after use.
                    trustKeyStore.setCertificateEntry(Integer.toString(index++), certificatefactory.generateCertificate(certIn));
                    if (certIn != null) {
                        certIn.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            SSLContext ctx = SSLContext.getInstance("TLS");
            // The key manager needs the same password the store was loaded with to unlock the
            // private key.
            kmf.init(clientKeyStore, "KEYSTORE_PASSWORD".toCharArray());
            tmf.init(trustKeyStore);
            ctx.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            f = ctx.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return f;
    }


}
