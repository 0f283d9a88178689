/*
 * Supplies OkHttp's TLS pieces from the platform defaults: a trust manager found once at class
 * load, an SSLContext built on it, and the default hostname verifier. getSSLSocketFactory and
 * getTrustManager share the same trust manager, which OkHttp's sslSocketFactory(factory,
 * trustManager) needs as a matching pair.
 */
package com.eltanex.sdk.http.utils;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS settings for OkHttp: certificates and host names are checked with the platform defaults.
 */
public class SSLSocketClient {

    /**
     * Found once during class initialization. If the lookup throws, the IllegalStateException
     * surfaces as ExceptionInInitializerError on first use of the class.
     */
    private static final X509TrustManager DEFAULT = defaultTrustManager();

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default CA store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is sent. A new context and factory are
            // built on every call.
            context.init(null, new TrustManager[]{DEFAULT}, new SecureRandom());
            return context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static X509TrustManager getTrustManager() {
        return DEFAULT;
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
