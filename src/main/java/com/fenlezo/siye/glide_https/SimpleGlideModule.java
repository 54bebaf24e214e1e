/*
 * Configures Glide to decode images as ARGB_8888 and to load GlideUrl models through OkHttp with
 * its own TLS setup. registerComponents builds a client whose socket factory comes from
 * createSslContext and whose hostname check goes to the platform default verifier. It then
 * registers an OkHttpLoaderFactory around that client. The trust manager built in createSslContext
 * passes each server chain to the first X509 trust manager of the default TrustManagerFactory,
 * which is loaded with the system key store.
 */
package com.fenlezo.siye.glide_https;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public class SimpleGlideModule implements com.bumptech.glide.module.GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder options){
        options.setDecodeFormat(com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide registry){
        //替换最初Glide加载处理
        registry.register(GlideUrl.class, InputStream.class,new OkHttpUrlLoader.OkHttpLoaderFactory(new OkHttpClient.Builder()
                .sslSocketFactory(createSslContext().getSocketFactory())
                .hostnameVerifier(new HostnameVerifier() {
                    //使用系统默认的主机名校验
                    @SuppressLint("BadHostnameVerifier")
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // A hostname is accepted exactly when the platform default verifier
                        // accepts it for this session.
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .build()));
    }

    private SSLContext createSslContext() {
        //使用系统默认的ssl证书验证规则
        TrustManager[] trustAllCerts = new TrustManager[]{
                new X509TrustManager() {

                    @Override
                    public void checkClientTrusted(X509Certificate[] chain, String authType) throws
                            CertificateException {
                    }

                    @Override
                    public void checkServerTrusted(X509Certificate[] chain, String authType) throws
                            CertificateException {
                        try {
                            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                            // A null key store makes the factory use the platform's default
                            // trusted certificates.
                            tmf.init((KeyStore) null);
                            for (TrustManager tm : tmf.getTrustManagers()) {
                                if (tm instanceof X509TrustManager) {
                                    ((X509TrustManager) tm).checkServerTrusted(chain, authType);
                                    // Only the first X509 manager found is consulted. If it
                                    // rejects the chain, its CertificateException propagates to
                                    // the TLS handshake.
                                    return;
                                }
                            }
                        } catch (NoSuchAlgorithmException | KeyStoreException e) {
                            // Failure to load the default algorithm or key store is reported as a
                            // certificate failure, so the handshake is rejected.
                            throw new CertificateException(e);
                        }
                        // Reached only when the default factory offers no X509 manager, and the
                        // chain is then rejected.
                        throw new CertificateException("No default X509TrustManager");
                    }

                    @Override
                    public X509Certificate[] getAcceptedIssuers() {
                        return new X509Certificate[0];
                    }
                }
        };
        SSLContext sslContext = null;
        try {
            sslContext = SSLContext.getInstance("SSL");
            // Null key managers mean no client certificate is offered, and the single trust
            // manager above decides server trust.
            sslContext.init(null, trustAllCerts, new SecureRandom());
        } catch (Exception e) {
            Log.e(SimpleGlideModule.class.getSimpleName(), "ssl出现异常");
            // On any failure the error is logged and null is returned to registerComponents.
            sslContext = null;
        }

        return sslContext;
    }
}
