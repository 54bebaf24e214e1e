/*
 * Makes a WebView fetch https pages through HttpsURLConnection and trust only the certificates
 * held in CertificateStore. The constructor builds one SSLSocketFactory from those certificates,
 * or leaves it null when there are none. shouldInterceptRequest reuses that factory for every
 * https request. Other schemes, and every request when the factory is null, go through the
 * WebView's usual loading. A connection that fails gets an empty page.
 */
package com.fenlezo.siye.utils;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenlezo.siye.net.CertificateStore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * WebViewClient that loads https pages itself, trusting only the certificates of
 * CertificateStore. With no certificate loaded the WebView loads as usual. A page whose server
 * fails the check is answered with an empty page.
 */
public class SslPinningWebViewClient extends WebViewClient {

    /**
     * Null turns pinning off. It is set once in the constructor and shared by every intercepted
     * request.
     */
    private final SSLSocketFactory socketFactory;

    public SslPinningWebViewClient() throws IOException {
        List<byte[]> certificates = CertificateStore.getCertificates();
        if (certificates == null || certificates.isEmpty()) {
            socketFactory = null;
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null gives an empty key store, so only the certificates added below are
            // trusted.
            keyStore.load(null, null);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            for (int i = 0; i < certificates.size(); i++) {
                // Aliases pinned0, pinned1 and so on keep each certificate as its own trusted
                // entry.
                keyStore.setCertificateEntry("pinned" + i,
                        factory.generateCertificate(new ByteArrayInputStream(certificates.get(i))));
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
            socketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Security errors are wrapped so the caller only has to handle IOException.
            throw new IOException(e);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (socketFactory == null || url == null || !url.startsWith("https://")) {
            return super.shouldInterceptRequest(view, url);
        }
        try {
            HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
            connection.setSSLSocketFactory(socketFactory);
            String contentType = connection.getContentType();
            String mimeType = "text/html";
            String encoding = "UTF-8";
            if (contentType != null) {
                String[] parts = contentType.split(";");
                // For "text/html; charset=GBK" the mime type is text/html and the encoding is GBK.
                // When there is no charset part the encoding stays UTF-8.
                mimeType = parts[0].trim();
                for (String part : parts) {
                    if (part.trim().toLowerCase().startsWith("charset=")) {
                        encoding = part.trim().substring("charset=".length());
                    }
                }
            }
            // The connection's stream goes to the WebView, which reads the body from it.
            return new WebResourceResponse(mimeType, encoding, connection.getInputStream());
        } catch (SSLException e) {
            // A TLS failure, such as a server certificate that is not among the pinned ones, gets
            // an empty text/plain page.
            return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
        } catch (IOException e) {
            // Any other I/O failure gets the same empty page.
            return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
        }
    }
}
